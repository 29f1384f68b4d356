/*
 * Renders one of several Compose screen fragments, or throws, depending on the integer kind chosen
 * when the instance is built; invoke is the single entry point and receives the composer and a
 * changed-flags Int. The two captured values are cast to whatever the selected kind expects, so a
 * kind paired with values of the wrong types fails with a ClassCastException when invoke runs.
 * Kinds 0, 1, 2, 8 and 9 hand their captured values to another composable. Kinds 3, 10 and 13
 * build their UI inline and check composer.O before doing any work. Every other kind throws
 * IllegalArgumentException.
 */
package app.coroutine

import android.content.Context


import com.google.android.gms.internal.measurement.e2_2




import app.payment.ui.f3_2
import app.payment.ui.g1_2
import app.payment.ui.h1_2
import app.payment.ui.y6_2

import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct
import net.lorsavia.zw.wiiva.domain.model.VATReturnData
import net.lorsavia.zw.wiiva.domain.model.VATReturnTotals


import app.bridge2.y0_2


import app.db.entity.ProductHsCodeMappingEntity
import app.product.HsCodeComposables.HsCodeMappingList
import app.product.HsCodeMappingViewModel
import app.product.HsCodeComposables.clearAction
import app.payment.ui.x4_2
import app.bridge2.o2_2
import a8.ClickHandler
import app.product.HsCodeComposables.HsCodeRow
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
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.y
import p2.S
import p2.T
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import p1.a

/**
 * Composable and callback bodies selected by [kind]; [capturedFirst] and [capturedSecond]
 * hold the values each body works on.
 */
class ComposeLambda : Function2<Any?, Any?, Any?> {

    /**
     * This selects the branch in invoke. Kinds 0–3, 8, 9, 11, 13, 21, 22 and 25 have their own
     * branch here; the others throw IllegalArgumentException (see UnbuiltComposeLambdas).
     */
    @JvmField
    val kind: Int

    /**
     * The types held here depend on kind: for example, kind 0 expects a VATReturnData and a b3.t_2
     * modifier, kind 8 a ProductHsCodeMappingEntity and a delete callback, and kind 10 a
     * HsCodeMappingViewModel and a y0_2 state holding the search query.
     */
    @JvmField
    val capturedFirst: Any?

    @JvmField
    val capturedSecond: Any?

    constructor(marker: Int, kind: Int, capturedFirst: Any?, capturedSecond: Any?) {
        // Values are stored as given and kind is not checked against the kinds that have branches,
        // so a bad kind or mismatched captured value only fails later, when invoke runs.
        this.kind = kind
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Each kind treats composerAny as a p2.r_2 and changedAny as an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composerAny: Any?, changedAny: Any?): Any? {
        // Sentinel the composer returns for a slot that holds no remembered value
        val empty = p2.m_2.a
        // Only kind 13 uses this; it is still read on every call before the kind is known.
        val modifierCompanion = b3.q_2.i
        // Kinds 0 to 3, 8, 9, 10 and 13 render; 4 to 7, 11, 12 and 14 to 28 throw
        // IllegalArgumentException naming the kind, and so does any value outside 0 to 28.
        when (kind) {
            0 -> {
                val capturedFirst = capturedFirst as VATReturnData
                val modifier = capturedSecond as b3.t_2
                val composer = composerAny as p2.r_2
                changedAny as Int
                // The delegating kinds (0, 1, 2, 8, 9) cast changedAny but do not use it, passing
                // p2.b_2.A(1) on to the callee instead.
                VatReturnScreen.vatReturnContent(capturedFirst, modifier, composer, p2.b_2.A(1))
            }
            1 -> {
                val body = capturedFirst as String
                val modifier = capturedSecond as b3.t_2
                val composer = composerAny as p2.r_2
                changedAny as Int
                VatReturnScreen.loadingContent(body, modifier, composer, p2.b_2.A(1))
            }
            2 -> {
                val capturedFirst = capturedFirst as VATReturnTotals
                val totals = capturedSecond as VATReturnTotals
                val composer = composerAny as p2.r_2
                changedAny as Int
                showTotalsSummary(capturedFirst, totals, composer, p2.b_2.A(1))
            }
            3 -> {
                val capturedFirst = capturedFirst as VatReturnViewModel
                val capturedSecond = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                // The first argument is bit 0 of changed and the second is true unless the low two
                // bits equal 2; for example, changed = 6 gives 6 and 3 = 2, so the second argument
                // is false, while changed = 3 gives true. When O returns false the whole body is
                // skipped and R() is called instead.
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // A null vatReturnData emits no content but still takes the W(604543099)
                    // branch. Each path makes exactly one W call before the shared q(false); keep
                    // that pairing when adding branches.
                    val saveState = (capturedSecond.value as VATReturnUiState).vatReturnData
                    if (saveState != null) {
                        composer.W(608488934)
                        val label = composer.i(capturedFirst)
                        val rememberedValue = composer.L()
                        // The stored handler is reused unless composer.i(capturedFirst) returns
                        // true or the slot still holds the empty sentinel; only in those cases is
                        // a new VatReturnEffectLambda built and handed to h0, so later calls can
                        // get it back from L().
                        val capturedFirstOnClick = if (label || rememberedValue === empty) {
                            VatReturnEffectLambda(capturedFirst, 1).apply {
                                composer.h0(this)
                            }
                        }
                        else rememberedValue
                        val colorScheme = h1_2.a
                        // Both colour arguments come from the same g1_2 value read through
                        // composer.k, fields a and b. The content slot is a ScreenLambda over the
                        // same UI-state holder, wrapped by x2.g_2.d under key 2026984516.
                        f3_2.b(
                            capturedFirstOnClick as Function0<Unit>,
                            null,
                            null,
                            (composer.k(colorScheme) as g1_2).a,
                            (composer.k(colorScheme) as g1_2).b,
                            null,
                            x2.g_2.d(2026984516, ScreenLambda(capturedSecond, 0), composer),
                            composer,
                            12582912,
                            102
                        )
                    }
                    else composer.W(604543099)
                    composer.q(false)
                }
                else composer.R()
            }
            // Kinds 4 to 7 have no rendering branch and always throw.
            4 -> throw IllegalArgumentException("kind 4 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            5 -> throw IllegalArgumentException("kind 5 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            6 -> throw IllegalArgumentException("kind 6 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            7 -> throw IllegalArgumentException("kind 7 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            8 -> {
                val mapping = capturedFirst as ProductHsCodeMappingEntity
                val onDelete = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                HsCodeRow(mapping, onDelete, composer, p2.b_2.A(1))
            }
            9 -> {
                val capturedFirst = capturedFirst as HsCodeMappingViewModel
                val onDelete = capturedSecond as () -> Unit
                val composer = composerAny as p2.r_2
                changedAny as Int
                HsCodeMappingList(capturedFirst, onDelete, composer, p2.b_2.A(1))
            }
            10 -> {
                val mappingViewModel = capturedFirst as HsCodeMappingViewModel
                val searchQueryState: o2_2<Any?> = capturedSecond as y0_2<Any?>
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // An empty query, for example "", has length 0 and takes the W(-1426378724)
                    // branch, so no clear button is built; a query such as "a" shows it.
                    if ((searchQueryState.value as String).length > 0) {
                        composer.W(-1421869402)
                        val label = composer.i(mappingViewModel)
                        val rememberedValue = composer.L()
                        val onClickHandler = if (label || rememberedValue === empty) {
                            // The handler is remembered in the same way as in kind 3: it is
                            // rebuilt only when composer.i(mappingViewModel) is true or the slot
                            // is empty, so the same ClickHandler carries across calls while the
                            // view model is unchanged.
                            ClickHandler(17, mappingViewModel).apply {
                                composer.h0(this)
                            }
                        }
                        else rememberedValue
                        // clearAction is passed as the button content and the remembered handler
                        // as the click action; the remaining arguments are fixed defaults.
                        x4_2.h(
                            onClickHandler as Function0<Unit>,
                            null,
                            false,
                            null,
                            null,
                            clearAction,
                            composer,
                            1572864,
                            62
                        )
                    }
                    else composer.W(-1426378724)
                    composer.q(false)
                }
                else composer.R()
            }
            // Kind 11 has no rendering branch here and always throws.
            11 -> throw IllegalArgumentException("kind 11 is library code, moved to LibraryComposeCallbacks")
            12 -> throw IllegalArgumentException("kind 12 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            13 -> {
                val capturedFirst = capturedFirst as String?
                val openFoodFactsProduct = capturedSecond as OpenFoodFactsProduct
                val composer = composerAny as p2.r_2
                val changed = changedAny as Int
                if (composer.O(changed and 1, changed and 3 != 2)) {
                    // The layout that holds the detail lines is set up by hand: measure policy,
                    // composite key hash, local map and modifier are gathered first and then
                    // written into the composer in this order.
                    val measurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val modifier = b3.a_2.c(modifierCompanion, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    // When composer.S is true the node is created through l(nodeFactory);
                    // otherwise k0() is called and the existing node is used.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    // The hash is written through e2_2.o when S is true or when the stored value
                    // differs from the current hash; on a later pass with an unchanged hash this
                    // write is skipped.
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(modifier, a4.k.d, composer)
                    // The name line appears only when capturedFirst is non-null and fo.p_2.I
                    // returns false for it. Both skip cases share key 461984254, while the shown
                    // case uses its own key 469585206.
                    if (capturedFirst != null) {
                        if (!fo.p_2.I(capturedFirst)) {
                            composer.W(469585206)
                            y6_2.b(
                                "Name: " + capturedFirst,
                                null,
                                0L,
                                0L,
                                p4.u_2.K1,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                1572864,
                                0,
                                262078
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    // Each of the four optional lines makes exactly one W call and is then closed
                    // by its own q(false), so the sequence of W and q calls stays the same whether
                    // or not a field is shown.
                    composer.q(false)
                    // Brands, quantity and categories follow the same pattern as the name. For
                    // example, a product whose brands is null takes W(461984254) and q(false) and
                    // shows no brand text, while a non-empty brands value shows "Brand: " joined
                    // with it through g5.d_2.y under key 469745166.
                    val brands = openFoodFactsProduct.brands
                    if (brands != null) {
                        if (!fo.p_2.I(brands)) {
                            composer.W(469745166)
                            y6_2.b(
                                g5.d_2.y(
                                    "Brand: ",
                                    openFoodFactsProduct.brands
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    // Quantity is checked as a local copy, but the text reads
                    // openFoodFactsProduct.quantity again; the same holds for brands and
                    // categories.
                    val suggestion = openFoodFactsProduct.quantity
                    if (suggestion != null) {
                        if (!fo.p_2.I(suggestion)) {
                            composer.W(469884201)
                            y6_2.b(
                                g5.d_2.y(
                                    "Quantity: ",
                                    openFoodFactsProduct.quantity
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    // The categories line is the last optional field; each field has its own key:
                    // 469585206, 469745166, 469884201 and 470030087.
                    val allowed = openFoodFactsProduct.categories
                    if (allowed != null) {
                        if (!fo.p_2.I(allowed)) {
                            composer.W(470030087)
                            y6_2.b(
                                g5.d_2.y(
                                    "Category: ",
                                    openFoodFactsProduct.categories
                                ),
                                null,
                                0L,
                                0L,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                composer,
                                0,
                                0,
                                262142
                            )
                        }
                        else composer.W(461984254)
                    }
                    else composer.W(461984254)
                    composer.q(false)
                    // A spacer built from the modifier companion with the value 8 separates the
                    // product details from the prompt below.
                    p1.c_2.a(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 8),
                        composer
                    )
                    // The prompt is always shown, even when all four optional lines were skipped,
                    // so the dialog text is never empty.
                    y6_2.b(
                        "Use these details to fill in the form?",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        6,
                        0,
                        262142
                    )
                    // This q(true) is the only q call with true and is the last step of the
                    // non-skipped path; it must stay after the prompt and the spacer, and after
                    // the four field groups, each already closed with q(false).
                    composer.q(true)
                }
                else composer.R()
            }
            // Kinds 14 to 28 also throw, including 21, 22 and 25, which give a different message
            // but fail the same way.
            14 -> throw IllegalArgumentException("kind 14 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            15 -> throw IllegalArgumentException("kind 15 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            16 -> throw IllegalArgumentException("kind 16 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            17 -> throw IllegalArgumentException("kind 17 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            18 -> throw IllegalArgumentException("kind 18 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            19 -> throw IllegalArgumentException("kind 19 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            20 -> throw IllegalArgumentException("kind 20 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            21 -> throw IllegalArgumentException("kind 21 is library code, moved to LibraryComposeCallbacks")
            22 -> throw IllegalArgumentException("kind 22 is library code, moved to LibraryComposeCallbacks")
            23 -> throw IllegalArgumentException("kind 23 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            24 -> throw IllegalArgumentException("kind 24 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            25 -> throw IllegalArgumentException("kind 25 is library code, moved to LibraryComposeCallbacks")
            26 -> throw IllegalArgumentException("kind 26 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            27 -> throw IllegalArgumentException("kind 27 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            28 -> throw IllegalArgumentException("kind 28 is an unbuilt own branch, moved to UnbuiltComposeLambdas")
            else -> throw IllegalArgumentException("kind $kind is an unbuilt own branch, moved to UnbuiltComposeLambdas")
        }
        // Only the rendering branches reach this line; throwing kinds never return.
        return Unit
    }

    /**
     * This constructor always fixes kind at 17 and stores its arguments crosswise: onClick becomes
     * capturedFirst and modifier becomes capturedSecond.
     */
    constructor(marker: Int, modifier: b3.t_2?, onClick: Function1<*, *>?) {
        kind = 17
        capturedSecond = modifier
        capturedFirst = onClick
    }

    /**
     * Same fields as the four-argument constructor, without the leading marker and with the
     * captured values placed around kind.
     */
    constructor(capturedFirst: Any?, kind: Int, capturedSecond: Any?) {
        this.kind = kind
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }
}
