/*
 * Supplies one composable content block per variant number. Each block is called with a scope, a
 * composer and an Int of change flags, all passed untyped, and each branch casts them to the types
 * it expects. The variant fixed at construction selects the branch, and the shared state's value
 * is read and cast to the UI state type that branch needs. Each branch first asks shouldExecute
 * whether to emit content and otherwise skips to the end of the group. Variant 0 nests a second
 * instance, with variant 1 and the same state, as the content of a badge.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.screens

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.bridge2.ComposeStaticState
import app.bridge2.Composer
import app.bridge2.MutableState
import app.functions.ThreeArgFunction
import app.layout.OutlinedButtonScope
import app.lazylist.LazyItemScope
import app.payment.ui.ColorScheme
import app.payment.ui.DividerComposable
import app.payment.ui.IndicatorDefaults
import app.payment.ui.LabelComposable
import app.payment.ui.ListsKt
import app.payment.ui.LocalColorScheme
import app.payment.ui.ThemeLocal
import app.pos.ui.PaymentUiState
import app.pos.ui.PosUiState
import app.query.ModifierCompanion
import app.receipt2.PendingInvoicesUiState
import app.reports.ReportsUiState
import x2.g_2.d as rememberValue
import net.lorsavia.zw.wiiva.domain.model.Item
import p2.k
import app.bridge2.end
import app.bridge2.shouldExecute
import app.payment.ui.contentColor
import app.payment.ui.secondaryText
import app.payment.ui.smallText

/**
 * The type behind state must match the variant: HistoryUiState for 0 and 1, PendingInvoicesUiState
 * for 2 and 3, PosUiState for 4, PaymentUiState for 5 and Boolean for 16. Any other pairing fails
 * with ClassCastException at the cast inside the branch.
 */
class ScreenLambdas(@JvmField val state: MutableState<*>, @JvmField val variant: Int) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    /**
     * Always returns Unit. Variants 6 to 15 and any outside 0 to 16 throw IllegalArgumentException:
     * their branches stand in UnbuiltScreenLambdas.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = ComposeStaticState.empty
        val modifier = ModifierCompanion.instance
        // z is false, so the "|| z" in variants 1 to 4 leaves their condition the same as in
        // variants 0, 5 and 16.
        val z = false
        when (variant) {
            0 -> {
                scope as b_2
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // The second argument is true unless bits 0 and 4 of flags read exactly 16. For
                // example, flags 16 gives 16 and 17 = 16, so it is false and the first argument is
                // 0. Flags 17 gives 17, so it is true and the first argument is 1.
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // The badge is drawn only for a positive count. A count of 3 shows a badge
                    // whose content, from variant 1, is the text "3". A count of 0 or less opens
                    // an empty group.
                    if ((state.value as HistoryUiState).pendingSyncCount > 0) {
                        composer.startReplaceGroup(-763295991)
                        // The nested instance shares this state, so the badge label reads the same
                        // pendingSyncCount that chose to draw it.
                        IndicatorDefaults.badge(null, 0L, 0L, rememberValue(-1287259284, ScreenLambdas(state, 1), composer), composer, 3072)
                    } else {
                        composer.startReplaceGroup(-771320930)
                    }
                    // This single end call closes the replace group opened by either branch above,
                    // keeping start and end calls paired.
                    composer.end(false)
                } else {
                    // When shouldExecute returns false, nothing is emitted here, and the composer
                    // is told to skip to the end of the current group instead.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // The number is turned into its decimal string and shown as the button's text.
                    val count = (state.value as HistoryUiState).pendingSyncCount.toString()
                    LabelComposable.text(count, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // The label is the full pending total, not the number of receipts currently
                    // held in the list.
                    val count = (state.value as PendingInvoicesUiState).totalPendingCount.toString()
                    LabelComposable.text(count, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // state.value is cast twice, once for each number. With 20 loaded receipts and
                    // a total of 57, the text reads "Showing 20 of 57 — work through these to load
                    // more."
                    val str = StringBuilder().append("Showing ").append((state.value as PendingInvoicesUiState).pendingReceipts.size).append(" of ").append((state.value as PendingInvoicesUiState).totalPendingCount).append(" — work through these to load more.").toString()
                    // Both the style and the colour come from composition locals. If the provided
                    // values are not ListsKt and ColorScheme, the casts throw.
                    val textStyle = (composer.consume(ThemeLocal.local) as ListsKt).smallText
                    val color = (composer.consume(LocalColorScheme.local) as ColorScheme).secondaryText
                    LabelComposable.text(str, a_2.n(modifier, 0.0f, 4f, 0.0f, 0.0f, 13), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 131064)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // The text is the currency string from PosUiState, drawn in the scheme's
                    // contentColor.
                    LabelComposable.text((state.value as PosUiState).currency, null, (composer.consume(LocalColorScheme.local) as ColorScheme).contentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // While loading, the button shows DividerComposable in place of its label, so
                    // only one of the two is emitted at a time. Each case has its own replace
                    // group, closed inside that case.
                    if ((state.value as PaymentUiState).isLoading) {
                        composer.startReplaceGroup(1576621654)
                        DividerComposable.show(c_2.k(modifier, 16f), (composer.consume(LocalColorScheme.local) as ColorScheme).contentColor, 2f, 0L, 0, 0.0f, composer, 390, 56)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1576914480)
                        LabelComposable.text("Confirm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> throw IllegalArgumentException("variant 6 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            7 -> throw IllegalArgumentException("variant 7 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            8 -> throw IllegalArgumentException("variant 8 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            9 -> throw IllegalArgumentException("variant 9 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            10 -> throw IllegalArgumentException("variant 10 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            11 -> throw IllegalArgumentException("variant 11 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            12 -> throw IllegalArgumentException("variant 12 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            13 -> throw IllegalArgumentException("variant 13 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            14 -> throw IllegalArgumentException("variant 14 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            15 -> throw IllegalArgumentException("variant 15 is an unbuilt own branch, moved to UnbuiltScreenLambdas")
            16 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // state.value is cast straight to Boolean. True draws DividerComposable,
                    // passing 0L where variant 5 passes contentColor; false shows the "Join
                    // Organization" label.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(845687480)
                        DividerComposable.show(c_2.k(modifier, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(845876115)
                        LabelComposable.text("Join Organization", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("variant $variant is an unbuilt own branch, moved to UnbuiltScreenLambdas")
        }
    }
}
