// Readable re-homed name of g1.u_2 (animation EnterExitTransitionKt): enter is expandVertically,
// exit is shrinkVertically.
package g1

object Transitions {
    @JvmStatic
    fun enter(animationSpec: Any?, default: Int) = u_2.c(animationSpec, default)

    @JvmStatic
    fun exit(animationSpec: Any?, default: Int) = u_2.h(animationSpec, default)
}
