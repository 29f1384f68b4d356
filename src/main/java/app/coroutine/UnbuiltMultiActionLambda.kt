/*
 * Performs one of several numbered actions, picked by kind, on the single captured target using
 * the two invoke arguments. Most kinds take a Composer in the first argument and either pass the
 * target to a composable with fixed changed flags, or emit content behind the skipping check. Kind
 * 15 rewrites one line of a ReceiptEditState, and kind 7 launches a SuspendTask through
 * CoroutineLauncher. Every kind returns Unit, and any unlisted kind reaches the else branch, which
 * casts the target to SummaryState.
 */
package app.coroutine

import adapters.ObjectVector
import adapters.ScatterSetView
import alignment.BoxAlign
import alignment.VerticalAlign
import android.graphics.RectF
import androidx.lifecycle.q_2
import androidx.lifecycle.x0_2
import arrangement.RowArrangement
import channels.EventChannel
import checks.Preconditions
import com.google.android.gms.internal.ads.i8_2
import components.WidgetContent
import context.ContextElement
import coroutines.CoroutineLauncher
import coroutines.JobHandle
import coroutines.JobKey
import coroutines.JobState
import coroutines.ParentLink
import coroutines.parent
import coroutines.ResumableContinuation
import flows.SafeFlowCollector
import flowscope.ScopedCoroutine
import functions.Function0
import functions.Function2
import graphics.RectConversions
import headers.Headers
import http.HeaderDefaults
import http.RequestBuilder
import input.PointerChange
import integrations.IntegrationStatusBadge
import kotlin.jvm.internal.Ref
import lambdas.ComposeLambdaHost
import layout.MeasuredResult
import lazygrid.CellSpec
import matching.RectMatcher
import net.lorsavia.zw.wiiva.domain.model.BusinessInfo
import net.lorsavia.zw.wiiva.domain.model.BusinessType
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.ReceiptTotals
import net.lorsavia.zw.wiiva.domain.model.VATReturnEntry
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax
import net.lorsavia.zw.wiiva.ui.integrations.pending.review.SalesIntellectReviewFragment
import net.lorsavia.zw.wiiva.ui.receipt.ReceiptComposeFragment
import pos.PosComposables
import pos.PosController
import app.pos.ui.UnbuiltPosStateUpdater
import app.receipt.ui2.TaxHintContent as ReceiptHost
import receiptcompose.showBuyer
import receiptcompose.showTaxRow
import receiptedit.ReceiptEditState
import receiptedit.ReceiptEditViewModel
import receiptview.BusinessInfoSection
import receiptview.ReceiptTotalsSection
import app.bridge2.Composer
import runtime.NodeLifecycleCallback
import runtime.ObserverHolder
import runtime.OffsetState
import runtime.RecomposeController
import runtime.RecomposeScopeHandle
import runtime.RecomposerState
import runtime.updateChangedFlags
import scatter.ObjectHashSet
import scatter.ObjectHashSets
import scroll.ScrollByAction
import scroll.ScrollableNode
import setup.BusinessProfileViewModel
import snapshots.TrackedState
import summary.SummaryState
import app.coroutine2.SuspendTask
import uikit.ColorUtils
import uikit.ThemeWrapper
import ui.unit.Constraints
import unit.Direction
import unit.IntPosition
import unit.PixelDensity
import unit.PixelSize
import widgets.HeaderSink
import app.payment.ui.IconButtonComposable
import app.payment.ui.LabelComposable
import widgets.SlotContent
import java.math.BigDecimal
import p2.i
import p2.e
import app.bridge2.skipping

/**
 * Kinds of MultiActionLambda that are the program's own and that nothing in the program builds
 * (0, 2, 4, 5, 7, 12, 13, 15, 22, 23, 25, 26 and the SummaryState label that was its else case),
 * moved here whole out of the R8-merged class. It stays out of the build.
 */
class UnbuiltMultiActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * What p1 and p2 hold depends on the kind. For the composable kinds, p1 is the Composer and p2
     * the changed flags, which only kinds 13, 5 and the else branch read. Kind 15 takes an Int
     * index and a BigDecimal, and kind 7 takes a String and a BusinessType. A mismatch fails in
     * the casts with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            22 -> {
                val composer = p1 as Composer
                val info = target as BusinessInfo
                // The incoming flags are not forwarded; updateChangedFlags(1) is passed instead,
                // as in kinds 25, 26, 23, 4, 2 and 0.
                BusinessInfoSection(info, composer, updateChangedFlags(1))
                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                val buyer = target as Buyer
                showBuyer(buyer, composer, updateChangedFlags(1))
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                val tax = target as ReceiptTax
                showTaxRow(tax, composer, updateChangedFlags(1))
                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                val totals = target as ReceiptTotals
                ReceiptTotalsSection(totals, composer, updateChangedFlags(1))
                return Unit
            }

            15 -> {
                val viewModel = target as ReceiptEditViewModel
                val index = p1 as Int
                val newQuantity = p2 as BigDecimal
                val state = viewModel.state
                val currentState = state.value as ReceiptEditState
                // Out-of-range indexes and quantities that compare at or below zero leave the
                // state untouched. BigDecimal comparison ignores scale, so a quantity of 0.00 is
                // rejected just like 0.
                if (index < 0 || index >= currentState.lineItems.size || newQuantity <= BigDecimal.ZERO) {
                    return Unit
                }

                val currentItem = currentState.lineItems[index]
                // A missing line price counts as zero. For example, quantity 3 at price 2.50 gives
                // a total of 7.50, and with no price the total is 0.
                val currentPrice = currentItem.receiptLinePrice ?: BigDecimal.ZERO
                val newTotalPrice = newQuantity.multiply(currentPrice)
                val updatedItem = currentItem.copy(
                    quantity = newQuantity,
                    totalPrice = newTotalPrice
                )
                // The line list is copied and replaced through currentState.copy rather than
                // changed in place, so state.value receives a new ReceiptEditState.
                val mutableLineItems = currentState.lineItems.toMutableList()
                mutableLineItems[index] = updatedItem
                state.value = currentState.copy(
                    lineItems = mutableLineItems
                )
                // Runs only after the updated line list has been written to state.
                viewModel.recalculateTotals()
                return Unit
            }

            13 -> {
                val controller = target as PosController
                val composer = p1 as Composer
                val changed = p2 as Int
                // Worked example of the arguments: changed = 3 gives skipping(1, true), and
                // changed = 2 gives skipping(0, false). When skipping returns false,
                // skipToGroupEnd runs instead of the button.
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    val invalidateKey = composer.changed(controller)
                    var nextValue = composer.rememberedValue()
                    // UnbuiltPosStateUpdater kind 2 is rebuilt only when composer.changed reports
                    // true for the controller or nothing is remembered yet; otherwise the
                    // remembered instance is passed to the button.
                    if (invalidateKey || nextValue === Composer.Empty) {
                        nextValue = UnbuiltPosStateUpdater(controller, 2)
                        composer.updateRememberedValue(nextValue)
                    }
                    IconButtonComposable(
                        nextValue as Function0<Unit>, null, false, null, null, null, null,
                        PosComposables.iconContent, composer, 805306368, 510
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val content = target as SlotContent
                val composer = p1 as Composer
                // Unlike kind 4, which passes 1, this kind passes the flags 7; in both kinds the
                // flags come before the composer.
                content.render(updateChangedFlags(7), composer)
                return Unit
            }

            7 -> {
                val viewModel = target as BusinessProfileViewModel
                val name = p1 as String
                val businessType = p2 as BusinessType
                // Returns as soon as the launch call does. The name and businessType travel inside
                // SuspendTask kind 11, which also holds the view model given to x0_2.i.
                CoroutineLauncher.launch(
                    x0_2.i(viewModel), null, null,
                    SuspendTask(viewModel, name, businessType, null, 11), 3
                )
                return Unit
            }

            5 -> {
                val fragment = target as SalesIntellectReviewFragment
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // A missing arguments bundle or a missing receipt_id key both fall back to an
                    // empty string instead of failing.
                    val receiptId = fragment.arguments?.getString("receipt_id") ?: ""
                    val navController = ColorUtils.findNavController(fragment)
                    // The screen body is UnbuiltComposeScreenLambda kind 5, holding the id, the
                    // fragment and the nav controller. ComposeLambdaHost.rememberLambda keeps it
                    // under a fixed key, and ThemeWrapper.show displays it.
                    ThemeWrapper.show(
                        ComposeLambdaHost.rememberLambda(
                            738795975,
                            UnbuiltComposeScreenLambda(receiptId, fragment, navController, 5),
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

            4 -> {
                val content = target as WidgetContent
                val source = p1 as Composer
                content.render(updateChangedFlags(1), source)
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                val status = target as IntegrationStatus
                IntegrationStatusBadge(status, composer, updateChangedFlags(1))
                return Unit
            }

            0 -> {
                val item = target as VATReturnEntry
                val composer = p1 as Composer
                item.showReturnEntry(composer, updateChangedFlags(1))
                return Unit
            }

            else -> {
                val summary = target as SummaryState
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    val text = summary.text
                    // A null text is shown as an empty label; every other parameter is passed a
                    // fixed default.
                    LabelComposable(
                        text ?: "",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
