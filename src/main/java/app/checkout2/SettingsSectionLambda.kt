/*
 * Builds the buyer-information section as a three-argument callable that takes a box, a composer
 * and a change mask. The section is a padded column with a heading and three text fields for buyer
 * name, TIN and VAT, each reading a holder's value and writing edits back through a callback. When
 * both a customer repository and an API client were supplied, a checkbox row follows whose label
 * reads Save or Update depending on the selected customer. The constructor stores its seven
 * arguments in untyped fields and fixes id to 0, and invoke casts them back by position before
 * dispatching on id. Any other id throws instead of rendering.
 */
package app.checkout2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.repository.CustomerRepositoryImpl
import app.prinezo.api.PrinezoApi2
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i4_2
import app.payment.ui.x0_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import p1.l0_2
import p1.q0_2
import app.bridge2.y0_2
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
import p2.S
import p2.T
import app.payment.ui.h
import app.payment.ui.k_2
import app.payment.ui.l

/**
 * Card and screen contents: buyer information (0), price preview calculator (1)
 * and the printer bridge settings (2).
 */
class SettingsSectionLambda : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. The only constructor shown sets it to 0, which is the sole
     * branch that renders anything.
     */
    @JvmField val id: Int
    /**
     * The seven fields are untyped and not filled in parameter order: first holds buyerVat, second
     * saveCustomer and third buyerName. Any change to the constructor must keep the casts in
     * invoke matching.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    @Suppress("UNCHECKED_CAST")
    override fun invoke(box: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These casts throw ClassCastException when the caller passes a different composer type or
        // a non-Int mask, before any UI call is made.
        val composer = composerArg as p2.r_2
        var changed = changedArg as Int

        when (id) {
            0 -> { // Basic field settings
                val buyerName = third as y0_2<String>
                val buyerTin = fourth as y0_2<String>
                val buyerVat = first as y0_2<String>
                val customerRepository = sixth as CustomerRepositoryImpl?
                val prinezoApi = seventh as PrinezoApi2?
                val saveCustomer = second as y0_2<Boolean>
                val selectedCustomer = fifth as y0_2<*>

                // Rendering is skipped only when bit 0 of changed is clear and the masked bits
                // equal exactly 16. For example, changed = 0x10 gives 0x10 and 0x11 = 16 and bit 0
                // clear, so the else branch runs; changed = 0 gives 0, which is not 16, so the
                // column is built.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // This base modifier is reused for every field, the checkbox row and the
                    // checkbox, each given its own string tag.
                    val modifier = b3.q_2.i
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                    // Used twice: as the column's vertical gap and as the width of the spacer
                    // between the checkbox and its label.
                    val spacing = 8f
                    val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val columnModifier = b3.a_2.c(paddedModifier, composer)
                    val nodeFactory = a4.k.b
                    // The node setup runs in a fixed order: composer.a0, then the S-dependent
                    // call, then measure policy, local map, key hash and modifier. The row below
                    // repeats the same order with the same setter objects.
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = a4.k.f
                    p2.b_2.x(columnPolicy, setMeasurePolicy, composer)
                    val setLocalMap = a4.k.e
                    p2.b_2.x(localMap, setLocalMap, composer)
                    val setKeyHash = a4.k.g
                    // The key-hash setter is called only when S is true or the stored value
                    // differs from keyHash, so an unchanged hash is not written again.
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(columnModifier, setModifier, composer)
                    val typography = g7_2.a
                    y6_2.b("Basic Information", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as f7_2).h, composer, 6, 0, 131070)

                    val buyerNameValue = buyerName.value
                    val buyerNameModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "buyerNameField")
                    // The callback is rebuilt when buyerName differs from what composer.g last saw
                    // or when composer.L returns the p2.m_2.a sentinel. Otherwise the stored
                    // lambda is reused, and it must be read before composer.h0 stores the new one.
                    val buyerNameChanged = composer.g(buyerName)
                    var onBuyerNameChange = composer.L()
                    val empty = p2.m_2.a
                    if (buyerNameChanged || onBuyerNameChange == empty) {
                        onBuyerNameChange = { text: String -> buyerName.value = text }
                        composer.h0(onBuyerNameChange)
                    }
                    // Each text field gets the same trailing integer arguments, and only the
                    // value, callback, tagged modifier and label differ between the three calls.
                    i4_2.a(buyerNameValue, onBuyerNameChange as (String) -> Unit, buyerNameModifier, false, false, null,
                        CustomerFieldLabels.buyerNameLabel, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)

                    val buyerTinValue = buyerTin.value
                    val buyerTinModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "buyerTinField")
                    val buyerTinChanged = composer.g(buyerTin)
                    var onBuyerTinChange = composer.L()
                    if (buyerTinChanged || onBuyerTinChange == empty) {
                        onBuyerTinChange = { text: String -> buyerTin.value = text }
                        composer.h0(onBuyerTinChange)
                    }
                    i4_2.a(buyerTinValue, onBuyerTinChange as (String) -> Unit, buyerTinModifier, false, false, null,
                        CustomerFieldLabels.buyerTinLabel, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)

                    val buyerVatValue = buyerVat.value
                    val buyerVatModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "buyerVatField")
                    val buyerVatChanged = composer.g(buyerVat)
                    var onBuyerVatChange = composer.L()
                    if (buyerVatChanged || onBuyerVatChange == empty) {
                        onBuyerVatChange = { text: String -> buyerVat.value = text }
                        composer.h0(onBuyerVatChange)
                    }
                    i4_2.a(buyerVatValue, onBuyerVatChange as (String) -> Unit, buyerVatModifier, false, false, null,
                        CustomerFieldLabels.buyerVatLabel, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)

                    // The save/update row appears only when both customerRepository and prinezoApi
                    // are non-null. With either one missing, only the three text fields are shown.
                    if (customerRepository != null && prinezoApi != null) {
                        // Each branch of the repository/API check passes its own constant to
                        // composer.W, and both paths reach composer.q(false) afterwards.
                        composer.W(-1921660604)
                        val rowModifier = androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "saveCustomerCheckboxRow")
                        val verticalAlignment = b3.d_2.N1
                        // The row is laid out with the vertical alignment taken from b3.d_2.N1 and
                        // the horizontal arrangement p1.i_2.a.
                        val rowPolicy = q0_2.a(p1.i_2.a, verticalAlignment, composer, 48)
                        val rowKeyHash = composer.T.hashCode()
                        val rowLocalMap = composer.m()
                        val rowMaterialized = b3.a_2.c(rowModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(rowPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(rowLocalMap, setLocalMap, composer)
                        if (composer.S || composer.L() != rowKeyHash) {
                            e2_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        p2.b_2.x(rowMaterialized, setModifier, composer)
                        val isChecked = saveCustomer.value
                        var onCheckedChange = composer.L()
                        // Unlike the text-field callbacks, this lambda and onLabelClick are
                        // rebuilt only on the sentinel check, with no change check on
                        // saveCustomer.
                        if (onCheckedChange == empty) {
                            onCheckedChange = { checked: Boolean -> saveCustomer.value = checked }
                            composer.h0(onCheckedChange)
                        }
                        x0_2.a(isChecked, onCheckedChange as (Boolean) -> Unit,
                            androidx.compose.ui.platform.a_2.a(modifier, "saveCustomerCheckbox"), false, null, composer,
                            432, 56)
                        p1.c_2.a(androidx.compose.foundation.layout.c_2.o(spacing), composer)
                        // A non-null selectedCustomer value gives "Update Customer", and null
                        // gives "Save Customer". The label text itself does not affect what the
                        // checkbox stores.
                        val label = if (selectedCustomer.value != null) "Update Customer" else "Save Customer"
                        val labelStyle = (composer.k(typography) as f7_2).k_2
                        if (!(1.0f > 0.0)) {
                            q1.a_2.a("invalid weight; must be greater than zero")
                        }
                        // A weight of 1.0f with fill set to true lets the label take the width
                        // left in the row after the checkbox and spacer.
                        val weightElement = LayoutWeightElement(1.0f, true)
                        var onLabelClick = composer.L()
                        if (onLabelClick == empty) {
                            // Tapping the label toggles the checkbox as well
                            onLabelClick = { saveCustomer.value = !saveCustomer.value }
                            composer.h0(onLabelClick)
                        }
                        y6_2.b(label, androidx.compose.foundation.a_2.c(15, weightElement, null, onLabelClick as () -> Unit, false),
                            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131068)
                        // This closes the row, while the q(false) below closes the W group and the
                        // final q(true) closes the column, so removing or reordering any of them
                        // unbalances the calls.
                        composer.q(true)
                    } else {
                        composer.W(-1939842011)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    // Reached when the mask check on changed fails, so no column, fields or row
                    // are emitted on this call.
                    composer.R()
                }
            }

            // Id 1 and every other non-zero id throw IllegalArgumentException and render nothing.
            // Only branch 0 reaches the return below.
            1 -> throw IllegalArgumentException("id 1 is an unbuilt own branch, moved to UnbuiltSettingsSectionLambdas")

            else -> throw IllegalArgumentException("id $id is an unbuilt own branch, moved to UnbuiltSettingsSectionLambdas")
        }
        return Unit
    }

    /**
     * Every argument is stored without checks. The two nullable services only decide whether the
     * checkbox row is shown, and neither is called in invoke.
     */
    constructor(
        buyerName: y0_2<String>,
        buyerTin: y0_2<String>,
        buyerVat: y0_2<String>,
        customerRepository: CustomerRepositoryImpl?,
        prinezoApi: PrinezoApi2?,
        saveCustomer: y0_2<Boolean>,
        selectedCustomer: y0_2<*>
    ) {
        id = 0
        third = buyerName
        fourth = buyerTin
        first = buyerVat
        sixth = customerRepository
        seventh = prinezoApi
        second = saveCustomer
        fifth = selectedCustomer
    }
}
