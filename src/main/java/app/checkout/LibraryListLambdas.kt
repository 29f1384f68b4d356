package app.checkout

import kotlin.jvm.internal.Ref.IntRef as t_2
import p1.n_2
import p1.o_2
import p1.a
import y3.l0_2
import y3.o0_2
import y3.r_2
import y3.w0_2
import y3.x0_2
import y3.i

/**
 * The library branch of ListLambda (any index but 0): a row or column places its measured children
 * (foundation's RowColumnMeasurePolicy). Nothing in the program builds it; its lines stand here
 * unchanged, out of the build. The fields hold measurables, placeables, the measure scope, the size
 * limits and the arrangement.
 */
class LibraryListLambdas(
    @JvmField val stateHolder: Any,
    @JvmField val onOrderSelected: Any,
    @JvmField val viewModelOwner: Any,
    @JvmField val layoutContent: Any,
    @JvmField val viewModel: Any,
    @JvmField val selectedOrderState: Any,
    @JvmField val index: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        when (index) {
            else -> {
                // placeables is indexed in step with measurables. It needs at least as many
                // entries as measurables, or get() throws IndexOutOfBoundsException.
                val measurables = stateHolder as Array<x0_2?>
                val placeables = onOrderSelected as List<*>
                val measureScope: r_2 = viewModelOwner as o0_2
                val maxCrossAxisSize = layoutContent as t_2
                val maxMainAxisSize = viewModel as t_2
                val arrangement = selectedOrderState as o_2
                val placeableScope = receiver as w0_2
                var index = 0
                for (measurable in measurables) {
                    // A null entry in measurables fails the non-null cast and throws.
                    n_2.b(
                        placeableScope,
                        measurable as x0_2,
                        placeables[index] as l0_2,
                        measureScope.layoutDirection,
                        maxCrossAxisSize.element,
                        maxMainAxisSize.element,
                        arrangement.a
                    )
                    index += 1
                }
                return Unit
            }
        }
    }
}
