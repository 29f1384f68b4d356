/*
 * Renders one of several pieces of a payment section as a three-argument function, with kind
 * choosing the body: a label that can switch to a progress message (1), a payment method row with
 * a toggle callback (2), a recorded payment row with its amount and optional remove action (3), or
 * a label over a value (any other kind except 0, which throws). Each body casts first and second
 * to the types its kind needs, takes arg2 as the composer and arg3 as an Int bit set, and runs
 * only when the guard on those bits passes. Every row and column is emitted with the same node
 * sequence, and the suppression lets the file reach the library's LayoutWeightElement.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.payment.ui

import androidx.compose.foundation.layout.LayoutWeightElement
import java.util.Arrays
import app.payments.PaymentMethodOption
import app.pos.ui.PaymentUiState
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState
import net.lorsavia.zw.wiiva.domain.model.prinezo.Payment
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.h
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import b3.f
import y3.w
import y3.A
import y4.j
import y4.h
import y4.a

/**
 * Holds the branch selector and its payloads; first, second and flag mean different things per
 * kind, e.g. for kind 2 first is a PaymentMethodOption and flag both reveals the requirement
 * description and, negated, is passed on with the toggle callback.
 */
class PaymentSectionContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the payload first and kind last and forwards to the primary constructor in its own
     * order; second is typed as a nullable Function0, matching kinds 2 and 3 where it is the
     * toggle or remove callback.
     */
    constructor(first: Any?, second: Function0<*>?, flag: Boolean, kind: Int) : this(kind, first, second, flag)

    /**
     * Returns Unit or throws; when first, second, arg2 or arg3 do not match what the kind expects,
     * the cast in that branch throws ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any = when (kind) {
        // Kind 0 has no body here and rejects every call.
        0 -> throw IllegalArgumentException("kind 0 is library code, moved to LibraryDropdownSizeMeasure")
        1 -> {
            val leadingLabel = first as String
            val state = second as p2.y0_2<Any?>
            // arg1 is not read after this cast, but a caller must still pass a p1.s0_2 or the cast
            // throws.
            val buttonScope = arg1 as p1.s0_2
            val composer = arg2 as p2.r_2
            val intValue = arg3 as Int
            // The body runs only when O accepts bit 0 of intValue together with the test that bits
            // 0 and 4 are not exactly 16; for intValue 16 that test is false, for 0 or 17 it is
            // true. Otherwise R is called and nothing below is emitted.
            if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                // state must hold a PaymentUiState; its integration state decides which label
                // shows.
                val u = (state.value as PaymentUiState).integrationUiState
                val isProcessing = flag
                // The progress content replaces the label only while flag is set and integration
                // is not Idle; with flag false the leading label shows even mid-integration.
                if (isProcessing && u !is IntegrationUiState.Idle) {
                    composer.W(1896631429)
                    m2.t4_2.a(
                        androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 18f),
                        0L, 2f, 0L, 0, 0.0f, composer, 390, 58
                    )
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.o(8f), composer)
                    // Launching and AwaitingExternalResult carry their own label; any other
                    // non-Idle state falls back to the fixed text.
                    val label = when (u) {
                        is IntegrationUiState.Launching -> u.label
                        is IntegrationUiState.AwaitingExternalResult -> u.label
                        else -> "Processing..."
                    }
                    m2.y6_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    composer.q(false)
                } else {
                    composer.W(1897433213)
                    m2.y6_2.b(leadingLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    composer.q(false)
                }
            } else {
                composer.R()
            }
            Unit
        }
        2 -> {
            val option = first as PaymentMethodOption
            val onToggle = second as Function0<*>
            val composer = arg2 as p2.r_2
            val intValue = arg3 as Int
            if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                val rowModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), 16f, 12f
                )
                val rowPolicy = p1.q0_2.a(p1.i_2.g, b3.d_2.N1, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.m()
                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                // nodeFactory and the a4.k setters taken below are reused for the nested column,
                // so both nodes go through the same sequence.
                val nodeFactory = a4.k.b
                // Emit the row node: create it when inserting, otherwise reuse the existing one.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = a4.k.f
                p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                val setLocals = a4.k.e
                p2.b_2.x(rowLocals, setLocals, composer)
                val setKeyHash = a4.k.g
                // The e2_2.o call runs when S is set or when the value from L differs from the
                // current key hash, so a reused node is only updated when its hash changed.
                if (composer.S || composer.L() != rowKeyHash) {
                    com.google.android.gms.internal.measurement.e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = a4.k.d
                p2.b_2.x(rowMaterialized, setModifier, composer)
                if (!(1.0f > 0.0)) {
                    q1.a_2.a("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill true gives the text column the width the row's other child
                // leaves over.
                val weightModifier = LayoutWeightElement(1.0f, true)
                val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.m()
                val columnMaterialized = b3.a_2.c(weightModifier, composer)
                // Emit the weighted column node inside the row.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                p2.b_2.x(columnLocals, setLocals, composer)
                if (composer.S || composer.L() != columnKeyHash) {
                    com.google.android.gms.internal.measurement.e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                p2.b_2.x(columnMaterialized, setModifier, composer)
                val method = option.method
                val integrationRequirement = option.requirement
                val displayName = method.displayName
                val typographyLocal = m2.g7_2.a
                m2.y6_2.b(
                    displayName, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    (composer.k(typographyLocal) as m2.f7_2).j, composer, 0, 0, 131070
                )
                // The requirement description appears only when flag is set and the option has a
                // requirement; both branches end at the same q(false) after their distinct W
                // calls.
                if (flag && integrationRequirement != null) {
                    composer.W(125879619)
                    val description = integrationRequirement.description
                    val descriptionStyle = (composer.k(typographyLocal) as m2.f7_2).l
                    m2.y6_2.b(
                        description, null, (composer.k(m2.h1_2.a) as m2.g1_2).w, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, descriptionStyle, composer, 0, 0, 131066
                    )
                } else {
                    composer.W(121314497)
                }
                composer.q(false)
                composer.q(true)
                val isActive = option.enabled
                // The callback wrapper is rebuilt only when g(onToggle) returns true or L returns
                // p2.m_2.a by identity; in every other pass the value returned by L is reused as
                // is, and a new wrapper is handed to h0.
                val toggleChanged = composer.g(onToggle)
                var onCheckedChange = composer.L()
                if (toggleChanged || onCheckedChange === p2.m_2.a) {
                    onCheckedChange = ToggleOnCheckedChange(4, onToggle)
                    composer.h0(onCheckedChange)
                }
                // Receives option.enabled as its first argument and !flag as its fourth, so the
                // same flag that reveals the description also inverts that argument.
                androidx.compose.material3.b_2.a(isActive, onCheckedChange as Function1<*, *>, null, !flag, null, composer, 0, 108)
                composer.q(true)
            } else {
                composer.R()
            }
            Unit
        }
        3 -> {
            // moneyTypeCode picks the label shown on the left and paymentAmount the number in the
            // inner row.
            val payment = first as Payment
            val onRemove = second as Function0<*>?
            val composer = arg2 as p2.r_2
            val intValue = arg3 as Int
            if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                val rowModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), 16f
                )
                val arrangement = p1.i_2.g
                val verticalAlignment = b3.d_2.N1
                val rowPolicy = p1.q0_2.a(arrangement, verticalAlignment, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.m()
                val rowMaterialized = b3.a_2.c(rowModifier, composer)
                val nodeFactory = a4.k.b
                // Emit the outer row node: create it when inserting, otherwise reuse the existing one.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                val setMeasurePolicy = a4.k.f
                p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                val setLocals = a4.k.e
                p2.b_2.x(rowLocals, setLocals, composer)
                val setKeyHash = a4.k.g
                if (composer.S || composer.L() != rowKeyHash) {
                    com.google.android.gms.internal.measurement.e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = a4.k.d
                p2.b_2.x(rowMaterialized, setModifier, composer)
                // Known money type codes map to readable names; any other code, e.g. "Voucher", is
                // shown unchanged, and "Beltalix" maps to itself.
                val methodLabel = when (payment.moneyTypeCode) {
                    "Cash" -> "Cash Payment"
                    "BankTransfer" -> "Bank Transfer"
                    "Card" -> "Card Payment"
                    "MobileWallet" -> "Mobile Wallet"
                    "Beltalix" -> "Beltalix"
                    else -> payment.moneyTypeCode
                }
                m2.y6_2.b(methodLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                // The inner row reuses the outer row's verticalAlignment, so amount and remove
                // content line up with the method label.
                val innerPolicy = p1.q0_2.a(p1.i_2.g(8f), verticalAlignment, composer, 54)
                val innerKeyHash = composer.T.hashCode()
                val innerLocals = composer.m()
                val innerMaterialized = b3.a_2.c(b3.q_2.i, composer)
                // Emit the inner row node holding the amount and the optional remove button.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(innerPolicy, setMeasurePolicy, composer)
                p2.b_2.x(innerLocals, setLocals, composer)
                if (composer.S || composer.L() != innerKeyHash) {
                    com.google.android.gms.internal.measurement.e2_2.o(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                p2.b_2.x(innerMaterialized, setModifier, composer)
                // String.format without a Locale uses the default format locale, so 12.5 shows as
                // 12.50 or 12,50 depending on it; Arrays.copyOf of the one-element array yields an
                // equal one-element array for the vararg spread.
                m2.y6_2.b(
                    String.format("%.2f", *Arrays.copyOf(arrayOf(payment.paymentAmount), 1)), null,
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142
                )
                // The remove content is emitted only for a non-null onRemove; flag is passed
                // through as its third argument.
                if (onRemove != null) {
                    composer.W(708335919)
                    val removeIconContent = ReceiptScreens.removeIconContent
                    m2.x4_2.h(onRemove, null, flag, null, null, removeIconContent, composer, 1572864, 58)
                } else {
                    composer.W(674312365)
                }
                composer.q(false)
                // The two q(true) calls follow the inner and then the outer node emission, in
                // reverse of their opening order.
                composer.q(true)
                composer.q(true)
            } else {
                composer.R()
            }
            Unit
        }
        else -> {
            // Any kind other than 0 to 3, including negative values, lands here and expects two
            // strings.
            val label = first as String
            val value = second as String
            val composer = arg2 as p2.r_2
            val intValue = arg3 as Int
            if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                val columnModifier = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.m()
                val columnMaterialized = b3.a_2.c(columnModifier, composer)
                val nodeFactory = a4.k.b
                // Emit the column node: create it when inserting, otherwise reuse the existing one.
                composer.a0()
                if (composer.S) {
                    composer.l(nodeFactory)
                } else {
                    composer.k0()
                }
                p2.b_2.x(columnPolicy, a4.k.f, composer)
                p2.b_2.x(columnLocals, a4.k.e, composer)
                val setKeyHash = a4.k.g
                if (composer.S || composer.L() != columnKeyHash) {
                    com.google.android.gms.internal.measurement.e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                p2.b_2.x(columnMaterialized, a4.k.d, composer)
                val typographyLocal = m2.g7_2.a
                val labelStyle = (composer.k(typographyLocal) as m2.f7_2).n
                val labelColor: Long
                // flag picks color z for both label and value; otherwise the label uses s and the
                // value q, each chosen between its own W call and q(false).
                if (flag) {
                    composer.W(1295984649)
                    labelColor = (composer.k(m2.h1_2.a) as m2.g1_2).z
                    composer.q(false)
                } else {
                    composer.W(1295986697)
                    labelColor = (composer.k(m2.h1_2.a) as m2.g1_2).s
                    composer.q(false)
                }
                m2.y6_2.b(label, null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131066)
                val valueStyle = (composer.k(typographyLocal) as m2.f7_2).e
                // The value line adds valueWeight and a different style from the label, so it
                // stands out beneath it.
                val valueWeight = p4.u_2.K1
                val valueColor: Long
                if (flag) {
                    composer.W(1295994633)
                    valueColor = (composer.k(m2.h1_2.a) as m2.g1_2).z
                    composer.q(false)
                } else {
                    composer.W(1295996674)
                    valueColor = (composer.k(m2.h1_2.a) as m2.g1_2).q
                    composer.q(false)
                }
                m2.y6_2.b(
                    value, null, valueColor, 0L, valueWeight, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composer,
                    1572864, 0, 131002
                )
                composer.q(true)
            } else {
                composer.R()
            }
            Unit
        }
    }
}
