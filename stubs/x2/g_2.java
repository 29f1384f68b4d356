// x2.g_2 (≡ app.util2.g_2): androidx.compose.runtime.internal.ComposableLambdaKt.
// d(key, block, composer) is rememberComposableLambda(key, tracked = true, block) (R8 dropped the
// constant arguments).
package x2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class g_2 {
    private g_2() {}

    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
