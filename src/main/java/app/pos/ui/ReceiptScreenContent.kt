/*
 * Builds one of four Compose layouts from a single class: a row of payment-method buttons, a
 * receipt card in a compact or a detailed form, an editable debit line item, or a picker card.
 * Each constructor fixes caseIndex and stores its arguments in the untyped slots first to fifth
 * plus flag. invoke casts those slots back according to caseIndex, so what a slot holds depends on
 * which constructor filled it. Every container inside invoke follows the same sequence: build a
 * policy, key hash, locals and modifier, call l with a4.k.b or k0 depending on composer.S, then
 * pass each value to its a4.k setter before emitting children.
 */
package app.pos.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import app.db.entity.ReceiptStatus2
import callbacks.CallbackAdapter
import com.google.android.gms.internal.measurement.e2_2
import java.math.BigDecimal
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale
import app.receipt4.DebitLineItem
import lineedit.InputDoneAction
import lineedit.LineEditComposables
import lineedit.LineItemSupportingText
import lineedit.StateValueSetter
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i4_2
import app.payment.ui.m2_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData
import app.bridge2.o2_2
import picker.PickerComposables
import receipt.ReceiptComponents
import app.receipt4.SwitchLambda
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
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.y
import p2.S
import p2.T
import app.payment.ui.h
import app.payment.ui.j
import app.payment.ui.k_2
import app.payment.ui.l
import app.payment.ui.s

/**
 * Composable content shared by several screens; [caseIndex] selects which one:
 * 0 = payment method buttons, 1 = receipt card, 2 = editable line item card, else = selection card.
 */
class ReceiptScreenContent : jl.o_2<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch of invoke. The three constructors that match cases 0, 1 and 2 set those
     * values, and the picker constructor sets 3, which invoke reaches through its else arm, so any
     * value other than 0, 1 or 2 would land in the picker branch.
     */
    val caseIndex: Int
    /**
     * The slots are untyped so that one class can carry every case, and invoke casts them without
     * checks. A constructor and its branch must therefore agree on slot order. If a slot held the
     * wrong type, the cast in invoke would throw ClassCastException on the first call.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val flag: Boolean

    /**
     * Payment-row constructor (caseIndex 0). paymentCodes must contain only strings and uiState
     * must hold a UiState, because invoke casts both on every pass. viewModel, onPaymentSelected
     * and amount are not read directly; they are captured in each button's PaymentMethodClick.
     */
    constructor(
        paymentCodes: List<*>,
        viewModel: PosViewModel,
        onPaymentSelected: jl.p_2<Any?, Any?, Any?, Any?, Unit>,
        uiState: p2.y0_2<Any?>,
        amount: BigDecimal,
        flag: Boolean
    ) {
        caseIndex = 0
        first = paymentCodes
        second = viewModel
        third = onPaymentSelected
        fourth = uiState
        fifth = amount
        this.flag = flag
    }

    /**
     * The return value is always Unit; the output consists only of what each branch emits through
     * composerArg, which must be a p2.r_2, while changedArg must be an Int. Each branch does its
     * work only when composer.O returns true for the bits taken from changed. Otherwise it calls
     * composer.R and emits nothing new.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Casts follow the payment-row constructor's slot order: list, view model,
                // callback, state, amount.
                val paymentCodes = first as List<*>
                val viewModel = second as PosViewModel
                val onPaymentSelected = third as jl.p_2<Any?, Any?, Any?, Any?, Unit>
                val uiState = fourth as p2.y0_2<Any?>
                val amount = fifth as BigDecimal
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val rowModifier = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
                    val rowPolicy = p1.q0_2.a(p1.i_2.g(8f), b3.d_2.M1, composer, 6)
                    // The key hash is taken from composer.T before the node is set up. The setter
                    // at 109 runs only when composer.S is true or the value read back through L
                    // differs from this hash.
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(rowModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    // The container follows the shared setup sequence. When composer.S is true,
                    // nodeFactory is passed to l; otherwise k0 is called. The measure policy,
                    // locals, key hash and modifier are then handed to the a4.k setters in that
                    // fixed order.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    composer.W(687218415)
                    // Codes are iterated in list order, so buttons appear in the order the codes
                    // arrive. Each element is read as a String, and a non-string element would
                    // throw ClassCastException at this point.
                    for (code in paymentCodes as List<String>) {
                        // fromCode can return null for an unknown code. In that case the label
                        // falls back to the raw code and the ordinal given to the change check
                        // becomes -1, so an unknown code still gets a working button.
                        val method = PaymentMethod.fromCode(code)
                        val displayName = method?.displayName ?: code
                        // The selection is read again from uiState for every code. When nothing is
                        // selected, selected?.code is null and isSelected is false for all
                        // buttons.
                        val selected = (uiState.value as UiState).selectedPaymentMethod
                        val isSelected = code == selected?.code
                        // These checks are joined with the non-short-circuit infix or. All six are
                        // therefore evaluated on every pass, even after an earlier one has already
                        // reported a change.
                        val inputsChanged = composer.e(method?.ordinal ?: -1) or composer.i(viewModel) or
                                composer.g(code) or composer.g(onPaymentSelected) or composer.g(uiState) or
                                composer.g(amount)
                        // A new PaymentMethodClick is built and passed to h0 only when some input
                        // check reported a change or the value read back equals the empty marker
                        // p2.m_2.a. Otherwise the value read back is cast and reused as onClick.
                        var remembered = composer.L()
                        if (inputsChanged || remembered == p2.m_2.a) {
                            remembered = PaymentMethodClick(method, viewModel, code, onPaymentSelected, uiState, amount)
                            composer.h0(remembered)
                        }
                        val onClick = remembered as jl.a_2<Unit>
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Every button carries weight 1.0, so three codes give each button a third
                        // of the row. The modifier also carries the string paymentMethod_ followed
                        // by the code, so a code CARD yields paymentMethod_CARD. The third
                        // argument is true only while uiState is not processing and flag is false.
                        x4_2.k(
                            onClick,
                            androidx.compose.ui.platform.a_2.a(
                                LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                                "paymentMethod_$code"
                            ),
                            !(uiState.value as UiState).isProcessing && !flag, null, null, null, null,
                            x2.g_2.d(1432536388, m2_2(1, displayName, uiState, isSelected), composer),
                            composer, 805306368, 504
                        )
                    }
                    // Closes the loop block that began with W(687218415). This happens after the
                    // last button and before the single-button check.
                    composer.q(false)
                    // A single button still takes only half of the row
                    if (paymentCodes.size == 1) {
                        composer.W(-168431946)
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        p1.c_2.a(
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            composer
                        )
                    } else {
                        // Both an empty list and a list of two or more codes take this branch and
                        // add no filler. With zero codes, the row therefore ends up with neither
                        // buttons nor filler.
                        composer.W(-186948804)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            // Receipt card. The four callbacks sit in second to fifth, and flag chooses the
            // compact layout (true) or the detailed one (false). Both layouts show the date, the
            // status label, the business name and the Net, VAT and Gross totals; only the detailed
            // one adds the category.
            1 -> {
                val receipt = first as PurchaseReceiptData
                val onPrimaryAction = second as jl.a_2<Unit>
                val onSecondaryAction = third as jl.a_2<Unit>
                val onApprovedAction = fourth as jl.a_2<Unit>
                val onUnapprovedAction = fifth as jl.a_2<Unit>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                // This Long is passed to format when approvedAt is null. DateFormat.format accepts
                // any Number and reads it as milliseconds since the epoch, so no Date object is
                // needed for the fallback.
                val epochFallback: Long = 0L
                val columnAlign = b3.d_2.P1
                val rowAlignCentered = b3.d_2.N1
                val rowAlign = b3.d_2.M1
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val base = b3.q_2.i
                    // Compact layout. Content is emitted in this order: a header row with a
                    // weighted info column (date, then business name), the status label, the
                    // optional approval line, an end-aligned totals column, and a row of action
                    // buttons.
                    if (flag) {
                        composer.W(-1161022442)
                        val headerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val spacing = 8f
                        val paddedHeader = androidx.compose.foundation.layout.a_2.k(headerModifier, spacing)
                        val headerPolicy = p1.q0_2.a(p1.i_2.g, rowAlignCentered, composer, 54)
                        val headerKeyHash = java.lang.Long.hashCode(composer.T)
                        val headerLocals = composer.m()
                        val headerMaterialized = b3.a_2.c(paddedHeader, composer)
                        val nodeFactory = a4.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        val setMeasurePolicy = a4.k.f
                        p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
                        val setLocalMap = a4.k.e
                        p2.b_2.x(headerLocals, setLocalMap, composer)
                        val setKeyHash = a4.k.g
                        if (composer.S || composer.L() != headerKeyHash) {
                            e2_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                        }
                        val setModifier = a4.k.d
                        p2.b_2.x(headerMaterialized, setModifier, composer)
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // The info column has weight 1.0. This lets it take the header row's space
                        // left over after its unweighted siblings.
                        val weight = LayoutWeightElement(1.0f, true)
                        val topArrangement = p1.i_2.c
                        val infoPolicy = p1.p_2.a(topArrangement, columnAlign, composer, 0)
                        val infoKeyHash = java.lang.Long.hashCode(composer.T)
                        val infoLocals = composer.m()
                        val infoMaterialized = b3.a_2.c(weight, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(infoPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(infoLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != infoKeyHash) {
                            e2_2.o(infoKeyHash, composer, infoKeyHash, setKeyHash)
                        }
                        p2.b_2.x(infoMaterialized, setModifier, composer)
                        val date = receipt.invoiceInfo.date
                        // A fresh SimpleDateFormat is built on every pass. The abbreviated month
                        // text comes from the device's default locale, so the same date reads
                        // differently under other locales.
                        val dateText = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
                        val localTypography = g7_2.a
                        val dateStyle = (composer.k(localTypography) as f7_2).h
                        y6_2.b(dateText, null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, dateStyle,
                            composer, 1572864, 0, 131006)
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(base, 4f), composer)
                        val businessName = receipt.businessInfo.businessName
                        val titleStyle = (composer.k(localTypography) as f7_2).j
                        y6_2.b(businessName, null, 0L, 0L, p4.u_2.I1, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 1572864, 0, 131006)
                        composer.q(true)
                        // StatusLabel is shown for every status. Only the approval line and the
                        // choice of button further down depend on whether the status is APPROVED.
                        ReceiptComponents.StatusLabel(receipt.status, composer, 0)
                        val status = receipt.status
                        val approved = ReceiptStatus2.APPROVED
                        // The approval line needs both APPROVED status and a non-null approvedAt.
                        // An approved receipt without a time shows no line here but still gets the
                        // approved button below.
                        if (status == approved && receipt.approvedAt != null) {
                            composer.W(-84531145)
                            val format: Format = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                            val approvedAt: Any? = receipt.approvedAt
                            // This branch is taken only when approvedAt is set, so epochFallback
                            // is not reached here.
                            y6_2.b(g5.d_2.y("Approved on: ", format.format(approvedAt ?: epochFallback)),
                                null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                        } else {
                            composer.W(-105412776)
                        }
                        composer.q(false)
                        val endAlign = b3.d_2.R1
                        // The totals column is aligned with endAlign. Its three AmountText calls
                        // always appear in the order Net, VAT, Gross, each with a fixed label.
                        val totalsModifier = androidx.compose.foundation.layout.a_2.m(base, spacing, 0.0f, 2)
                        val totalsPolicy = p1.p_2.a(topArrangement, endAlign, composer, 48)
                        val totalsKeyHash = java.lang.Long.hashCode(composer.T)
                        val totalsLocals = composer.m()
                        val totalsMaterialized = b3.a_2.c(totalsModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(totalsPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(totalsLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != totalsKeyHash) {
                            e2_2.o(totalsKeyHash, composer, totalsKeyHash, setKeyHash)
                        }
                        p2.b_2.x(totalsMaterialized, setModifier, composer)
                        ReceiptComponents.AmountText("Net", receipt.totals.netAmount, composer, 6)
                        ReceiptComponents.AmountText("VAT", receipt.totals.vatAmount, composer, 6)
                        ReceiptComponents.AmountText("Gross", receipt.totals.grossAmount, composer, 6)
                        composer.q(true)
                        val actionsPolicy = p1.q0_2.a(p1.i_2.g(spacing), rowAlign, composer, 6)
                        val actionsKeyHash = java.lang.Long.hashCode(composer.T)
                        val actionsLocals = composer.m()
                        val actionsMaterialized = b3.a_2.c(base, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(actionsPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(actionsLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != actionsKeyHash) {
                            e2_2.o(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                        }
                        p2.b_2.x(actionsMaterialized, setModifier, composer)
                        // Primary and secondary buttons appear for every receipt, whatever its
                        // status. Here they get a null modifier, whereas the detailed layout gives
                        // both of them weight 1.0.
                        x4_2.k(onPrimaryAction, null, false, null, null, null, null,
                            ReceiptComponents.compactPrimaryActionLabel, composer, 805306368, 510)
                        x4_2.k(onSecondaryAction, null, false, null, null, null, null,
                            ReceiptComponents.compactSecondaryActionLabel, composer, 805306368, 510)
                        // Exactly one of the approved and unapproved buttons is emitted, because
                        // the two checks test the same status with == and then !=. Each check has
                        // its own W call followed by q(false), whichever arm is taken.
                        if (receipt.status == approved) {
                            composer.W(-560055692)
                            x4_2.k(onApprovedAction, null, false, null, null, null, null,
                                ReceiptComponents.compactApprovedActionLabel, composer, 805306368, 510)
                        } else {
                            composer.W(-582257892)
                        }
                        composer.q(false)
                        if (receipt.status != approved) {
                            composer.W(-559814884)
                            x4_2.k(onUnapprovedAction, null, false, null, null, null, null,
                                ReceiptComponents.compactUnapprovedActionLabel, composer, 805306368, 510)
                        } else {
                            composer.W(-582257892)
                        }
                        composer.q(false)
                        composer.q(true)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // Detailed layout. A padded column holds, in order: a header row with the
                        // date and status label, an optional approval row, the business name, a
                        // row with the category column and the totals, and a row of action
                        // buttons.
                        composer.W(-1158158166)
                        val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val spacing = 8f
                        val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, spacing)
                        val topArrangement = p1.i_2.c
                        val outerPolicy = p1.p_2.a(topArrangement, columnAlign, composer, 0)
                        val outerKeyHash = java.lang.Long.hashCode(composer.T)
                        val outerLocals = composer.m()
                        val outerMaterialized = b3.a_2.c(padded, composer)
                        val nodeFactory = a4.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        val setMeasurePolicy = a4.k.f
                        p2.b_2.x(outerPolicy, setMeasurePolicy, composer)
                        val setLocalMap = a4.k.e
                        p2.b_2.x(outerLocals, setLocalMap, composer)
                        val setKeyHash = a4.k.g
                        if (composer.S || composer.L() != outerKeyHash) {
                            e2_2.o(outerKeyHash, composer, outerKeyHash, setKeyHash)
                        }
                        val setModifier = a4.k.d
                        p2.b_2.x(outerMaterialized, setModifier, composer)
                        val headerModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        val spaceBetween = p1.i_2.g
                        val headerPolicy = p1.q0_2.a(spaceBetween, rowAlignCentered, composer, 54)
                        val headerKeyHash = java.lang.Long.hashCode(composer.T)
                        val headerLocals = composer.m()
                        val headerMaterialized = b3.a_2.c(headerModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(headerPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(headerLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != headerKeyHash) {
                            e2_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                        }
                        p2.b_2.x(headerMaterialized, setModifier, composer)
                        // The header date uses the same four-digit-year pattern as the compact
                        // layout. Only the approval row below switches to a two-digit year.
                        val date = receipt.invoiceInfo.date
                        val dateText = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(date)
                        val localTypography = g7_2.a
                        val dateStyle = (composer.k(localTypography) as f7_2).h
                        y6_2.b(dateText, null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, dateStyle,
                            composer, 1572864, 0, 131006)
                        ReceiptComponents.StatusLabel(receipt.status, composer, 0)
                        composer.q(true)
                        val status = receipt.status
                        val approved = ReceiptStatus2.APPROVED
                        // As in the compact form, the approval row needs APPROVED status and a
                        // non-null approvedAt. Here the row comes before the business name rather
                        // than after the status label.
                        if (status == approved && receipt.approvedAt != null) {
                            composer.W(151273870)
                            val approvedRowModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                            val approvedRowPolicy = p1.q0_2.a(p1.i_2.b, rowAlign, composer, 6)
                            val approvedKeyHash = java.lang.Long.hashCode(composer.T)
                            val approvedLocals = composer.m()
                            val approvedMaterialized = b3.a_2.c(approvedRowModifier, composer)
                            composer.a0()
                            if (composer.S) {
                                composer.l(nodeFactory)
                            } else {
                                composer.k0()
                            }
                            p2.b_2.x(approvedRowPolicy, setMeasurePolicy, composer)
                            p2.b_2.x(approvedLocals, setLocalMap, composer)
                            if (composer.S || composer.L() != approvedKeyHash) {
                                e2_2.o(approvedKeyHash, composer, approvedKeyHash, setKeyHash)
                            }
                            p2.b_2.x(approvedMaterialized, setModifier, composer)
                            // Unlike the compact layout, this pattern prints a two-digit year. The
                            // row is shown only when approvedAt is set.
                            val format: Format = SimpleDateFormat("MMM dd, yy", Locale.getDefault())
                            // approvedAt is held as Any? so that the elvis expression can yield
                            // either the stored value or the Long fallback. Both can be passed to
                            // Format.format.
                            val approvedAt: Any? = receipt.approvedAt
                            val approvedText = format.format(approvedAt ?: epochFallback)
                            val smallStyle = (composer.k(localTypography) as f7_2).l
                            y6_2.b(approvedText, null, 0L, 0L, null, null, 0L, x4.k(6), 0L, 0, false, 0, 0, smallStyle,
                                composer, 0, 0, 130046)
                            composer.q(true)
                        } else {
                            composer.W(127758355)
                        }
                        composer.q(false)
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.e(base, spacing), composer)
                        val businessName = receipt.businessInfo.businessName
                        val titleStyle = (composer.k(localTypography) as f7_2).j
                        val emphasisWeight = p4.u_2.I1
                        y6_2.b(businessName, null, 0L, 0L, emphasisWeight, null, 0L, null, 0L, 0, false, 0, 0,
                            titleStyle, composer, 1572864, 0, 131006)
                        val detailsModifier = s8.s_2.b(base, spacing, composer, base, 1.0f)
                        val detailsPolicy = p1.q0_2.a(spaceBetween, rowAlign, composer, 6)
                        val detailsKeyHash = java.lang.Long.hashCode(composer.T)
                        val detailsLocals = composer.m()
                        val detailsMaterialized = b3.a_2.c(detailsModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(detailsPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(detailsLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != detailsKeyHash) {
                            e2_2.o(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                        }
                        p2.b_2.x(detailsMaterialized, setModifier, composer)
                        // The category column sits first in the details row, and the totals column
                        // follows it.
                        val categoryPolicy = p1.p_2.a(topArrangement, columnAlign, composer, 0)
                        val categoryKeyHash = java.lang.Long.hashCode(composer.T)
                        val categoryLocals = composer.m()
                        val categoryMaterialized = b3.a_2.c(base, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(categoryPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(categoryLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != categoryKeyHash) {
                            e2_2.o(categoryKeyHash, composer, categoryKeyHash, setKeyHash)
                        }
                        p2.b_2.x(categoryMaterialized, setModifier, composer)
                        val smallStyle = (composer.k(localTypography) as f7_2).l
                        y6_2.b("Category", null, (composer.k(m2.h1_2.a) as m2.g1_2).s, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, smallStyle, composer, 6, 0, 131066)
                        // An empty category string is displayed as Uncategorized. A category made
                        // only of spaces has a nonzero length, so it is shown as it is.
                        y6_2.b(if (receipt.category.length == 0) "Uncategorized" else receipt.category, null, 0L,
                            0L, emphasisWeight, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.k(localTypography) as f7_2).k_2, composer, 1572864, 0, 131006)
                        composer.q(true)
                        // The same three totals as in the compact layout are used, but here they
                        // share a row with the category.
                        ReceiptComponents.AmountText("Net", receipt.totals.netAmount, composer, 6)
                        ReceiptComponents.AmountText("VAT", receipt.totals.vatAmount, composer, 6)
                        ReceiptComponents.AmountText("Gross", receipt.totals.grossAmount, composer, 6)
                        composer.q(true)
                        // The actions row is padded by 12 instead of the 8 used for the other
                        // detailed-layout spacing.
                        val actionsModifier = s8.s_2.b(base, 12f, composer, base, 1.0f)
                        val actionsPolicy = p1.q0_2.a(p1.i_2.g(spacing), rowAlign, composer, 6)
                        val actionsKeyHash = java.lang.Long.hashCode(composer.T)
                        val actionsLocals = composer.m()
                        val actionsMaterialized = b3.a_2.c(actionsModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(actionsPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(actionsLocals, setLocalMap, composer)
                        if (composer.S || composer.L() != actionsKeyHash) {
                            e2_2.o(actionsKeyHash, composer, actionsKeyHash, setKeyHash)
                        }
                        p2.b_2.x(actionsMaterialized, setModifier, composer)
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Primary and secondary each carry weight 1.0, so they split equally
                        // whatever space the unweighted status button leaves in the row. For
                        // example, if 200 units remain after that button, each one gets 100.
                        x4_2.k(onPrimaryAction,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            false, null, null, null, null, ReceiptComponents.detailedPrimaryActionLabel, composer,
                            805306368, 508)
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        x4_2.k(onSecondaryAction,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                            false, null, null, null, null, ReceiptComponents.detailedSecondaryActionLabel, composer,
                            805306368, 508)
                        // As in the compact layout, == and != on the same status make exactly one
                        // of the approved and unapproved buttons appear. In this layout the button
                        // has no weight.
                        if (receipt.status == approved) {
                            composer.W(-281692089)
                            x4_2.k(onApprovedAction, null, false, null, null, null, null,
                                ReceiptComponents.detailedApprovedActionLabel, composer, 805306368, 510)
                        } else {
                            composer.W(-308349361)
                        }
                        composer.q(false)
                        if (receipt.status != approved) {
                            composer.W(-281441082)
                            x4_2.k(onUnapprovedAction, null, false, null, null, null, null,
                                ReceiptComponents.detailedUnapprovedActionLabel, composer, 805306368, 510)
                        } else {
                            composer.W(-308349361)
                        }
                        composer.q(false)
                        composer.q(true)
                        composer.q(true)
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
            }
            // Line-item case. The slots are read in the constructor's order of writes, not its
            // parameter order: the item is in first, onInputDone in second, focusManager in third,
            // inputState in fourth and onToggle in fifth.
            2 -> {
                val lineItem = first as DebitLineItem
                val inputState = fourth as p2.y0_2<Any?>
                val onInputDone = second as jl.k<Any?, Unit>
                val focusManager = third as g3.i_2
                val onToggle = fifth as jl.a_2<Unit>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val base = b3.q_2.i
                    val padded = androidx.compose.foundation.layout.a_2.k(base, 8f)
                    val topArrangement = p1.i_2.c
                    val columnAlign = b3.d_2.P1
                    val outerPolicy = p1.p_2.a(topArrangement, columnAlign, composer, 0)
                    val outerKeyHash = java.lang.Long.hashCode(composer.T)
                    val outerLocals = composer.m()
                    val outerMaterialized = b3.a_2.c(padded, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(outerPolicy, setMeasurePolicy, composer)
                    val setLocalMap = a4.k.e
                    p2.b_2.x(outerLocals, setLocalMap, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != outerKeyHash) {
                        e2_2.o(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(outerMaterialized, setModifier, composer)
                    // The inner row holds the checkbox followed by a column with the line's name
                    // and its original price line.
                    val rowPolicy = p1.q0_2.a(p1.i_2.a, b3.d_2.M1, composer, 0)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T)
                    val rowLocals = composer.m()
                    val rowMaterialized = b3.a_2.c(base, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(rowLocals, setLocalMap, composer)
                    if (composer.S || composer.L() != rowKeyHash) {
                        e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    p2.b_2.x(rowMaterialized, setModifier, composer)
                    // checked mirrors lineItem.isSelected. The same field later decides whether
                    // the input field is shown, so the checkbox and the field agree within one
                    // pass.
                    val checked = lineItem.isSelected
                    val line = lineItem.receiptLine
                    val toggleChanged = composer.g(onToggle)
                    var rememberedToggle = composer.L()
                    val emptySlot = p2.m_2.a
                    // CallbackAdapter wraps onToggle and is rebuilt only when onToggle is reported
                    // changed or the value read back equals emptySlot. It is then cast to jl.k so
                    // that the checkbox call can take it.
                    if (toggleChanged || rememberedToggle == emptySlot) {
                        rememberedToggle = CallbackAdapter(6, onToggle)
                        composer.h0(rememberedToggle)
                    }
                    val onCheckedChange = rememberedToggle as jl.k<Any?, Unit>
                    // The same enabled value, taken from flag, goes to both the checkbox call and
                    // the input field call below.
                    val enabled = flag
                    m2.x0_2.a(checked, onCheckedChange, null, enabled, null, composer, 0, 52)
                    val detailsPolicy = p1.p_2.a(topArrangement, columnAlign, composer, 0)
                    val detailsKeyHash = java.lang.Long.hashCode(composer.T)
                    val detailsLocals = composer.m()
                    val detailsMaterialized = b3.a_2.c(base, composer)
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(detailsPolicy, setMeasurePolicy, composer)
                    p2.b_2.x(detailsLocals, setLocalMap, composer)
                    if (composer.S || composer.L() != detailsKeyHash) {
                        e2_2.o(detailsKeyHash, composer, detailsKeyHash, setKeyHash)
                    }
                    p2.b_2.x(detailsMaterialized, setModifier, composer)
                    y6_2.b(line.receiptLineName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142)
                    // The quantity is turned into a Double and appended by StringBuilder, so a
                    // quantity of 2 prints as 2.0. Price and total use %.2f, so 3.5 becomes 3.50,
                    // with the decimal separator of the default locale.
                    val quantity = line.receiptLineQuantity.toDouble()
                    val priceText = String.format("%.2f", lineItem.originalPrice())
                    val totalText = String.format("%.2f", line.receiptLineTotal)
                    y6_2.b(e2_2.m(StringBuilder("Original: ").append(quantity).append(" @ \$").append(priceText),
                        " = \$", totalText), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(g7_2.a) as f7_2).l, composer, 0, 0, 131070)
                    composer.q(true)
                    composer.q(true)
                    // The input field is emitted only for a selected item. Deselecting drops the
                    // field from the output, and nothing in this branch touches inputState when
                    // that happens.
                    if (lineItem.isSelected) {
                        composer.W(751576689)
                        val inputText = y9.a_2.a(base, 12f, composer, inputState) as String
                        val keyboardOptions = x1.k0_2(0, 9, 115)
                        // InputDoneAction captures onInputDone, focusManager and inputState. It is
                        // rebuilt when any of the three is reported changed, and the
                        // non-short-circuit or evaluates all three checks every time.
                        val doneChanged = composer.g(inputState) or composer.g(onInputDone) or composer.i(focusManager)
                        var rememberedDone = composer.L()
                        if (doneChanged || rememberedDone == emptySlot) {
                            rememberedDone = InputDoneAction(onInputDone, focusManager, inputState)
                            composer.h0(rememberedDone)
                        }
                        val onDone = rememberedDone as jl.k<Any?, Unit>
                        val keyboardActions = x1.j0_2(62, onDone)
                        // The error flag comes from the item itself. The supporting text passed
                        // below is built from the same lineItem, so both follow what the item
                        // reports.
                        val hasError = lineItem.hasError
                        val fieldModifier = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                        // StateValueSetter is built from inputState alone. Its only change check
                        // is therefore on that state object.
                        val stateChanged = composer.g(inputState)
                        var rememberedSetter = composer.L()
                        if (stateChanged || rememberedSetter == emptySlot) {
                            rememberedSetter = StateValueSetter(inputState, 2)
                            composer.h0(rememberedSetter)
                        }
                        // This call receives inputText, the remembered setter, the enabled flag,
                        // the error flag, and the keyboard options and actions prepared above. The
                        // supporting-text content is the LineItemSupportingText built from the
                        // same lineItem.
                        i4_2.a(inputText, rememberedSetter as jl.k<Any?, Unit>, fieldModifier, enabled, false, null,
                            LineEditComposables.inputLabel, null, null, null,
                            x2.g_2.d(-74666013, LineItemSupportingText(1, lineItem), composer), hasError, null,
                            keyboardOptions, keyboardActions, false, 0, 0, null, null, composer, 1573248, 196992,
                            8277936)
                    } else {
                        composer.W(735823357)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            else -> {
                // Picker case. labelState and queryState must hold Strings because their values
                // are cast directly. selectedIndexState supplies the index, and actionState backs
                // the action lambda.
                val options = first as List<*>
                val labelState: o2_2<Any?> = fourth as p2.y0_2<Any?>
                val queryState = second as p2.y0_2<Any?>
                val selectedIndexState = third as p2.d1_2
                val actionState = fifth as p2.y0_2<Any?>
                val composer = composerArg as p2.r_2
                val changed = changedArg as Int
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The card content sits in a column with padding 16 and spacing 8, so the
                    // selection field has that inset.
                    val cardModifier = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
                    val keyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(cardModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val label = labelState.value as String
                    val query = queryState.value as String
                    // Unlike the other cases, the query setter and the action lambda have no
                    // input-change check. Each is built only when the value read back equals
                    // emptySlot.
                    var rememberedQuerySetter = composer.L()
                    val emptySlot = p2.m_2.a
                    if (rememberedQuerySetter == emptySlot) {
                        rememberedQuerySetter = StateValueSetter(queryState, 19)
                        composer.h0(rememberedQuerySetter)
                    }
                    val onQueryChange = rememberedQuerySetter as jl.k<Any?, Unit>
                    val selectedIndex = selectedIndexState.g()
                    var rememberedAction = composer.L()
                    if (rememberedAction == emptySlot) {
                        rememberedAction = SwitchLambda(actionState, 19)
                        composer.h0(rememberedAction)
                    }
                    val onAction = rememberedAction as jl.a_2<Unit>
                    // options are passed on as the raw list with no cast of their elements, and
                    // flag is passed through unchanged.
                    PickerComposables.SelectionField(label, query, onQueryChange, options, selectedIndex, null, flag,
                        onAction, composer, 12583296, 32)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        // Every branch ends here with Unit, including the case where composer.O was false and only
        // composer.R ran.
        return Unit
    }

    /**
     * Picker constructor (caseIndex 3). queryState goes into second, selectedIndexState into third
     * and labelState into fourth. This is the order in which the else branch of invoke reads them
     * back.
     */
    constructor(
        options: List<*>,
        flag: Boolean,
        labelState: p2.y0_2<Any?>,
        queryState: p2.y0_2<Any?>,
        selectedIndexState: p2.d1_2,
        actionState: p2.y0_2<Any?>
    ) {
        caseIndex = 3
        first = options
        this.flag = flag
        fourth = labelState
        second = queryState
        third = selectedIndexState
        fifth = actionState
    }

    /**
     * Line-item constructor (caseIndex 2). inputState is stored in fourth and onInputDone in
     * second, and branch 2 casts them from those same slots.
     */
    constructor(
        lineItem: DebitLineItem,
        inputState: p2.y0_2<Any?>,
        onInputDone: jl.k<Any?, Unit>,
        focusManager: g3.i_2,
        flag: Boolean,
        onToggle: jl.a_2<Unit>
    ) {
        caseIndex = 2
        first = lineItem
        fourth = inputState
        second = onInputDone
        third = focusManager
        this.flag = flag
        fifth = onToggle
    }

    /**
     * Receipt constructor (caseIndex 1). The slots match the button order in invoke: second is
     * primary, third is secondary, fourth is shown when the status is APPROVED, and fifth is shown
     * otherwise.
     */
    constructor(
        flag: Boolean,
        receipt: PurchaseReceiptData,
        onPrimaryAction: jl.a_2<Unit>,
        onSecondaryAction: jl.a_2<Unit>,
        onApprovedAction: jl.a_2<Unit>,
        onUnapprovedAction: jl.a_2<Unit>
    ) {
        caseIndex = 1
        this.flag = flag
        first = receipt
        second = onPrimaryAction
        third = onSecondaryAction
        fourth = onApprovedAction
        fifth = onUnapprovedAction
    }
}
