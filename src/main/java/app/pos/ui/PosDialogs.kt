/*
 * Draws the point-of-sale screen and three dialogs, each taking a composer and a changed bit mask.
 * Every function calls composer.Y with a fixed key and merges per-argument bits into a dirty mask.
 * It then either builds its content or calls composer.R. Afterwards, if composer.s returns a
 * scope, the function stores in scope.d a lambda that calls it again with the same arguments and
 * the original changed value. Values that must last across calls, such as text and flags, are read
 * back with composer.L and created only when that read returns p2.m_2.a. The fetch and submit
 * dialogs share the x4_2.a layout and take their titles from the two top-level fields.
 */
package app.pos.ui

import android.app.Activity
import app.coroutine2.SuspendTask
import app.dialogs.DialogRestartLambda
import app.home.compose.MultiArgLambda
import app.home.compose.ScreenLambda
import hosts.SnackbarHostLambda
import app.home.compose.StateContentLambda
import app.integrations.ReceiptScreenContent
import app.material.PosScreenRestart
import app.orders.SubmitOrderButtons
import app.overlay.DismissibleRestartLambda
import app.shared.SubmitOrderDialogRestart
import ev.j3_2
import java.math.BigDecimal
import app.payment.ui.f5_2
import app.payment.ui.f6_2
import app.payment.ui.x4_2
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Order
import app.util.fa_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.k
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.h
import p2.f
import p2.m
import p2.l
import p2.r
import p2.d
import b3.f
import androidx.compose.foundation.layout.a
import app.payment.ui.a
import p1.a
import i3.c
import i3.e
import i3.f
import i3.g
import i3.h

/**
 * Built once at load time and passed as the title slot of x4_2.a, so every call to
 * showFetchOrderDialog reuses the same title object.
 */
@JvmField val fetchOrderDialogTitle: x2.b_2 = x2.b_2(PosContentLambda(3), false, 164325717)
@JvmField val submitOrderDialogTitle: x2.b_2 = x2.b_2(PosContentLambda(17), false, -984809349)

fun showFetchOrderDialog(
    onDismiss: jl.a_2<Unit>,
    onFetch: jl.k<Any?, Unit>,
    onListOrders: jl.a_2<Unit>,
    modifier: b3.t_2,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(324763425)
    // 0xc00 is always set, and onDismiss and modifier add no bits. For example, with changed = 0
    // and composer.i returning false for both callbacks, dirty is 16 | 128 | 0xc00 = 0xc90.
    val dirty = changed or (if (composer.i(onFetch)) 32 else 16) or (if (composer.i(onListOrders)) 256 else 128) or 0xc00
    val resolvedModifier: b3.t_2
    // 0x493 keeps bits 1, 2, 16, 128 and 1024. The check is false only when exactly 2, 16, 128 and
    // 1024 are set, which is 1170. If composer.i(onFetch) returns true, bit 32 replaces 16, so the
    // content branch is taken.
    if (composer.O(dirty and 1, (dirty and 0x493) != 1170)) {
        var remembered = composer.L()
        if (remembered === p2.m_2.a) {
            remembered = p2.b_2.t("")
            composer.h0(remembered)
        }
        // The same state object goes to both the confirm buttons and the text content, so text
        // typed in the dialog is what onFetch and onListOrders see.
        val orderNumberState = remembered as p2.y0_2<Any?>
        val defaultModifier = b3.q_2.i
        val taggedModifier = androidx.compose.ui.platform.a_2.a(defaultModifier, "fetchOrderDialog")
        val confirmButton = x2.g_2.d(-656895015, FetchOrderButtons(onListOrders, onFetch, orderNumberState, 0), composer)
        val dismissButton = x2.g_2.d(-246284649, ScreenLambda(21, onDismiss), composer)
        val text = x2.g_2.d(-1777852748, StateContentLambda(orderNumberState, 12), composer)
        x4_2.a(
            onDismiss, confirmButton, taggedModifier, dismissButton, null, fetchOrderDialogTitle, text, null,
            0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16272
        )
        // When content is built, the modifier argument is replaced by b3.q_2.i. The caller's
        // modifier is only carried forward on the composer.R path.
        resolvedModifier = defaultModifier
    } else {
        composer.R()
        resolvedModifier = modifier
    }

    val scope = composer.s()
    if (scope != null) {
        // The restart lambda gets the original changed, not dirty, so the bit merge above runs
        // again on each re-invocation.
        scope.d = DialogRestartLambda(onDismiss, onFetch, onListOrders, resolvedModifier, changed, 12)
    }
}

fun showScaleAlphaDialog(onDismiss: jl.a_2<Unit>, callback: jl.k<Any?, Unit>?, composer: p2.r_2, changed: Int) {
    composer.Y(-356111752)
    // Only the low two bits of changed feed this check. Neither callback is checked with
    // composer.i.
    if (composer.O(changed and 1, (changed and 3) != 2)) {
        // Pulsing scale and alpha driven by one infinite transition.
        val transition = h1.d_2.k(0, composer)
        val easing: j3_2 = h1.x_2.c
        val tween = h1.d_2.m(1000, easing, 2)
        val repeatMode = h1.p0.Restart
        val scale = h1.d_2.d(transition, 0.8f, 1.2f, h1.d_2.j(tween, 4), "scale_animation", composer, 29112, 0)
        // Alpha gets its own spec built from the same h1.d_2.m(1000, easing, 2) arguments. So
        // scale (0.8 to 1.2) and alpha (0.5 to 1.0) run on one transition with matching timing but
        // separate spec objects.
        val alpha = h1.d_2.d(
            transition, 0.5f, 1.0f, h1.d_2.j(h1.d_2.m(1000, easing, 2), 4), "alpha_animation", composer, 29112, 0
        )
        // onDismiss is passed both to fa_2.a and into the content holder. The holder also receives
        // the scale and alpha values built above.
        fa_2.a(
            onDismiss,
            null,
            x2.g_2.d(-878264383, ScaleAlphaHolder(onDismiss, scale, alpha, 0), composer),
            composer,
            390,
            2
        )
    } else {
        composer.R()
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = DismissibleRestartLambda(onDismiss, callback, changed, 1)
    }
}

fun showPosScreen(
    viewModel: PosViewModel,
    onNavigateBack: jl.a_2<Unit>,
    onNavigateToCustomerList: jl.a_2<Unit>,
    onShowPaymentDialog: jl.a_2<Unit>,
    onShowSubmitOrderDialog: jl.a_2<Unit>,
    onShowFetchOrderDialog: jl.a_2<Unit>,
    activity: Activity?,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(49678920)
    // viewModel always adds bit 4 or 2. The other arguments are checked only if the caller left
    // their two-bit slot at zero. onShowFetchOrderDialog and activity add no bits.
    var dirty = (if (composer.i(viewModel)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.i(onNavigateBack)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.i(onNavigateToCustomerList)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.i(onShowPaymentDialog)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.i(onShowSubmitOrderDialog)) 16384 else 8192)
    }

    // 0x12493 keeps bits 1, 2, 16, 128, 1024, 8192 and 65536. 74898 is all of those except bit 1.
    // Bit 65536 can only come from changed, since no check above sets it.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        val uiState = p2.b_2.l(viewModel.uiState, composer)
        val rememberedHost = composer.L()
        val empty = p2.m_2.a
        // Unlike the two flags below, this branch does not pass the newly built host to
        // composer.h0.
        val snackbarHostState = (if (rememberedHost === empty) jp.o_2.r(composer) else rememberedHost) as f6_2
        var rememberedDraft = composer.L()
        if (rememberedDraft === empty) {
            rememberedDraft = p2.b_2.t(false)
            composer.h0(rememberedDraft)
        }
        val showDraftDialog = rememberedDraft as p2.y0_2<Any?>
        var rememberedToggle = composer.L()
        if (rememberedToggle === empty) {
            rememberedToggle = p2.b_2.t(false)
            composer.h0(rememberedToggle)
        }
        // showDraftDialog is handed to ReceiptScreenContent and contentToggleState to
        // ScaffoldContent, so each flag is read and written only by its own slot content.
        val contentToggleState = rememberedToggle as p2.y0_2<Any?>

        // Effect keyed on the state's message, restarted when the state or view model changes.
        val message = (uiState.value as PosUiState).errorMessage
        val effectChanged = composer.g(uiState) or composer.i(viewModel)
        var effect = composer.L()
        if (effectChanged || effect === empty) {
            // The task gets the snackbar host, view model and uiState. A new one is stored
            // whenever uiState or viewModel reports a change, so it never keeps an older view
            // model.
            val task = SuspendTask(snackbarHostState, viewModel, uiState, null, 23)
            composer.h0(task)
            effect = task
        }
        p2.b_2.f(message, effect as jl.n_2<Any?, Any?, Unit>, composer)

        // The slots are: the screen tagged "posScreen"; the receipt content; the submit and fetch
        // callbacks with uiState; the snackbar host; and ScaffoldContent with the payment
        // callback.
        f5_2.a(
            androidx.compose.ui.platform.a_2.a(b3.q_2.i, "posScreen"),
            x2.g_2.d(
                -204352764,
                ReceiptScreenContent(onNavigateBack, onNavigateToCustomerList, viewModel, showDraftDialog, uiState, 8),
                composer
            ),
            x2.g_2.d(
                -1861359005,
                MultiArgLambda(onShowSubmitOrderDialog as Any, onShowFetchOrderDialog as Any, uiState as Any, 13),
                composer
            ),
            x2.g_2.d(776602050, SnackbarHostLambda(snackbarHostState, 10), composer),
            null,
            0,
            0L,
            0L,
            null,
            x2.g_2.d(
                -1135716519,
                ScaffoldContent(uiState, viewModel, onShowPaymentDialog, contentToggleState),
                composer
            ),
            composer,
            805309878,
            496
        )
    } else {
        composer.R()
    }

    val scope = composer.s()
    if (scope != null) {
        scope.d = PosScreenRestart(
            viewModel, onNavigateBack, onNavigateToCustomerList, onShowPaymentDialog,
            onShowSubmitOrderDialog, onShowFetchOrderDialog, activity, changed
        )
    }
}

fun showSubmitOrderDialog(
    onDismiss: jl.a_2<Unit>,
    onSubmit: jl.k<Any?, Unit>,
    onCombine: jl.a_2<Unit>,
    onUseDifferentName: jl.a_2<Unit>,
    order: Order?,
    modifier: b3.t_2,
    composer: p2.r_2,
    changed: Int
) {
    composer.Y(1755822919)
    // onSubmit is checked only when the caller's 0x30 bits are zero. onCombine and order are
    // always checked. 0x30000 is always set, and onDismiss and onUseDifferentName add no bits.
    val dirty = (if ((changed and 0x30) == 0) changed or (if (composer.i(onSubmit)) 32 else 16) else changed) or
        (if (composer.i(onCombine)) 256 else 128) or (if (composer.i(order)) 16384 else 8192) or 0x30000
    val resolvedModifier: b3.t_2
    // Bit 65536 is always set here, so skipping needs 2, 16, 128 and 1024 set too. If
    // composer.i(order) returns true, bit 16384 replaces 8192 and content is built.
    if (composer.O(dirty and 1, (0x12493 and dirty) != 74898)) {
        var rememberedName = composer.L()
        val empty = p2.m_2.a
        if (rememberedName === empty) {
            rememberedName = p2.b_2.t("")
            composer.h0(rememberedName)
        }
        val nameState = rememberedName as p2.y0_2<Any?>
        var rememberedChoice = composer.L()
        if (rememberedChoice === empty) {
            rememberedChoice = p2.b_2.t(null)
            composer.h0(rememberedChoice)
        }
        // The choice starts as null, meaning nothing is chosen yet. nameState and choiceState are
        // both given to SubmitOrderButtons and the text content, so the choice and name entered in
        // the text reach onSubmit, onCombine and onUseDifferentName.
        val choiceState = rememberedChoice as p2.y0_2<Any?>
        val defaultModifier = b3.q_2.i
        val taggedModifier = androidx.compose.ui.platform.a_2.a(defaultModifier, "submitOrderDialog")
        val confirmButton = x2.g_2.d(
            -889318913,
            SubmitOrderButtons(order, onSubmit, onUseDifferentName, onCombine, nameState, choiceState),
            composer
        )
        val dismissButton = x2.g_2.d(1210419517, ScreenLambda(25, onDismiss), composer)
        val text = x2.g_2.d(65059866, MultiArgLambda(order, nameState, choiceState, 16), composer)
        x4_2.a(
            onDismiss, confirmButton, taggedModifier, dismissButton, null, submitOrderDialogTitle, text, null,
            0L, 0L, 0L, 0L, 0.0f, null, composer, 1772598, 0, 16272
        )
        resolvedModifier = defaultModifier
    } else {
        composer.R()
        resolvedModifier = modifier
    }

    val scope = composer.s()
    if (scope != null) {
        // As in the fetch dialog, the carried modifier is b3.q_2.i after a build and the caller's
        // modifier only after composer.R.
        scope.d = SubmitOrderDialogRestart(onDismiss, onSubmit, onCombine, onUseDifferentName, order, resolvedModifier, changed)
    }
}
