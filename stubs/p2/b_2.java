// p2.b_2 (≡ app.bridge2.b_2): compose-runtime top-level functions that R8 merged into one class
// (Updater.set, updateChangedFlags, mutableStateOf, collectAsState, LaunchedEffect,
// createCompositionCoroutineScope, monotonicFrameClock, snapshotFlow, derivedStateOf,
// rememberUpdatedState). Java calls the library's composables directly with the composer it was
// given; constant parameters that R8 dropped are passed as the library's defaults.
package p2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.runtime.MonotonicFrameClockKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class b_2 {
    private b_2() {}

    /**
     * Updater.set(value, block) for the node being composed. The library's inline-class member
     * has no name that Java can call; this is its body: write when inserting or when the value
     * changed.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void x(Object value, Function2 block, Composer composer) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** updateChangedFlags(flags). */
    public static int A(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** mutableStateOf(value), with the default structural policy. */
    @SuppressWarnings("rawtypes")
    public static MutableState t(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /**
     * StateFlow.collectAsState(), with the default context ($default bit 0). The callers hold the
     * result as a MutableState: it is the state that produceState remembers and writes.
     */
    @SuppressWarnings("rawtypes")
    public static MutableState l(StateFlow flow, Composer composer) {
        return (MutableState) SnapshotStateKt.collectAsState(flow, null, composer, 0, 1);
    }

    /** LaunchedEffect(key1, block). */
    @SuppressWarnings("rawtypes")
    public static void f(Object key, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** The body of rememberCoroutineScope(): a scope bound to the composition, with no extra context. */
    public static CoroutineScope m(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    /** CoroutineContext.monotonicFrameClock. */
    public static MonotonicFrameClock r(CoroutineContext context) {
        return MonotonicFrameClockKt.getMonotonicFrameClock(context);
    }

    /** snapshotFlow(block). */
    @SuppressWarnings("rawtypes")
    public static Flow y(Function0 block) {
        return SnapshotStateKt.snapshotFlow(block);
    }

    /** derivedStateOf(policy, calculation); R8 put the calculation first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static State p(Function0 calculation, SnapshotMutationPolicy policy) {
        return SnapshotStateKt.derivedStateOf(policy, calculation);
    }

    /** rememberUpdatedState(value). */
    @SuppressWarnings("rawtypes")
    public static State w(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }
}
