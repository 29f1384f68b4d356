/*
 * Runs one of three behaviours, chosen by the integer kind, using target as the captured object
 * and the two invoke arguments as inputs. Kinds 24 and 11 act as composable bodies that take a
 * Composer and an Int of changed flags. Kind 14 clamps an offset after adding a Float delta, and
 * any other kind throws.
 */
package app.coroutine

import functions.Function2
import lambdas.ComposableLambdas as ComposeLambdaHost
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.receipt.ReceiptComposeFragment
import app.receipt.ui2.TaxHintContent as ReceiptHost
import app.bridge2.Composer
import runtime.OffsetState
import runtime.offset
import runtime.setOffset
import app.printsync.ScreenContainer
import app.payment.ui.LabelComposable
import p2.i
import p2.e
import app.bridge2.skipping

/**
 * kind selects the branch in invoke, and target must have the type that branch casts it to, or
 * invoke fails with a ClassCastException.
 */
class MultiActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle argument is dropped and the other two are swapped into primary order, so
     * MultiActionLambda(t, 0, 14) builds the same object as MultiActionLambda(14, t).
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(kind, target)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            24 -> {
                val fragment = target as ReceiptComposeFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                // Content is emitted only when skipping returns true for the low two bits of
                // changed; otherwise the whole group is skipped.
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // If the fragment has no arguments, every value falls back: receiptId is null,
                    // and editMode and skipPayment are false.
                    val receiptId = fragment.arguments?.getString("receipt_id")
                    val editMode = fragment.arguments?.getBoolean("edit_mode", false) ?: false
                    // The "new_invoice" flag is what gets passed on as skipPayment.
                    val skipPayment = fragment.arguments?.getBoolean("new_invoice", false) ?: false
                    ScreenContainer(
                        ComposeLambdaHost.rememberLambda(
                            1410708849,
                            ReceiptHost(fragment, editMode, receiptId, skipPayment),
                            composer
                        ),
                        composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                val offsetState = target as OffsetState
                // p1 is ignored in this branch, and only the Float delta is applied.
                val delta = p2 as Float
                var newOffset = offsetState.offset() + delta
                // The result is kept within -400..0; for example, offset -350 plus delta -80 gives
                // -430, which is stored as -400.
                if (newOffset > 0f) newOffset = 0f
                if (newOffset < -400f) newOffset = -400f
                offsetState.setOffset(newOffset)
                return Unit
            }

            11 -> {
                val order = target as Order
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // The prompt names the order's table, and all the other arguments are fixed
                    // constants.
                    LabelComposable(
                        "Are you sure you want to cancel the order for table ${order.tableName}?",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // The kinds that nothing builds stand in UnbuiltMultiActionLambda (the program's own) and
            // LibraryMultiActionLambda (library code).
            else -> throw IllegalArgumentException("MultiActionLambda: unknown kind $kind")
        }
    }
}
