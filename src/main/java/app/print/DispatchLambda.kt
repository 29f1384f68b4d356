package app.print

import android.graphics.Bitmap
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import app.bridge2.y0_2
import app.bridge3.OrderSummaryRow
import app.bridge3.PrintEvent
import yl.u
import qo.k

/** Zero-argument lambda whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(private val first: Any?, private val kind: Int, private val second: Any?) : Function0<Any?> {
    /**
     * This puts the state in first and the event in second, matching the casts in branch 1.
     */
    constructor(event: PrintEvent, state: y0_2<String?>) : this(state, 1, event)

    /**
     * [kind] picks the branch, and [first] and [second] must have the types that branch casts them
     * to, or the cast throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Publish a cached thumbnail or start loading it
                val viewModel = first as PrintViewModel
                val id = (second as PrintEvent).id
                val thumbnails = viewModel.thumbnails
                val bitmap = viewModel.thumbnailCache.get(id) as Bitmap?
                if (bitmap != null) {
                    // The identity check skips republishing when the map already holds this exact
                    // bitmap. The map is replaced with a copy plus the entry, never changed in
                    // place.
                    if ((thumbnails.value as Map<*, *>)[id] !== bitmap) {
                        thumbnails.k(null, (thumbnails.value as Map<String, Bitmap>) + (id to bitmap))
                    }
                } else {
                    // On a cache miss the load is handed to SuspendBlock with this id. The map is
                    // not touched until a bitmap is cached.
                    no.z_2.z(androidx.lifecycle.x0_2.i(viewModel), null, null, purchase.SuspendBlock(viewModel, id, null, 29), 3)
                }
                Unit
            }
            1 -> {
                // Toggle the expanded event id
                val expanded = first as y0_2<String?>
                val dateFormat = PrintEventCards.dateFormat
                val value = expanded.value
                val id = (second as PrintEvent).id
                // Tapping the open card sets null, which collapses it. Tapping another card
                // replaces the id, so at most one event is expanded.
                expanded.value = if (value != id) id else null
                Unit
            }
            2 -> {
                (first as (Any?) -> Any?).invoke((second as OrderSummaryRow).customerName)
                Unit
            }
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
            7 -> {
                (first as (Any?) -> Any?).invoke((second as Customer).uuid)
                Unit
            }
            else -> {
                (second as y0_2<ExchangeRate>).value = first as ExchangeRate
                Unit
            }
        }
    }
}
