package app.print

import yl.u

/**
 * The library branches that R8 merged into DispatchLambda, moved whole out of it: kinds 3 to 6
 * build and copy class descriptors for kotlin-reflect (a built-in interface descriptor, the
 * built-ins module settings, a fallback class lookup and a lazy Java class descriptor copy).
 * Nothing in the program builds DispatchLambda with these kinds; this class stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class LibraryDescriptorLambdas(private val first: Any?, private val kind: Int, private val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            3 -> {
                val factory = first as xl.g_2
                val storage = second as rn.l
                val containerLookup = factory.b
                val owner = factory.a
                val container = containerLookup.invoke(owner) as yl.k
                val name = xl.g_2.g
                val modality = yl.x_2.ABSTRACT
                val classKind = yl.f_2.INTERFACE
                val supertypes = tc.f7_2.f(owner.Z.e())
                val descriptor = bm.o_2(container, name, modality, classKind, supertypes, storage)
                descriptor.l(xl.a_2(storage, descriptor), vk.u_2.i, null)
                descriptor
            }
            4 -> {
                val builtIns: vl.i_2 = first as xl.j_2
                val storage = second as rn.l
                val builtInsModule = builtIns.l()
                val settings = sr.d_2(5, builtIns)
                xl.m_2(builtInsModule, storage, settings)
            }
            5 -> {
                val customizer = first as xl.m_2
                val storage = second as rn.l
                val owner = customizer.g().a
                val classId = xl.g_2.h
                val fallbackOwner = customizer.g().a
                yl.v_2.f(owner, classId, pa.n_2(storage, fallbackOwner)).u()
            }
            6 -> {
                // Copy of the descriptor with a fresh context built from the same components
                val descriptor = first as pm.i_2
                val classDescriptor = second as yl.e_2
                val context = descriptor.M1
                val components = context.X as om.a_2
                val copiedComponents = om.a_2(components.a, components.b, components.c, components.d, components.e,
                        components.f, components.h, components.i, components.j, components.k_2, components.l,
                        components.m, components.n, components.o, components.p, components.q, components.r,
                        components.s, components.t, components.u, components.v, components.w)
                val copiedContext = ag.y_2(copiedComponents, context.Y as om.e_2, context.Z as uk.i_2<Nothing>)
                val container = descriptor.q_4()
                pm.i_2(copiedContext, container, descriptor.K1, classDescriptor)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
