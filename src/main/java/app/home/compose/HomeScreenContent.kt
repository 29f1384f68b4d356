/*
 * Builds the add-buyer form as a column of up to four x4_2.c cards inside a composer, using the
 * padding, composer and change bits passed to invoke. The single constructor stores every form
 * state under a generic property name, and invoke casts each one back to the same role before
 * using it, so constructor and invoke must keep the same pairing. The buyer card is placed only
 * when a buyer is given. The type, contact and address cards are always placed, and each gets its
 * content through x2.g_2.d with a fixed key and a content object built from the shared state
 * holders.
 */
package app.home.compose

import app.repository.CustomerRepositoryImpl as BuyerDetails
import buyerform.BuyerFieldsContent
import app.checkout2.SettingsSectionLambda as BuyerTypeContent
import com.google.android.gms.internal.measurement.e2_2
import app.prinezo.api.PrinezoApi2 as FormOptions
import app.currency.ui.ItemFormSections as PairedFieldsContent
import app.payment.ui.x4_2
import p1.l0_2
import app.bridge2.o2_2
import app.bridge2.r_2
import app.bridge2.y0_2
import app.ui.screens.ReceiptScreenLambda as StateFieldsContent
import app.printsync.j6_2
import uk.b0_2
import uk.a
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.i
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.r
import p2.S
import p2.T

/**
 * Scaffold content of the add-buyer form ([caseIndex] 1). Case 0, the home screen's, is an own
 * branch that nothing builds and stands in UnbuiltHomeScreenContent, out of the build.
 */
class HomeScreenContent : jl.o_2<Any?, Any?, Any?, Any?> {
    /**
     * The only constructor sets this to 1, so invoke normally takes the form branch.
     */
    @JvmField val caseIndex: Int
    @JvmField val model: Any?
    @JvmField val firstLambda: Any?
    @JvmField val secondLambda: Any?
    @JvmField val thirdLambda: Any?
    @JvmField val navigator: Any?
    @JvmField val stateHolder: o2_2<*>
    /**
     * This holds the FormOptions, which may be null, and is passed only to the type card.
     */
    @JvmField val viewModelHolder: Any?
    @JvmField val sheetState: Any?
    @JvmField val loadedState: o2_2<*>
    @JvmField val cashierState: o2_2<*>
    @JvmField val deviceStatusState: o2_2<*>
    @JvmField val responseState: y0_2<*>
    @JvmField val detailState: o2_2<*>
    @JvmField val actionResponseState: o2_2<*>
    @JvmField val enabledState: o2_2<*>
    @JvmField val visibleState: o2_2<*>
    /**
     * The o2_2-typed fields are filled from y0_2 arguments and cast back to y0_2 in invoke.
     * Generic casts such as y0_2<String> are erased, so only the y0_2 type itself is checked.
     */
    @JvmField val panelState: o2_2<*>

    /**
     * first carries the padding values, second the composer and third the change bits. Case 1 ends
     * by returning b0_2.a.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (caseIndex) {
            // caseIndex 0 is rejected before any cast or composer call is made.
            0 -> throw IllegalArgumentException("case 0 is an unbuilt own branch, moved to UnbuiltHomeScreenContent")
            else -> {
                // A null model is allowed and only hides the first card.
                val buyer = model as BuyerDetails?
                val nameState = firstLambda as y0_2<*>
                val tradeNameState = secondLambda as y0_2<*>
                val tinState = thirdLambda as y0_2<*>
                val vatState = navigator as y0_2<String>
                val vatRegisteredState = stateHolder as y0_2<String>
                val typeExpandedState = loadedState as y0_2<String>
                val emailState = cashierState as y0_2<Any?>
                val phoneState = deviceStatusState as y0_2<Any?>
                val provinceState = detailState as y0_2<*>
                val cityState = actionResponseState as y0_2<*>
                val streetState = enabledState as y0_2<*>
                val houseNumberState = visibleState as y0_2<*>
                val districtState = panelState as y0_2<*>
                val options = viewModelHolder as FormOptions?
                val selectionState = sheetState as y0_2<Boolean>
                val paddingValues = first as l0_2
                val composer = second as r_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // When bits 2 and 4 are both clear, the padding decides which of them is
                    // added: 4 if g reports paddingValues as changed, otherwise 2. For example,
                    // changed 0 becomes 4 or 2, while changed 18 already has bit 2 set and is left
                    // unchanged.
                    changed = changed or if (composer.g(paddingValues)) 4 else 2
                }
                // The flag passed to O is false only when bits 1, 2 and 16 together equal 18. For
                // example, changed 18 gives (0, false) and the body is replaced by R, while
                // changed 4 gives (0, true).
                if (composer.O(changed and 1, (changed and 0x13) != 18)) {
                    // The modifier is built from the inside out: paddingValues from first is
                    // applied to c_2.c first, and then the 0f call, the j6_2 wrapper and the outer
                    // call carrying "addBuyerForm" are added on top.
                    val column = androidx.compose.ui.platform.a_2.a(
                        j6_2.c(
                            androidx.compose.foundation.layout.a_2.k(
                                androidx.compose.foundation.layout.a_2.j(
                                    androidx.compose.foundation.layout.c_2.c,
                                    paddingValues,
                                ),
                                0f,
                            ),
                            j6_2.a(composer),
                        ),
                        "addBuyerForm",
                    )
                    // Compared with the contact card's column, this one uses p1.i_2.c and flag 0
                    // instead of 8f spacing and flag 6.
                    val columnPolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val hash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val modifier = b3.a_2.c(column, composer)
                    val constructor = a4.k.b
                    composer.a0()
                    if (composer.S) composer.l(constructor) else composer.k0()
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val block = a4.k.g
                    // e2_2.o runs when S is set or when the value from L differs from the hash of
                    // composer.T.
                    if (composer.S || composer.L() != hash) {
                        e2_2.o(hash, composer, hash, block)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    val base = b3.q_2.i
                    // The first card is only shown when an existing buyer is passed in.
                    if (buyer != null) {
                        // Each branch calls W with its own key, so the card's presence is keyed on
                        // whether buyer is null.
                        composer.W(1181900330)
                        // responseState, the editingState given to the constructor, is used only
                        // here, alongside all thirteen field states and mode 2.
                        x4_2.c(
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                                0.0f,
                                8f,
                                1,
                            ),
                            null,
                            null,
                            null,
                            null,
                            x2.g_2.d(
                                -1439226206,
                                BuyerFieldsContent(
                                    responseState,
                                    nameState,
                                    tradeNameState,
                                    tinState,
                                    vatState,
                                    vatRegisteredState,
                                    typeExpandedState,
                                    emailState,
                                    phoneState,
                                    provinceState,
                                    cityState,
                                    streetState,
                                    houseNumberState,
                                    districtState,
                                    2,
                                ),
                                composer,
                            ),
                            composer,
                            196614,
                            30,
                        )
                    } else {
                        // With no buyer, only this key is recorded and no card is placed.
                        composer.W(1170129165)
                    }
                    // This runs after either branch, so each W key is followed by q(false).
                    composer.q(false)
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                    // The remaining three cards share this spacing; the buyer card above uses its
                    // own literal 8f.
                    val spacing = 8f
                    // The type card receives buyer, even when it is null, together with options
                    // and selectionState.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.m(fillWidth, 0.0f, spacing, 1),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(
                            -1117408569,
                            BuyerTypeContent(
                                vatState,
                                vatRegisteredState,
                                typeExpandedState,
                                buyer,
                                options,
                                selectionState,
                                tinState,
                            ),
                            composer,
                        ),
                        composer,
                        196614,
                        30,
                    )
                    // The contact card gets only the email and phone states, with mode 1.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                            0.0f,
                            spacing,
                            1,
                        ),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(1594919038, PairedFieldsContent(emailState, phoneState, 1), composer),
                        composer,
                        196614,
                        30,
                    )
                    // The address states are passed from district back to province with mode 8.
                    // The wrapping lambda drops its third argument and forwards only scope.
                    x4_2.c(
                        androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.layout.c_2.d(base, 1.0f),
                            0.0f,
                            spacing,
                            1,
                        ),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(
                            -561208385,
                            StateFieldsContent(
                                districtState,
                                houseNumberState,
                                streetState,
                                cityState,
                                provinceState,
                                8,
                            // The fields are a Kotlin class of a composable function type, which the
                            // Compose compiler gives no Function3 bridge: they are called through their
                            // own invoke.
                            ).let { fields -> { scope: Any?, c: r_2, _: Int -> composeinterop.compose(c) { fields(scope) } } },
                            composer,
                        ),
                        composer,
                        196614,
                        30,
                    )
                    // This is reached only when O returned true; it follows a0 and the four cards.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return b0_2.a
            }
        }
    }

    /**
     * The order of the arguments differs from the order of the fields, so each assignment below
     * maps one argument to the property that invoke reads back for that role.
     */
    constructor(
        buyer: BuyerDetails?,
        editingState: y0_2<*>,
        nameState: y0_2<*>,
        tradeNameState: y0_2<*>,
        tinState: y0_2<*>,
        vatState: y0_2<*>,
        vatRegisteredState: y0_2<*>,
        typeExpandedState: y0_2<*>,
        emailState: y0_2<*>,
        phoneState: y0_2<*>,
        provinceState: y0_2<*>,
        cityState: y0_2<*>,
        streetState: y0_2<*>,
        houseNumberState: y0_2<*>,
        districtState: y0_2<*>,
        options: FormOptions?,
        selectionState: y0_2<*>,
    ) {
        caseIndex = 1
        model = buyer
        // editingState is stored apart from the field states because it is used only by the buyer
        // card.
        responseState = editingState
        firstLambda = nameState
        secondLambda = tradeNameState
        thirdLambda = tinState
        navigator = vatState
        stateHolder = vatRegisteredState
        loadedState = typeExpandedState
        cashierState = emailState
        deviceStatusState = phoneState
        detailState = provinceState
        actionResponseState = cityState
        enabledState = streetState
        visibleState = houseNumberState
        panelState = districtState
        viewModelHolder = options
        sheetState = selectionState
    }
}
