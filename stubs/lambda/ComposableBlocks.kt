// lambda.ComposableBlocks: rememberComposableLambda under a readable re-homed name (the same
// function as x2.g_2.d, to which it hands on).
package lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

object ComposableBlocks {
    @JvmStatic
    fun rememberBlock(key: Int, block: Any, composer: Composer): ComposableLambda = x2.g_2.d(key, block, composer)
}
