/*
 * Runs one captured task when invoked with no arguments. Kind picks the branch, and that branch
 * casts first, second and third to the types it expects, so values that do not fit their kind fail
 * with a ClassCastException at invoke time. Kinds 0, 3 and 4 return what they build or find, and
 * any kind other than 0, 2, 3 and 4 falls into the last branch.
 */
package app.fragments

import app.display.DisplayMode
import app.bridge3.ServerSummaryRow
import com.google.android.gms.internal.ads.ew0
import java.io.ByteArrayInputStream
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * The tasks of TaskRunner that nothing in the program builds, moved here whole: kind 0 and its
 * constructor, 2 and the default branch; 3 and 4 are library code (a builder reading a stream, the
 * Java supertype of a reflected class). It stays out of the build.
 */
class UnbuiltTaskRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function0<Any?> {

    /**
     * Stores token first, merchantId second and bridge third, which is the slot order kind 0 reads
     * them back from.
     */
    constructor(bridge: ComposeState2, token: rn.o_2, merchantId: yl.n0_2) : this(token, merchantId, bridge, 0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return ServiceState(
                bridge = third as ComposeState2,
                token = first as rn.o_2,
                merchantId = second as yl.n0_2
            )
            2 -> {
                val entryId = first as String
                val idSetter = second as p2.y0_2<String>
                val qrSetter = third as p2.y0_2<String>
                idSetter.value = entryId
                qrSetter.value = ""
            }
            3 -> {
                val builder = first as cn.x_2
                val stream = second as ByteArrayInputStream
                val continuation = third as qn.o_2
                val loaderContinuation = continuation.b.X as on.i_2
                return (builder as cn.c_2).b(stream, loaderContinuation.p)
            }
            // Resolves the supertype to a class and maps it with sl.e2_2.j, then finds the result
            // on the reflected Java class. If it is the direct superclass, genericSuperclass is
            // returned; if it is an interface, the generic interface at the same index is
            // returned, since both arrays keep declaration order. Each failed step throws ew0.
            4 -> {
                val superType = first as sn.w_2
                val descriptor = second as sl.z_2
                val reflected = third as sl.c0_2

                val superClass = superType.s().i()
                if (superClass !is yl.e_2) {
                    throw ew0("Supertype not a class: $superClass")
                }

                val result = sl.e2_2.j(superClass)
                    ?: throw ew0("Unsupported superclass of $descriptor: $superClass")

                val reflectedType = reflected.X
                return if (reflectedType.superclass == result) {
                    reflectedType.genericSuperclass
                } else {
                    // A negative index means result is not among the interfaces.
                    val interfaceIndex = vk.m_2.B(reflectedType.interfaces, result)
                    if (interfaceIndex >= 0) {
                        reflectedType.genericInterfaces[interfaceIndex]
                    } else {
                        throw ew0("No superclass of $descriptor in Java reflection for $superClass")
                    }
                }
            }
            else -> {
                // Calls the block with the row's id and the position of the stored DisplayMode in
                // its enum.
                val block = first as Function2<Any, Any, Unit>
                val scope = second as ServerSummaryRow
                val store = third as p2.o2_2<*>
                block.invoke(scope.id, (store.value as DisplayMode).ordinal)
            }
        }
        // Kind 2 and the default branch return Unit.
        return Unit
    }
}
