// lambdas.ComposableLambdas: rememberComposableLambda under a readable re-homed name (the same class
// as x2.g_2, the bridge that each member hands on to).
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableLambdas {
    private ComposableLambdas() {}

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        return x2.g_2.d(key, block, composer);
    }

    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return x2.g_2.d(key, block, composer);
    }
}
