/*
 * Bundles several small zero-argument actions into one class: invoke picks the action by kind and
 * casts first and second to the types that action expects, so every construction must pair a kind
 * with matching argument types. The actions cover publishing or loading a print event thumbnail,
 * toggling which event is expanded, forwarding an order key or customer uuid to a callback, and
 * storing an exchange rate into state; kinds 3 to 6 throw.
 */
package app.print

import android.graphics.Bitmap
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import app.bridge2.y0_2
import app.bridge3.OrderSummaryRow
import app.bridge3.PrintEvent
import qo.k

/** Zero-argument lambda whose behaviour is selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(private val first: Any?, private val kind: Int, private val second: Any?) : Function0<Any?> {
    /**
     * Puts the arguments in place for kind 1: state becomes first and the event second, matching
     * the casts in that branch.
     */
    constructor(event: PrintEvent, state: y0_2<String?>) : this(state, 1, event)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Publish a cached thumbnail or start loading it
                val viewModel = first as PrintViewModel
                val id = (second as PrintEvent).id
                val thumbnails = viewModel.thumbnails
                val bitmap = viewModel.bitmapCache.get(id) as Bitmap?
                if (bitmap != null) {
                    // Identity comparison skips republishing when the map already holds this exact
                    // bitmap; adding the entry builds a new map rather than changing the current
                    // one.
                    if ((thumbnails.value as Map<*, *>)[id] !== bitmap) {
                        thumbnails.k(null, (thumbnails.value as Map<String, Bitmap>) + (id to bitmap))
                    }
                } else {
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
                // Toggle example: with value a, invoking for b stores b, and invoking for b again
                // stores null.
                expanded.value = if (value != id) id else null
                Unit
            }
            2 -> {
                (first as (Any?) -> Any?).invoke((second as OrderSummaryRow).orderKey)
                Unit
            }
            // Library code that R8 merged in, moved to LibraryDescriptorLambdas; nothing builds it.
            3, 4, 5, 6 -> throw IllegalArgumentException("kind $kind stands in LibraryDescriptorLambdas")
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
