// app.bridge2.ComposeHelpers: compose-runtime top-level functions under readable names; the same class as p2.b_2, the bridge that each member hands on to.
package app.bridge2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

public final class ComposeHelpers {
    private ComposeHelpers() {}

    @SuppressWarnings("rawtypes")
    public static void updateNode(Object value, Function2 block, Composer composer) {
        p2.b_2.x(value, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static void set(Object value, Function2 block, Composer composer) {
        p2.b_2.x(value, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static void update(Object value, Function2 block, Composer composer) {
        p2.b_2.x(value, block, composer);
    }

    public static int updateChangedFlags(int flags) {
        return p2.b_2.A(flags);
    }

    public static int changedFlags(int flags) {
        return p2.b_2.A(flags);
    }

    public static int groupKey(int flags) {
        return p2.b_2.A(flags);
    }

    public static int stableKey(int flags) {
        return p2.b_2.A(flags);
    }

    public static int bitsFor(int flags) {
        return p2.b_2.A(flags);
    }

    public static int create(int flags) {
        return p2.b_2.A(flags);
    }

    @SuppressWarnings("rawtypes")
    public static MutableState mutableStateOf(Object value) {
        return p2.b_2.t(value);
    }

    @SuppressWarnings("rawtypes")
    public static void launchedEffect(Object key, Function2 block, Composer composer) {
        p2.b_2.f(key, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static void runEffect(Object key, Function2 block, Composer composer) {
        p2.b_2.f(key, block, composer);
    }

    @SuppressWarnings("rawtypes")
    public static State collectAsState(StateFlow flow, Composer composer) {
        return p2.b_2.l(flow, composer);
    }

    public static CoroutineScope rememberCoroutineScope(Composer composer) {
        return p2.b_2.m(composer);
    }

    /** currentCompositeKeyHash: the hash of the composer's long compositeKeyHashCode. */
    public static int currentCompositeKeyHash(Composer composer) {
        return Long.hashCode(composer.getCompositeKeyHashCode());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State derivedState(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State derivedOf(Function0 calculation) {
        return SnapshotStateKt.derivedStateOf(calculation);
    }

    /** DisposableEffect(key1, effect). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
