/*
 * Draws one of two settings panels, chosen by the id that its constructor sets. Id 1 draws a
 * padded column with a bold title, a base-price field, a currency dropdown and, when a tiered
 * price is given, three rows of list, sale and discount amounts in USD and local currency. Every
 * other id draws a scrollable bridge settings column: an intro text, a config card, name and port
 * fields, a printer picker, a test-print button and two more buttons, a second card and setup
 * steps that quote the port. Both constructors fill the same seven untyped fields but in different
 * orders, so each branch of invoke casts them back in its own constructor's order. Edit callbacks
 * and field states are cached through the composer and rebuilt only when the values they capture
 * change.
 */
package app.checkout2

import androidx.compose.foundation.layout.LayoutWeightElement
import app.bridge3.BridgeConfig
import app.cards.CardContentLambda
import app.init.CommonUtils
import app.daldara.PricingDropdownContent
import app.daldara.SettingsComposables
import app.repository.CustomerRepositoryImpl
import app.sections.SectionContentLambda
import app.ui.scroll.ScrollHelper
import app.ui.settings.bridge.BridgeFieldChange
import app.print.BridgeSettingsViewModel
import app.print.PrinterComposables
import app.prinezo.api.PrinezoApi2
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i4_2
import app.payment.ui.x0_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.TieredPriceStructure
import p1.l0_2
import p1.q0_2
import app.bridge2.y0_2
import app.screen.k0_2
import java.text.Format
import java.text.NumberFormat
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
 * Own branches of app.checkout2.SettingsSectionLambda that nothing in the program builds: the price
 * preview (id 1) and the printer bridge settings (id 2 and any other id), with the two constructors
 * that set those ids. Only HomeScreenContent builds SettingsSectionLambda, with id 0 (the buyer
 * information card). Their lines stand here unchanged, out of the build; SettingsSectionLambda
 * throws IllegalArgumentException for these ids.
 */
class UnbuiltSettingsSectionLambdas : (Any?, Any?, Any?) -> Any? {
    /**
     * Only id 1 selects the price preview. Every other value, including the 2 set by the bridge
     * constructor, falls into the bridge branch.
     */
    @JvmField val id: Int
    /**
     * These seven slots are untyped and their meaning depends on id. A cast in invoke that does
     * not match the constructor's storing order throws ClassCastException.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val seventh: Any?

    constructor(
        onBasePriceChange: (String) -> Unit,
        tieredPrice: TieredPriceStructure?,
        basePrice: y0_2<String>,
        currencyExpanded: y0_2<Boolean>,
        currency: String,
        onCurrencySelected: (String) -> Unit,
        format: NumberFormat
    ) {
        // This constructor stores its arguments in parameter order, first to seventh, and the
        // preview branch reads them back in that same order.
        id = 1
        first = onBasePriceChange
        second = tieredPrice
        third = basePrice
        fourth = currencyExpanded
        fifth = currency
        sixth = onCurrencySelected
        seventh = format
    }

    /**
     * The unchecked casts are needed because every slot is Any? and every callback is stored as a
     * plain function type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(box: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // The second and third arguments must be a p2.r_2 and an Int; any other type fails here
        // before anything is drawn.
        val composer = composerArg as p2.r_2
        var changed = changedArg as Int

        when (id) {
            // The box argument is not read in this branch; only the bridge branch uses it as
            // padding.
            1 -> { // Currency preview
                val onBasePriceChange = first as (String) -> Unit
                val tieredPrice = second as TieredPriceStructure?
                val basePrice = third as y0_2<String>
                val currencyExpanded = fourth as y0_2<Boolean>
                val currency = fifth as String
                val onCurrencySelected = sixth as (String) -> Unit
                val format: Format = seventh as NumberFormat

                // When composer.O returns false for these bits, the else branch calls composer.R()
                // and none of the panel below is drawn.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // The same 16f is used for the outer padding and for the gap between the
                    // column's children.
                    val spacing = 16f
                    val modifier = b3.q_2.i
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing)
                    val arrangement = p1.i_2.g(spacing)
                    val horizontalAlignment = b3.d_2.P1
                    val columnPolicy = p1.p_2.a(arrangement, horizontalAlignment, composer, 6)
                    // The same node sequence repeats for every column and row in this file. A
                    // policy, key hash, local map and modifier are taken first. Then composer.S
                    // chooses between l(nodeFactory) and k0(). The four values are then applied
                    // through p2.b_2.x and e2_2.o with the a4.k setters, and the key hash is
                    // applied only when composer.S is true or composer.L() differs from it.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val columnModifier = b3.a_2.c(paddedModifier, composer)
                    val nodeFactory = a4.k.b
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
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = a4.k.d
                    p2.b_2.x(columnModifier, setModifier, composer)
                    // The title style comes from property h of the f7_2 object read through
                    // composer.k(g7_2.a).
                    val titleStyle = (composer.k(g7_2.a) as f7_2).h
                    val boldWeight = p4.u_2.K1
                    y6_2.b("Preview Calculator", null, 0L, 0L, boldWeight, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                        composer, 1572870, 0, 131006)

                    val basePriceValue = basePrice.value
                    val basePriceModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "previewBasePriceField")
                    // The input callback is rebuilt when composer.g reports a new
                    // onBasePriceChange or when the cached value equals p2.m_2.a. The callback
                    // writes the text into basePrice before forwarding it, so the field keeps what
                    // was typed even if the caller ignores it. For example, typing "12.5" sets
                    // basePrice.value to "12.5" and then calls onBasePriceChange("12.5").
                    val callbackChanged = composer.g(onBasePriceChange)
                    var onBasePriceInput = composer.L()
                    val empty = p2.m_2.a
                    if (callbackChanged || onBasePriceInput == empty) {
                        onBasePriceInput = { text: String ->
                            basePrice.value = text
                            onBasePriceChange(text)
                        }
                        composer.h0(onBasePriceInput)
                    }
                    i4_2.a(basePriceValue, onBasePriceInput as (String) -> Unit, basePriceModifier, false, false, null,
                        SettingsComposables.basePriceLabel, null, null, null, null, false, null,
                        null, null, false, 0, 0, null, null, composer, 1573248, 0, 8388536)

                    val expanded = currencyExpanded.value
                    // Unlike the price callback, this one has no change check. It is rebuilt only
                    // when the cached value equals p2.m_2.a, so it keeps the currencyExpanded it
                    // first captured.
                    var onExpandedChange = composer.L()
                    if (onExpandedChange == empty) {
                        onExpandedChange = { isExpanded: Boolean -> currencyExpanded.value = isExpanded }
                        composer.h0(onExpandedChange)
                    }
                    // The dropdown's content is a PricingDropdownContent with 1, the current
                    // currency, the selection callback and currencyExpanded, wrapped by x2.g_2.d
                    // under its own key.
                    m2.o2_2.a(expanded, onExpandedChange as (Boolean) -> Unit,
                        androidx.compose.ui.platform.a_2.a(modifier, "previewCurrencyDropdown"),
                        x2.g_2.d(-2018163615, PricingDropdownContent(1, currency, onCurrencySelected, currencyExpanded), composer),
                        composer, 3504, 0)

                    // A null tieredPrice runs only the W/q pair keyed 608904430 and no breakdown
                    // appears. A non-null one uses key 608904431 and builds the breakdown column.
                    if (tieredPrice == null) {
                        composer.W(608904430)
                        composer.q(false)
                    } else {
                        composer.W(608904431)
                        // The breakdown column puts 8f between its rows, against 16f in the outer
                        // column.
                        val breakdownPolicy = p1.p_2.a(p1.i_2.g(8f), horizontalAlignment, composer, 6)
                        val breakdownKeyHash = composer.T.hashCode()
                        val breakdownLocalMap = composer.m()
                        val breakdownModifier = b3.a_2.c(modifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(breakdownPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(breakdownLocalMap, setLocalMap, composer)
                        if (composer.S || composer.L() != breakdownKeyHash) {
                            e2_2.o(breakdownKeyHash, composer, breakdownKeyHash, setKeyHash)
                        }
                        p2.b_2.x(breakdownModifier, setModifier, composer)

                        // Each of the three rows is full width and holds a plain label followed by
                        // a value text tagged for tests. The rows share rowArrangement,
                        // rowAlignment and nodeFactory.
                        val listRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val rowArrangement = p1.i_2.g
                        val rowAlignment = b3.d_2.M1
                        val listRowPolicy = q0_2.a(rowArrangement, rowAlignment, composer, 6)
                        val listRowKeyHash = composer.T.hashCode()
                        val listRowLocalMap = composer.m()
                        val listRowMaterialized = b3.a_2.c(listRowModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(listRowPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(listRowLocalMap, setLocalMap, composer)
                        if (composer.S || composer.L() != listRowKeyHash) {
                            e2_2.o(listRowKeyHash, composer, listRowKeyHash, setKeyHash)
                        }
                        p2.b_2.x(listRowMaterialized, setModifier, composer)
                        y6_2.b("List Price:", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142)
                        // The value joins the two formatted amounts with " / ". For example, if
                        // format renders listPriceUsd as "10.00" and listPriceLocal as "180.00",
                        // the row shows "10.00 / 180.00".
                        y6_2.b(CommonUtils.concat3(format.format(tieredPrice.listPriceUsd), " / ",
                            format.format(tieredPrice.listPriceLocal)),
                            androidx.compose.ui.platform.a_2.a(modifier, "previewListPrice"), 0L, 0L, boldWeight, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 1572912, 0, 262076)
                        composer.q(true)

                        val saleRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val saleRowPolicy = q0_2.a(rowArrangement, rowAlignment, composer, 6)
                        val saleRowKeyHash = composer.T.hashCode()
                        val saleRowLocalMap = composer.m()
                        val saleRowMaterialized = b3.a_2.c(saleRowModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(saleRowPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(saleRowLocalMap, setLocalMap, composer)
                        if (composer.S || composer.L() != saleRowKeyHash) {
                            e2_2.o(saleRowKeyHash, composer, saleRowKeyHash, setKeyHash)
                        }
                        p2.b_2.x(saleRowMaterialized, setModifier, composer)
                        y6_2.b("Sale Price:", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142)
                        y6_2.b(CommonUtils.concat3(format.format(tieredPrice.salePriceUsd), " / ",
                            format.format(tieredPrice.salePriceLocal)),
                            androidx.compose.ui.platform.a_2.a(modifier, "previewSalePrice"), 0L, 0L, boldWeight, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 1572912, 0, 262076)
                        composer.q(true)

                        val discountRowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                        val discountRowPolicy = q0_2.a(rowArrangement, rowAlignment, composer, 6)
                        val discountRowKeyHash = composer.T.hashCode()
                        val discountRowLocalMap = composer.m()
                        val discountRowMaterialized = b3.a_2.c(discountRowModifier, composer)
                        composer.a0()
                        if (composer.S) {
                            composer.l(nodeFactory)
                        } else {
                            composer.k0()
                        }
                        p2.b_2.x(discountRowPolicy, setMeasurePolicy, composer)
                        p2.b_2.x(discountRowLocalMap, setLocalMap, composer)
                        if (composer.S || composer.L() != discountRowKeyHash) {
                            e2_2.o(discountRowKeyHash, composer, discountRowKeyHash, setKeyHash)
                        }
                        p2.b_2.x(discountRowMaterialized, setModifier, composer)
                        y6_2.b("Discount:", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142)
                        // The discount value is drawn without boldWeight, unlike the list and sale
                        // values, and so takes different flag numbers.
                        y6_2.b(CommonUtils.concat3(format.format(tieredPrice.discountUsd), " / ",
                            format.format(tieredPrice.discountLocal)),
                            androidx.compose.ui.platform.a_2.a(modifier, "previewDiscount"), 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140)
                        composer.q(true)
                        composer.q(true)
                        composer.q(false)
                    }
                    composer.q(true)
                } else {
                    composer.R()
                }
            }

            else -> { // Bridge settings
                // The fields are read in the bridge constructor's storing order: third is the view
                // model, fourth the first button's action, and first the second button's action.
                val viewModel = third as BridgeSettingsViewModel
                val onFirstButtonClick = fourth as () -> Unit
                val onSecondButtonClick = first as () -> Unit
                val config = second as y0_2<BridgeConfig>
                val pairedPrinters = fifth as y0_2<List<*>>
                val secondCardPrimaryState = sixth as y0_2<*>
                val secondCardSecondaryState = seventh as y0_2<*>
                // In this branch the box argument is the padding, as an l0_2; the preview branch
                // does not read it.
                val padding = box as l0_2

                // When the two low flag bits above bit 0 of changed are clear, they are filled
                // from composer.g(padding). For example, changed 0 with a new padding becomes 4,
                // and an unchanged padding gives 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(padding)) 4 else 2)
                }
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The padding from box is applied first, then 16f more padding, then the
                    // scroll state, in that order.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.c_2.c, padding)
                    val spacing = 16f
                    val scrollModifier = ScrollHelper.scrollable(
                        androidx.compose.foundation.layout.a_2.k(paddedModifier, spacing), ScrollHelper.scrollState(composer))
                    val columnPolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val columnModifier = b3.a_2.c(scrollModifier, composer)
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
                    p2.b_2.x(columnModifier, a4.k.d, composer)
                    y6_2.b("Lets Valsalia (or any device on the LAN) send orders " +
                            "to the Bluetooth printer paired to this tablet.",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                    // The first card's content is a CardContentLambda built over the view model
                    // and the config state.
                    x4_2.c(null, null, x4_2.p(composer), null, null,
                        x2.g_2.d(-74520792, CardContentLambda(viewModel, 22, config), composer), composer,
                        196608, 27)
                    x4_2.g(null, 0.0f, 0L, composer, 0)

                    // Local edit states are re-created whenever the saved config changes
                    val nameChanged = composer.g(config.value.name)
                    // Between changes to the saved name, the cached state keeps whatever the user
                    // has typed. When composer.g reports a new config name, the state is rebuilt
                    // and any unsaved typing is replaced.
                    var nameState = composer.L()
                    val empty = p2.m_2.a
                    if (nameChanged || nameState == empty) {
                        nameState = p2.b_2.t(config.value.name)
                        composer.h0(nameState)
                    }
                    val nameField = nameState as y0_2<String>
                    val nameValue = nameField.value
                    val modifier = b3.q_2.i
                    val nameModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    // The handler is rebuilt when the field state or the view model changes. The
                    // name handler takes (viewModel, nameField) and the port handler takes
                    // (portField, viewModel); since the types differ, each argument order calls a
                    // different BridgeFieldChange constructor.
                    val nameInputChanged = composer.g(nameField) or composer.i(viewModel)
                    var onNameChange = composer.L()
                    if (nameInputChanged || onNameChange == empty) {
                        onNameChange = BridgeFieldChange(viewModel, nameField)
                        composer.h0(onNameChange)
                    }
                    i4_2.a(nameValue, onNameChange as (String) -> Unit, nameModifier, false, false, null,
                        PrinterComposables.nameFieldLabel, null, null, null, null, false, null,
                        null, null, true, 0, 0, null, null, composer, 1573248, 12582912, 8257464)

                    // The port is held as text made with toString. For example, a saved port 8080
                    // shows as "8080", and the state is rebuilt when composer.e reports a new
                    // port.
                    val portChanged = composer.e(config.value.port)
                    var portState = composer.L()
                    if (portChanged || portState == empty) {
                        portState = p2.b_2.t(config.value.port.toString())
                        composer.h0(portState)
                    }
                    val portField = portState as y0_2<String>
                    val portValue = portField.value
                    // These keyboard options go only to the port field; the name field passes null
                    // in that position.
                    val numberKeyboard = k0_2(0, 3, 123)
                    val portModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val portInputChanged = composer.g(portField) or composer.i(viewModel)
                    var onPortChange = composer.L()
                    if (portInputChanged || onPortChange == empty) {
                        onPortChange = BridgeFieldChange(portField, viewModel)
                        composer.h0(onPortChange)
                    }
                    i4_2.a(portValue, onPortChange as (String) -> Unit, portModifier, false, false, null,
                        PrinterComposables.portFieldLabel, null, null, null, null, false,
                        null, numberKeyboard, null, true, 0, 0, null, null, composer, 1573248, 12779520, 8224696)

                    // The picker gets the current paired list and the saved selection. Its
                    // callback is the bound reference viewModel::selectPrinter, rebuilt when the
                    // view model changes.
                    val printers = pairedPrinters.value
                    val selectedPrinter = config.value.selectedPrinter
                    val selectChanged = composer.i(viewModel)
                    var onSelectPrinter = composer.L()
                    if (selectChanged || onSelectPrinter == empty) {
                        val reference = viewModel::selectPrinter
                        composer.h0(reference)
                        onSelectPrinter = reference
                    }
                    PrinterComposables.PrinterPicker(printers, selectedPrinter, onSelectPrinter as (Any?) -> Unit, composer, 0)
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 8f), composer)

                    val testPrintChanged = composer.i(viewModel)
                    var onTestPrint = composer.L()
                    if (testPrintChanged || onTestPrint == empty) {
                        onTestPrint = viewModel::testPrint
                        composer.h0(onTestPrint)
                    }
                    // Test print is enabled only when the config is enabled and hasPrinter() is
                    // true. The two buttons that follow pass a constant false in the same
                    // position.
                    val canTestPrint = config.value.enabled && config.value.hasPrinter()
                    val testPrintModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    x4_2.k(onTestPrint as () -> Unit, testPrintModifier, canTestPrint, null, null, null, null,
                        PrinterComposables.testPrintLabel, composer, 805306416, 504)
                    x4_2.k(onFirstButtonClick, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, null, null,
                        null, null, PrinterComposables.firstButtonLabel, composer, 805306416, 508)
                    x4_2.k(onSecondButtonClick, androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), false, null, null,
                        null, null, PrinterComposables.secondButtonLabel, composer, 805306416, 508)
                    x4_2.g(null, 0.0f, 0L, composer, 0)
                    // The second card's content is a SectionContentLambda built over the view
                    // model and the two card states.
                    x4_2.c(null, null, x4_2.p(composer), null, null,
                        x2.g_2.d(-572839137,
                            SectionContentLambda(viewModel, secondCardPrimaryState, secondCardSecondaryState, 12), composer),
                        composer, 196608, 27)

                    // The port in step 3 is read from the saved config, not from the port field
                    // the user may be editing.
                    val note = "3. IP: this tablet's WiFi IP · Port: ${config.value.port}"

                    // The setup steps use style l from the same f7_2 object, where the preview
                    // title uses h.
                    y6_2.b("How to point Valsalia here:\n" +
                            "1. In Valsalia Back Office → Printers → Add printer\n" +
                            "2. Connection: Network · Model: ESC/POS · Width: 80mm\n" +
                            "$note\n" +
                            "4. Assign categories that should print here (e.g. food → Kitchen)",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.k(g7_2.a) as f7_2).l,
                        composer, 0, 0, 131070)
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
        // invoke always returns Unit, whichever branch ran.
        return Unit
    }

    /**
     * This constructor sets id 2, which reaches the bridge branch because every id other than 1
     * goes there. It stores onSecondButtonClick in first and onFirstButtonClick in fourth, and
     * invoke's reads rely on exactly this layout.
     */
    constructor(
        viewModel: BridgeSettingsViewModel,
        onFirstButtonClick: () -> Unit,
        onSecondButtonClick: () -> Unit,
        config: y0_2<BridgeConfig>,
        pairedPrinters: y0_2<List<*>>,
        secondCardPrimaryState: y0_2<*>,
        secondCardSecondaryState: y0_2<*>
    ) {
        id = 2
        third = viewModel
        fourth = onFirstButtonClick
        first = onSecondButtonClick
        second = config
        fifth = pairedPrinters
        sixth = secondCardPrimaryState
        seventh = secondCardSecondaryState
    }
}
