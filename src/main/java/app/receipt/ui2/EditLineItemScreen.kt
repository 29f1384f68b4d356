/*
 * Builds the edit-line-item UI by calling composer methods directly for each layout node, and for
 * any non-zero kind nests a new kind-0 instance inside r6_2.a. The kind-0 path lays out a root
 * column holding a header row, a weighted body column of input fields and a button row. Each field
 * reads a y0_2 state holder and writes back through a callback cached in the composer. Tax choice
 * flows through selectedTaxState: each tax row writes an ID with h, and both the row highlight and
 * the save button's check read it back with g. The submit action is a ReceiptLineUpdate built from
 * the line, taxes, callbacks and input states, and is rebuilt only when one of its inputs reports
 * a change.
 */
package app.receipt.ui2

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i4_2
import app.payment.ui.r6_2
import app.payment.ui.t5
import app.payment.ui.u5_2
import app.payment.ui.v4
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import app.bridge2.d1_2
import app.bridge2.y0_2
import app.printsync.j6_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.e
import p2.h
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.c
import app.payment.ui.g
import app.payment.ui.k_2
import app.payment.ui.w

/**
 * Screen for editing a receipt line item.
 *
 * With [kind] 0 this renders the dialog content; any other value wraps that content in a surface.
 */
class EditLineItemScreen(
    private val lineItemState: y0_2<Boolean>,
    private val status: ReceiptStatus,
    private val taxEnabled: Boolean,
    private val taxes: List<Tax>,
    private val nameState: y0_2<String>,
    private val selectedTaxState: d1_2,
    private val taxRateState: y0_2<String>,
    private val exemptionState: y0_2<Boolean>,
    private val quantityState: y0_2<String>,
    private val priceState: y0_2<String>,
    private val onSave: () -> Unit,
    private val line: ReceiptLine,
    private val onValueChange: (String) -> Unit,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Both branches cast composerArg to p2.r_2 and changedArg to Int, so arguments of any other
     * type fail with ClassCastException. When composer.O returns false, neither branch emits
     * anything and composer.R is called instead.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // Read once and shared by the header row and every tax row below.
                val rowAlignment = b3.d_2.N1
                // The low two bits of changed feed composer.O. For changed = 2, changed and 1 is 0
                // and (changed and 3) != 2 is false. For changed = 3, both parts are true. The
                // whole layout below is emitted only when composer.O returns true.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                    // The same 16f goes to a_2.k as the root padding and to c_2.e for the first
                    // element of the body column.
                    val padding = 16f
                    val rootModifier = androidx.compose.foundation.layout.a_2.k(fillMaxSize, padding)
                    val columnArrangement = p1.i_2.c
                    val columnAlignment = b3.d_2.P1
                    // The policy, hash, locals and materialized modifier are all computed before
                    // composer.a0 and applied only after the S check that follows it.
                    val rootPolicy = p1.p_2.a(columnArrangement, columnAlignment, composer, 0)
                    val rootHash = composer.T.hashCode()
                    val rootLocals = composer.m()
                    val rootMaterialized = b3.a_2.c(rootModifier, composer)
                    val nodeConstructor = a4.k.b
                    composer.a0()
                    // composer.S selects between composer.l with the node constructor and
                    // composer.k0. Every layout node in this method repeats this branch with the
                    // same constructor from a4.k.b.
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    // The setters run in a fixed sequence for every node here: measure policy,
                    // locals, composite hash, then modifier.
                    p2.b_2.x(rootPolicy, setMeasurePolicy, composer)
                    val setLocals = a4.k.e
                    p2.b_2.x(rootLocals, setLocals, composer)
                    val setCompositeHash = a4.k.g
                    // The hash setter runs only when composer.S is true or composer.L returns
                    // something other than rootHash. For example, a stored 42 against a current
                    // hash of 42 skips it while S is false.
                    if (composer.S || composer.L() != rootHash) {
                        e2_2.o(rootHash, composer, rootHash, setCompositeHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(rootMaterialized, setModifier, composer)

                    // Header row with title and close button
                    val baseModifier = b3.q_2.i
                    val headerModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    val headerPolicy = p1.q0_2.a(p1.i_2.g, rowAlignment, composer, 54)
                    val headerHash = composer.T.hashCode()
                    val headerLocals = composer.m()
                    val headerMaterialized = b3.a_2.c(headerModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(headerLocals, setLocals, composer)
                    if (composer.S || composer.L() != headerHash) {
                        e2_2.o(headerHash, composer, headerHash, setCompositeHash)
                    }
                    p2.b_2.x(headerMaterialized, setModifier, composer)
                    // Typography is fetched once and reused: its g field styles the title and its
                    // k_2 field styles the Tax Rate heading.
                    val typography = g7_2.a
                    y6_2.b(
                        "Edit Line Item", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as f7_2).g, composer, 6, 0, 131070,
                    )
                    // Remembered callbacks are created once and cached in the slot table
                    var closeAction = composer.L()
                    // Each cached callback below is created only when composer.L returns this
                    // exact object, compared by identity with ===.
                    val empty = p2.m_2.a
                    if (closeAction === empty) {
                        // Closing writes false to lineItemState and does nothing else here.
                        closeAction = { lineItemState.value = false }
                        composer.h0(closeAction)
                    }
                    // The slot value is cast to () -> Unit. It holds either the lambda stored just
                    // above or one stored on an earlier call, because the creation branch is
                    // skipped once the slot is filled.
                    x4_2.h(
                        closeAction as () -> Unit, null, false, null, null, EditLineItemLambdas.closeIconContent,
                        composer, 1572870, 62,
                    )
                    // Pairs with the composer.a0 at the start of the header row; the body column
                    // is begun only after it.
                    composer.q(true)

                    // Weighted body column
                    if (!(1.0f > 0.0)) {
                        q1.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1.0f with fill true gives this column whatever height the root
                    // column leaves after the header and the button row. The weight element is
                    // joined with the j6_2.a value through j6_2.c before c_2.d is applied.
                    val bodyModifier = androidx.compose.foundation.layout.c_2.d(
                        j6_2.c(LayoutWeightElement(1.0f, true), j6_2.a(composer)),
                        1.0f,
                    )
                    val bodyPolicy = p1.p_2.a(columnArrangement, columnAlignment, composer, 0)
                    val bodyHash = composer.T.hashCode()
                    val bodyLocals = composer.m()
                    val bodyMaterialized = b3.a_2.c(bodyModifier, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(bodyPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(bodyLocals, setLocals, composer)
                    if (composer.S || composer.L() != bodyHash) {
                        e2_2.o(bodyHash, composer, bodyHash, setCompositeHash)
                    }
                    p2.b_2.x(bodyMaterialized, setModifier, composer)
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, padding), composer)

                    // The name field appears only when status is not NEEDS_CORRECTION. In that
                    // status the branch emits nothing but still calls composer.W, with the key
                    // 1381935471 that every empty branch in this method shares.
                    if (status != ReceiptStatus.NEEDS_CORRECTION) {
                        composer.W(1386340354)
                        // The field shows the current nameState text. Edits go straight into
                        // nameState with no trimming or validation here.
                        val name = nameState.value
                        val nameModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        var onNameChange = composer.L()
                        if (onNameChange === empty) {
                            onNameChange = { value: String -> nameState.value = value }
                            composer.h0(onNameChange)
                        }
                        i4_2.a(
                            name, onNameChange as (String) -> Unit, nameModifier, false, false, null,
                            EditLineItemLambdas.nameLabel, null, null, null, null, false,
                            null, null, null, true, 0, 0, null, null, composer, 1573296, 12582912, 8257464,
                        )
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                    } else {
                        composer.W(1381935471)
                    }
                    // Called after whichever branch ran, matching that branch's composer.W.
                    composer.q(false)

                    // The tax list section appears only when taxEnabled is true. The taxes list
                    // may still be empty; that case is handled below.
                    if (taxEnabled) {
                        composer.W(1386934562)
                        y6_2.b(
                            "Tax Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(typography) as f7_2).k_2, composer, 6, 0, 131070,
                        )
                        // A non-empty list gets one row per Tax, in list order, each pairing v4.a
                        // for selection with the tax name.
                        if (!taxes.isEmpty()) {
                            composer.W(1387067056)
                            val taxListPolicy = p1.p_2.a(columnArrangement, columnAlignment, composer, 0)
                            val taxListHash = composer.T.hashCode()
                            val taxListLocals = composer.m()
                            val taxListMaterialized = b3.a_2.c(baseModifier, composer)
                            composer.a0()
                            if (composer.S) {
                                composer.l(nodeConstructor)
                            } else {
                                composer.k0()
                            }
                            p2.b_2.x(taxListPolicy, setMeasurePolicy, composer)
                            p2.b_2.x(taxListLocals, setLocals, composer)
                            if (composer.S || composer.L() != taxListHash) {
                                e2_2.o(taxListHash, composer, taxListHash, setCompositeHash)
                            }
                            p2.b_2.x(taxListMaterialized, setModifier, composer)
                            composer.W(-1385794873)
                            for (tax in taxes) {
                                val rowModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                                val rowPolicy = p1.q0_2.a(p1.i_2.a, rowAlignment, composer, 48)
                                val rowHash = composer.T.hashCode()
                                val rowLocals = composer.m()
                                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                                val rowConstructor = a4.k.b
                                composer.a0()
                                if (composer.S) {
                                    composer.l(rowConstructor)
                                } else {
                                    composer.k0()
                                }
                                p2.b_2.x(rowPolicy, a4.k.f, composer)
                                p2.b_2.x(rowLocals, a4.k.e, composer)
                                val rowSetCompositeHash = a4.k.g
                                if (composer.S || composer.L() != rowHash) {
                                    e2_2.o(rowHash, composer, rowHash, rowSetCompositeHash)
                                }
                                p2.b_2.x(rowMaterialized, a4.k.d, composer)
                                // A row is selected when selectedTaxState.g() equals its taxID.
                                // For example, with a stored ID of 3 and taxes with IDs 1 and 3,
                                // only the second row is selected; taxes sharing an ID would all
                                // be marked.
                                val selected = selectedTaxState.g() == tax.taxID
                                val taxChanged = composer.i(tax)
                                var onSelect = composer.L()
                                // Unlike the other callbacks, this one is also rebuilt when
                                // composer.i(tax) returns true. The lambda captures this row's
                                // tax, so a stale cached one could write a different tax's ID.
                                if (taxChanged || onSelect === empty) {
                                    onSelect = { selectedTaxState.h(tax.taxID) }
                                    composer.h0(onSelect)
                                }
                                v4.a(selected, onSelect as () -> Unit, null, false, null, composer, 0, 60)
                                y6_2.b(
                                    tax.taxName.toString(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                                    null, composer, 0, 0, 262142,
                                )
                                composer.q(true)
                            }
                            // Three closing calls in order: q(false) for the loop's key
                            // -1385794873, q(true) for the tax list column, and q(false) for the
                            // 1387067056 branch key.
                            composer.q(false)
                            composer.q(true)
                            composer.q(false)
                        } else {
                            composer.W(1387844784)
                            // With no taxes there are no rows, so nothing can be selected. Instead
                            // a notice is shown, colored from composer.k(h1_2.a).
                            y6_2.b(
                                "No tax rates available", null, (composer.k(h1_2.a) as g1_2).w, 0L, null, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138,
                            )
                            composer.q(false)
                        }
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                    } else {
                        composer.W(1381935471)
                    }
                    composer.q(false)

                    // This second taxEnabled block passes the name text, tax-rate text, taxes and
                    // selected ID to EditLineItemTaxSelector, and passes the flag itself as an
                    // argument too.
                    if (taxEnabled) {
                        composer.W(1388186962)
                        val name = nameState.value
                        val taxRate = taxRateState.value
                        var onTaxRateChange = composer.L()
                        if (onTaxRateChange === empty) {
                            onTaxRateChange = { value: String -> taxRateState.value = value }
                            composer.h0(onTaxRateChange)
                        }
                        val selectedTaxId = selectedTaxState.g()
                        var onExemptionClicked = composer.L()
                        if (onExemptionClicked === empty) {
                            // The exemption callback only ever sets exemptionState to true;
                            // nothing in this method sets it back to false.
                            onExemptionClicked = { exemptionState.value = true }
                            composer.h0(onExemptionClicked)
                        }
                        // The selector receives plain values rather than state holders. It can
                        // change this screen's states only through the tax-rate and exemption
                        // callbacks.
                        EditLineItemTaxSelector(
                            name, taxRate, onTaxRateChange as (String) -> Unit, taxes, selectedTaxId, null,
                            taxEnabled, onExemptionClicked as () -> Unit, composer, 12583296, 32,
                        )
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                    } else {
                        composer.W(1381935471)
                    }
                    composer.q(false)

                    // Quantity and price share the same status condition as the name field.
                    if (status != ReceiptStatus.NEEDS_CORRECTION) {
                        composer.W(1388847696)
                        val quantity = quantityState.value
                        val quantityModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        // Quantity and price each build their own x1.k0_2 with identical
                        // arguments.
                        val quantityKeyboard = x1.k0_2(0, 9, 123)
                        var onQuantityChange = composer.L()
                        if (onQuantityChange === empty) {
                            onQuantityChange = { value: String -> quantityState.value = value }
                            composer.h0(onQuantityChange)
                        }
                        i4_2.a(
                            quantity, onQuantityChange as (String) -> Unit, quantityModifier, false, false, null,
                            EditLineItemLambdas.quantityLabel, null, null, null, null, false,
                            null, quantityKeyboard, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696,
                        )
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 8f), composer)
                        // Price is read and edited here, but the save button's enable condition
                        // below does not look at it.
                        val price = priceState.value
                        val priceModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                        val priceKeyboard = x1.k0_2(0, 9, 123)
                        var onPriceChange = composer.L()
                        if (onPriceChange === empty) {
                            onPriceChange = { value: String -> priceState.value = value }
                            composer.h0(onPriceChange)
                        }
                        i4_2.a(
                            price, onPriceChange as (String) -> Unit, priceModifier, false, false, null,
                            EditLineItemLambdas.priceLabel, null, null, null, null, false, null,
                            priceKeyboard, null, true, 0, 0, null, null, composer, 1573296, 12779520, 8224696,
                        )
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(baseModifier, 80f), composer)
                    } else {
                        composer.W(1381935471)
                    }
                    composer.q(false)
                    // Pairs with the composer.a0 of the weighted body column; the button row that
                    // follows is begun after it.
                    composer.q(true)

                    // Button row
                    val buttonRowBase = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                    // The same 8f is passed to a_2.n for the row modifier and to c_2.o for the gap
                    // between the two buttons.
                    val buttonSpacing = 8f
                    val buttonRowModifier =
                        androidx.compose.foundation.layout.a_2.n(buttonRowBase, 0.0f, buttonSpacing, 0.0f, 0.0f, 13)
                    val buttonRowPolicy = p1.q0_2.a(p1.i_2.b, b3.d_2.M1, composer, 6)
                    val buttonRowHash = composer.T.hashCode()
                    val buttonRowLocals = composer.m()
                    val buttonRowMaterialized = b3.a_2.c(buttonRowModifier, composer)
                    val buttonRowConstructor = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(buttonRowConstructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(buttonRowPolicy, a4.k.f, composer)
                    p2.b_2.x(buttonRowLocals, a4.k.e, composer)
                    val buttonRowSetCompositeHash = a4.k.g
                    if (composer.S || composer.L() != buttonRowHash) {
                        e2_2.o(buttonRowHash, composer, buttonRowHash, buttonRowSetCompositeHash)
                    }
                    p2.b_2.x(buttonRowMaterialized, a4.k.d, composer)
                    // This first button calls onSave directly and is never disabled, unlike the
                    // second button.
                    x4_2.o(
                        onSave, null, false, null, null, null, null, EditLineItemLambdas.secondaryButtonContent,
                        composer, 805306368, 510,
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.o(buttonSpacing), composer)
                    // selectedTax is null when no tax has the ID returned by selectedTaxState.g();
                    // in that case null is passed as the percent.
                    val selectedTax = taxes.firstOrNull { it.taxID == selectedTaxState.g() }
                    // When taxEnabled is false the rate is not checked at all, and taxRateValid is
                    // true.
                    val taxRateValid =
                        if (taxEnabled) isValidForTax(taxRateState.value, selectedTax?.taxPercent) else true
                    // The operator is or rather than ||, so all five composer checks run every
                    // time, even after one returns true.
                    val saveChanged = composer.g(line) or composer.i(taxes) or composer.h(taxEnabled) or
                        composer.g(onValueChange) or composer.g(onSave)
                    var onSubmit = composer.L()
                    if (saveChanged || onSubmit === empty) {
                        // ReceiptLineUpdate is given the state holders themselves, not their
                        // current values, along with line, taxes, taxEnabled and both callbacks.
                        onSubmit = ReceiptLineUpdate(
                            line, taxes, taxEnabled, onValueChange, onSave,
                            quantityState, priceState, selectedTaxState, nameState, taxRateState,
                        )
                        composer.h0(onSubmit)
                    }
                    // The button is enabled only when name and quantity are not blank and, with
                    // tax enabled, taxRateValid holds. For example, name Milk, quantity 2 and tax
                    // disabled gives enabled. A quantity of only spaces gives disabled, because
                    // isBlank treats whitespace as blank.
                    x4_2.b(
                        onSubmit as () -> Unit, null,
                        !nameState.value.isBlank() && !quantityState.value.isBlank() && (taxRateValid || !taxEnabled),
                        null, null, null, null, null, EditLineItemLambdas.primaryButtonContent, composer, 805306368, 506,
                    )
                    // These two calls pair with the composer.a0 of the button row and then of the
                    // root column, in that order.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }

            else -> {
                // Any kind other than 0 takes this path.
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // A copy of this screen with every field kept and kind set to 0 is wrapped by
                    // x2.g_2.d with key -1182683449 and passed as r6_2.a's content. So the kind-0
                    // branch renders inside it, using a modifier of c_2.d with 1.0f, then c_2.c
                    // with 0.9f, then p1.c_2.d.
                    r6_2.a(
                        p1.c_2.d(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f),
                                0.9f,
                            ),
                        ),
                        (composer.k(u5_2.a) as t5).c, 0L, 0L, 0.0f, 0.0f, null,
                        x2.g_2.d(
                            -1182683449,
                            EditLineItemScreen(
                                lineItemState, status, taxEnabled, taxes, nameState,
                                selectedTaxState, taxRateState, exemptionState, quantityState, priceState, onSave,
                                line, onValueChange, 0,
                            ),
                            composer,
                        ),
                        composer, 12582912, 124,
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
