package app.receipt4

import app.query.s_2
import u3.d_2

// Compose UI library code that R8 had merged into FragmentViewModelStoreProvider (kind 4): it hands
// a Modifier.Node (app.query.s_2) on to a pointer-input class (u3.d_2). Nothing in the app builds
// it, so this class stays out of the build.
class PointerNodeDelegateCall(
  private val fragment: Any,
  private val owner: Any
) : Function0<Any> {
  override fun invoke(): Any {
    // Only forwards its second value to the first.
    (fragment as d_2).d(owner as s_2)
    return Unit
  }
}
