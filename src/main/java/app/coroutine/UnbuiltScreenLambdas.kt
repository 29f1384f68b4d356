/*
 * Renders one of several small Compose pieces, chosen by the integer kind given at construction,
 * each time invoke runs with a composer and an Int of flags. Every handled kind follows one shape:
 * derive a skip test from the flags, ask composer.O whether to emit, and otherwise call
 * composer.R. Click and change handlers wrap the shared state holder and are built only when
 * composer.L() returns the sentinel p2.m_2.a, then handed to composer.h0. Two vector icons are
 * built once into static fields and reused. Kinds 12, 23 and 24 lay out a column node by hand
 * before their children, and kind 26 delegates to renderContent.
 */
package app.coroutine

import app.canteen.ui.SalesScreens
import app.checkout.OrdersScreenKt
import app.currency.ui.ItemScreensKt
import app.pos.ui.PosDialogsKt
import app.pos.ui.PosStateAction
import app.pos.ui.PosUiState
import app.pos.ui2.DialogStateAction
import app.pos.ui2.ReceiptComponents
import app.receipt.screens.ReceiptScreens
import app.strings.StringConcat
import app.ui.compose.StateUpdater
import app.ui.screens.HistoryScreenLambda
import app.ui.screens.HistoryStateAction
import app.ui.screens.HistoryUiState
import app.util2.ComposeUtilsKt
import com.google.android.gms.internal.measurement.e2_2
import i3.m0_2
import app.payment.ui.c0_2
import app.payment.ui.f3_2
import app.payment.ui.f7_2
import app.payment.ui.g1_2
import app.payment.ui.g7_2
import app.payment.ui.h1_2
import app.payment.ui.i3_2
import app.payment.ui.i4_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import app.printsync.b8_2
import app.printsync.na_2
import app.printsync.p7_2
import app.receipt.ui2.ReceiptScreens as ReceiptScreens2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.g
import p2.e
import p2.h
import p2.f
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import app.payment.ui.b
import app.payment.ui.k_2
import p1.a

/**
 * Own branches of app.coroutine.ScreenLambda (kinds 1, 3, 4, 6 to 8, 12 to 14, 16 to 19, 22 to
 * 26) that nothing in the program builds (ComposeLambda builds kind 0, ImportCustomersComposable
 * kind 5, LookupHsCodeContent kind 21; kind 26, which builds the else branch's 29, is built by
 * nothing); their lines stand here unchanged, out of the build. They wait on names that the tree does not hold or holds
 * outside the build. ScreenLambda throws IllegalArgumentException for these kinds; kind 25 is the
 * only builder of kind 28, which stays.
 */
class UnbuiltScreenLambdas(val state: y0_2<Any?>, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Draws kind 26: a button whose click handler is DialogStateAction(state, 12) and whose
     * content comes from x2.g_2.d over a ScreenLambda of kind 29 on the same state. It uses the
     * same flag test as the invoke branches and returns Unit on both paths.
     */
    private fun renderContent(first: Any?, second: Any?): Any {
        val composer = first as p2.r_2
        val flags = second as Int
        // Only the low two bits decide skip: flags 2 or 6 give true, while 0, 1 or 3 give false.
        // The low bit alone becomes the first argument of composer.O.
        val skip = (flags and 3) == 2
        if (composer.O(flags and 1, !skip)) {
            var onClick = composer.L()
            val empty = p2.m_2.a
            // The test uses identity, not equality. A handler is created only when composer.L()
            // returns that exact sentinel object, and any other returned value is cast and used as
            // the handler.
            if (onClick === empty) {
                onClick = DialogStateAction(state, 12)
                composer.h0(onClick)
            }
            x4_2.h(
                onClick as () -> Unit, null, false, null, null,
                x2.g_2.d(-1342557811, ScreenLambda(state, 29), composer), composer, 1572870, 62
            )
        } else {
            // Taken whenever composer.O returns false; then no handler is made and x4_2.h is not
            // called.
            composer.R()
        }
        return Unit
    }

    /**
     * Returns Unit from every handled kind. first must be a p2.r_2 and second a boxed Int, or the
     * casts throw ClassCastException. A kind that is not listed, such as 2 or 29, falls to the
     * else branch and throws IllegalArgumentException with that kind in its message.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every modifier chain below starts from this base value. It is read once per call, before
        // the branch is chosen.
        val modifier = b3.q_2.i
        // Each branch that builds a handler compares composer.L() against this sentinel with ===.
        val empty = p2.m_2.a
        when (kind) {
            // Kind 1 shows one of two bodies, chosen from the HistoryUiState held in state.
            1 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // state.value must be a HistoryUiState here. isSyncing chooses between the
                    // t4_2.a call, which gets a modifier built from 24f, and the c0_2.b call.
                    if ((state.value as HistoryUiState).isSyncing) {
                        // Each side opens with its own key through composer.W and ends with
                        // composer.q(false), so the two sides stay matched. Any new side needs the
                        // same pair.
                        composer.W(2063993498)
                        t4_2.a(
                            androidx.compose.foundation.layout.c_2.k(modifier, 24f),
                            0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58
                        )
                        composer.q(false)
                    } else {
                        composer.W(2064212730)
                        // The content passed to c0_2.b wraps HistoryScreenLambda of kind 0 over
                        // the same state.
                        c0_2.b(390, null, composer, x2.g_2.d(702082084, HistoryScreenLambda(state, 0), composer))
                        composer.q(false)
                    }
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 3 is a text button with HistoryStateAction kind 6 and
            // ReceiptScreens.primaryButtonLabel. Kind 4 below is identical except that it uses
            // kind 7 and the secondary label.
            3 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = HistoryStateAction(state, 6)
                        composer.h0(onClick)
                    }
                    x4_2.o(
                        onClick as () -> Unit, null, false, null, null, null, null,
                        ReceiptScreens.primaryButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            4 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = HistoryStateAction(state, 7)
                        composer.h0(onClick)
                    }
                    x4_2.o(
                        onClick as () -> Unit, null, false, null, null, null, null,
                        ReceiptScreens.secondaryButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 6 builds one request handler and passes it with two colors and
            // ItemScreensKt.fabContent to f3_2.b.
            6 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onRequest = composer.L()
                    if (onRequest === empty) {
                        onRequest = HistoryStateAction(state, 16)
                        composer.h0(onRequest)
                    }
                    // The same composition local h1_2.a is read twice and cast to g1_2 each time.
                    // Its fields a and b go to f3_2.b as two separate color arguments.
                    val colorSchemeLocal = h1_2.a
                    f3_2.b(
                        onRequest as () -> Unit, null, null,
                        (composer.k(colorSchemeLocal) as g1_2).a,
                        (composer.k(colorSchemeLocal) as g1_2).b,
                        null, ItemScreensKt.fabContent, composer, 12582918, 102
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            7 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // The question embeds the barcode held in state.value. The cast is to String?,
                    // so a null in the holder does not fail at the cast.
                    y6_2.b(
                        StringConcat.concat(
                            "Would you like to search for product details for barcode ",
                            state.value as String?, "?"
                        ),
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 262142
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 8 is a text button with HistoryStateAction kind 21 as its click handler and
            // ItemScreensKt.textButtonLabel as its label.
            8 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClose = composer.L()
                    if (onClose === empty) {
                        onClose = HistoryStateAction(state, 21)
                        composer.h0(onClose)
                    }
                    x4_2.o(
                        onClose as () -> Unit, null, false, null, null, null, null,
                        ItemScreensKt.textButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 12 builds a column holding a single text field bound to the String in state.
            12 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // The column and the text field each get the base modifier passed through
                    // c_2.d with 1.0f. The column's measure policy also gets 16f through p1.i_2.g.
                    val fillModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val measurePolicy = p1.p_2.a(p1.i_2.g(16f), b3.d_2.P1, composer, 6)
                    // Folds the 64-bit composer.T into an Int as (int)(T xor (T ushr 32)). For
                    // example, T = 5 gives 5, and T = 1 shl 32 gives 1.
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.m()
                    val updatedModifier = b3.a_2.c(fillModifier, composer)
                    val constructor = a4.k.b

                    // Emits the Column node and applies its policy, locals, hash and modifier
                    composer.a0()
                    // composer.S chooses between calling composer.l with constructor and calling
                    // composer.k0(). The property writes below run in both cases.
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(locals, a4.k.e, composer)

                    val setHash = a4.k.g
                    // The hash is written only when composer.S is true or composer.L() differs
                    // from the new hash. An unchanged hash on a later pass skips e2_2.o.
                    if (composer.S || composer.L() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setHash)
                    }
                    p2.b_2.x(updatedModifier, a4.k.d, composer)

                    // state.value must be a non-null String here. A null throws before the field
                    // is drawn.
                    val value = state.value as String
                    val testedModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "tableNameField"
                    )
                    var onValueChange = composer.L()
                    if (onValueChange === empty) {
                        // StateUpdater kind 13 receives each new text. The field always shows
                        // state.value, so typed text appears only after that value changes in
                        // state.
                        onValueChange = StateUpdater(state, 13)
                        composer.h0(onValueChange)
                    }
                    i4_2.a(
                        value, onValueChange as (String) -> Unit, testedModifier, false, false, null,
                        PosDialogsKt.tableNameLabel, null, null, null, null, false, null, null, null, true,
                        0, 0, null, null, composer, 1573296, 12582912, 8257464
                    )
                    // This call is the match for composer.a0() at the top of the column. Every
                    // child must come before it.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 13 is an icon from na_2.b(). Its text is "Show Categories" while
            // PosUiState.isSearching is true and "Search" otherwise.
            13 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    i3_2.b(
                        na_2.b(),
                        if ((state.value as PosUiState).isSearching) "Show Categories" else "Search",
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 14 repeats kind 13's text choice but draws its own cached icon.
            14 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // The icon lives in the static b8_2.a and is built only while that field is
                    // null. The first pass that finds it null pays for building the paths, and
                    // every later pass, in any instance, reuses the stored image.
                    var categoryIcon = b8_2.a
                    if (categoryIcon == null) {
                        // The builder takes the name and the 24 by 24 sizes. Three paths follow,
                        // each with its own fill made from the same fillColor.
                        val builder = o3.e_2("Filled.Category", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = o3.h0_2.a
                        val fillColor = i3.s_2.b
                        val fill1 = m0_2(fillColor)
                        val pathNodes1 = ArrayList<Any>(32)
                        pathNodes1.add(o3.o_2(12.0f, 2.0f))
                        pathNodes1.add(o3.v_2(-5.5f, 9.0f))
                        pathNodes1.add(o3.u_2(11.0f))
                        // The same close node object is appended to the first and third path
                        // lists. The second list gets no close node.
                        val close = o3.k.c
                        pathNodes1.add(close)
                        o3.e_2.a(builder, pathNodes1, fill1)
                        val fill2 = m0_2(fillColor)
                        val pathNodes2 = ArrayList<Any>(32)
                        pathNodes2.add(o3.o_2(17.5f, 17.5f))
                        pathNodes2.add(o3.w_2(-4.5f, 0.0f))
                        // These two calls share every argument except the last x value, 9.0f then
                        // -9.0f, which cancel out over the pair.
                        pathNodes2.add(o3.s_2(4.5f, 4.5f, 0.0f, true, true, 9.0f, 0.0f))
                        pathNodes2.add(o3.s_2(4.5f, 4.5f, 0.0f, true, true, -9.0f, 0.0f))
                        o3.e_2.a(builder, pathNodes2, fill2)
                        val fill3 = m0_2(fillColor)
                        val pathNodes3 = ArrayList<Any>(32)
                        pathNodes3.add(o3.o_2(3.0f, 13.5f))
                        pathNodes3.add(o3.u_2(8.0f))
                        pathNodes3.add(o3.a0_2(8.0f))
                        pathNodes3.add(o3.m_2(3.0f))
                        pathNodes3.add(close)
                        o3.e_2.a(builder, pathNodes3, fill3)
                        // builder.b() yields the finished icon. It is stored before use, so the
                        // null check above fails on every later pass.
                        categoryIcon = builder.b()
                        b8_2.a = categoryIcon
                    }
                    i3_2.b(
                        categoryIcon,
                        if ((state.value as PosUiState).isSearching) "Show Categories" else "Search",
                        null, 0L, composer, 0, 12
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 16 shows a button only while the String in state is non-empty.
            16 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // A non-empty String draws the button with PosStateAction kind 8. An empty
                    // one, for example "", emits only the second key and draws nothing.
                    if ((state.value as String).length > 0) {
                        composer.W(-649379277)
                        var onClear = composer.L()
                        if (onClear === empty) {
                            onClear = PosStateAction(state, 8)
                            composer.h0(onClear)
                        }
                        x4_2.h(
                            onClear as () -> Unit, null, false, null, null,
                            SalesScreens.iconButtonContent, composer, 1572870, 62
                        )
                    } else {
                        composer.W(-668841077)
                    }
                    // Both sides above reach this shared call, so each side must call composer.W
                    // exactly once before it.
                    composer.q(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kinds 17, 18 and 19 are buttons driven by PosStateAction kinds 9, 10 and 11, each
            // showing content taken from ReceiptScreens2.
            17 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = PosStateAction(state, 9)
                        composer.h0(onClick)
                    }
                    x4_2.h(
                        onClick as () -> Unit, null, false, null, null,
                        ReceiptScreens2.iconButtonContent, composer, 1572870, 62
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            18 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = PosStateAction(state, 10)
                        composer.h0(onClick)
                    }
                    x4_2.o(
                        onClick as () -> Unit, null, false, null, null, null, null,
                        ReceiptScreens2.textButtonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            19 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = PosStateAction(state, 11)
                        composer.h0(onClick)
                    }
                    // x4_2.b takes one more null than x4_2.o before the label but the same
                    // trailing numbers.
                    x4_2.b(
                        onClick as () -> Unit, null, false, null, null, null, null, null,
                        ReceiptScreens2.buttonLabel, composer, 805306374, 510
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 22 is a cached drop-down icon that acts on state when clicked.
            22 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // This works like kind 14's cache but uses the static p7_2.a and a single path
                    // of four nodes.
                    var dropIcon = p7_2.a
                    if (dropIcon == null) {
                        val builder = o3.e_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = o3.h0_2.a
                        val fill = m0_2(i3.s_2.b)
                        val pathNodes = ArrayList<Any>(32)
                        pathNodes.add(o3.o_2(7.0f, 10.0f))
                        pathNodes.add(o3.v_2(5.0f, 5.0f))
                        pathNodes.add(o3.v_2(5.0f, -5.0f))
                        pathNodes.add(o3.k.c)
                        o3.e_2.a(builder, pathNodes, fill)
                        dropIcon = builder.b()
                        p7_2.a = dropIcon
                    }
                    var onClick = composer.L()
                    if (onClick === empty) {
                        // PosStateAction kind 25 is not given to i3_2.b directly. It is combined
                        // with the base modifier by androidx.compose.foundation.a_2.c, and the
                        // result fills the modifier argument of i3_2.b.
                        onClick = PosStateAction(state, 25)
                        composer.h0(onClick)
                    }
                    i3_2.b(
                        dropIcon, "Select currency",
                        androidx.compose.foundation.a_2.c(15, modifier, null, onClick as () -> Unit, false),
                        0L, composer, 48, 8
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 23 is a column holding a fixed question and two radio options, Now and Later.
            23 -> {
                val composer = first as p2.r_2
                val flags = second as Int
                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    // Tags the full-width modifier with "submitToAuthorityDialog". Here the tagged
                    // modifier belongs to the column itself, whereas kind 12 tags only its field.
                    val testedModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "submitToAuthorityDialog"
                    )
                    // Passes p1.i_2.c with a last argument of 0, where kind 12 passed a value
                    // built from 16f and 6.
                    val measurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.m()
                    val updatedModifier = b3.a_2.c(testedModifier, composer)
                    val constructor = a4.k.b

                    // Emits the Column node and applies its policy, locals, hash and modifier
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(locals, a4.k.e, composer)
                    val setHash = a4.k.g
                    if (composer.S || composer.L() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setHash)
                    }
                    p2.b_2.x(updatedModifier, a4.k.d, composer)

                    // The question uses the style read from (composer.k(g7_2.a) as f7_2).k_2. Kind
                    // 24 reads the same value.
                    y6_2.b(
                        "Do you want to submit this invoice to PRINEZO?", null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, (composer.k(g7_2.a) as f7_2).k_2, composer, 6, 0, 131070
                    )

                    // The result of spacedValue, called with 16f, counts as selected only when it
                    // equals true. A null counts as not selected.
                    val submitSelected =
                        (ComposeUtilsKt.spacedValue(modifier, 16f, composer, state) as Boolean?) == true
                    var onNow = composer.L()
                    if (onNow === empty) {
                        // DialogStateAction kinds 0 and 1 are the Now and Later handlers. Each is
                        // created only when its own composer.L() call returns the sentinel.
                        onNow = DialogStateAction(state, 0)
                        composer.h0(onNow)
                    }
                    ReceiptComponents.RadioOption(
                        "Now", "Submit the invoice now", submitSelected, onNow as () -> Unit, composer, 3126
                    )

                    // spacedValue runs again with 8f, and this result must equal false. So null
                    // leaves both options unselected, true selects only Now, and false selects
                    // only Later.
                    val laterSelected =
                        (ComposeUtilsKt.spacedValue(modifier, 8f, composer, state) as Boolean?) == false
                    var onLater = composer.L()
                    if (onLater === empty) {
                        onLater = DialogStateAction(state, 1)
                        composer.h0(onLater)
                    }
                    ReceiptComponents.RadioOption(
                        "Later", "Submit the invoice later", laterSelected, onLater as () -> Unit, composer, 3126
                    )
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 24 is a column holding a fixed question and two VAT method options.
            24 -> {
                val composer = first as p2.r_2
                val flags = second as Int
                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    val testedModifier = androidx.compose.ui.platform.a_2.a(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), "vatInclusionDialog"
                    )
                    val measurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, composer, 0)
                    val hashCode = java.lang.Long.hashCode(composer.T)
                    val locals = composer.m()
                    val updatedModifier = b3.a_2.c(testedModifier, composer)
                    val constructor = a4.k.b

                    // Emits the Column node and applies its policy, locals, hash and modifier
                    composer.a0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(locals, a4.k.e, composer)
                    val setHash = a4.k.g
                    if (composer.S || composer.L() != hashCode) {
                        e2_2.o(hashCode, composer, hashCode, setHash)
                    }
                    p2.b_2.x(updatedModifier, a4.k.d, composer)

                    y6_2.b(
                        "How should VAT be calculated for this receipt?", null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, (composer.k(g7_2.a) as f7_2).k_2, composer, 6, 0, 131070
                    )

                    // p1.c_2.a runs with c_2.e(modifier, 16f) before the first option and with 8f
                    // between the two options.
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 16f), composer)

                    val inclusive = VatInclusionMethod.INCLUSIVE
                    // state.value is cast to a nullable VatInclusionMethod. A null marks neither
                    // option, INCLUSIVE marks only the first, and EXCLUSIVE marks only the second.
                    val isInclusiveSelected = (state.value as VatInclusionMethod?) == inclusive
                    var onInclusiveSelect = composer.L()
                    if (onInclusiveSelect === empty) {
                        // DialogStateAction kinds 2 and 3 handle the inclusive and exclusive
                        // choices. Each is made only on a sentinel result.
                        onInclusiveSelect = DialogStateAction(state, 2)
                        composer.h0(onInclusiveSelect)
                    }
                    // Both example texts assume the same 15 percent rate: 15 on a net 100 is 15
                    // percent, so a gross 115 holds 15 of VAT, and 100 plus 15 gives 115. The last
                    // string is the option's tag.
                    ReceiptComponents.VatMethodOption(
                        inclusive, "VAT is included in the price (e.g., \$115 includes \$15 VAT)",
                        isInclusiveSelected, onInclusiveSelect as () -> Unit, "vatInclusiveRadio", composer, 27702
                    )

                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 8f), composer)

                    val exclusive = VatInclusionMethod.EXCLUSIVE
                    val isExclusiveSelected = (state.value as VatInclusionMethod?) == exclusive
                    var onExclusiveSelect = composer.L()
                    if (onExclusiveSelect === empty) {
                        onExclusiveSelect = DialogStateAction(state, 3)
                        composer.h0(onExclusiveSelect)
                    }
                    ReceiptComponents.VatMethodOption(
                        exclusive, "VAT is added to the price (e.g., \$100 + \$15 VAT = \$115)",
                        isExclusiveSelected, onExclusiveSelect as () -> Unit, "vatExclusiveRadio", composer, 27702
                    )
                    // This call is the match for composer.a0() at the top of this column and must
                    // follow the second option.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            // Kind 25 is a button with DialogStateAction kind 11 as its click handler and content
            // from ScreenLambda kind 28, passed through x2.g_2.d.
            25 -> {
                val composer = first as p2.r_2
                val flags = second as Int

                val skip = (flags and 3) == 2
                if (composer.O(flags and 1, !skip)) {
                    var onClick = composer.L()
                    if (onClick === empty) {
                        onClick = DialogStateAction(state, 11)
                        composer.h0(onClick)
                    }
                    x4_2.h(
                        onClick as () -> Unit, null, false, null, null,
                        x2.g_2.d(1129905380, ScreenLambda(state, 28), composer), composer, 1572870, 62
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
            26 -> {
                // Delegates everything to renderContent, which reads its own sentinel instead of
                // the empty value above.
                return renderContent(first, second)
            }
            else -> throw IllegalArgumentException("kind $kind is in ScreenLambda")
        }
    }
}
