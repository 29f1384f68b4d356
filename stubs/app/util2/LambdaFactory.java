// app.util2.LambdaFactory (≡ composelambda.LambdaFactory): rememberComposableLambda under readable
// names (the same class as x2.g_2, the bridge that each member hands on to).
package app.util2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class LambdaFactory {
    private LambdaFactory() {}

    public static ComposableLambda wrap(int key, Object block, Composer composer) {
        return x2.g_2.d(key, block, composer);
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return x2.g_2.d(key, block, composer);
    }
}
