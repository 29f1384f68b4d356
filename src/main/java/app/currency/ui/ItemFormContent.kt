/*
 * Renders one row of a lazy list in one of six ways chosen by kind: category cards, record cards,
 * combo cards, string options, cashier rows and list entries. Every branch takes the same steps:
 * it casts the arguments, folds the scope and index checks into a dirty mask, then either draws
 * items[index] or calls composer.R(). Click actions come back from composer.L() and are rebuilt
 * and passed to composer.h0 only when a compared input reports a change or the p2.m_2.a marker
 * comes back. items, extra and state are untyped, so each kind depends on its caller passing the
 * matching types.
 */
package app.currency.ui

import app.callbacks.ItemStateAction
import app.callbacks.SelectionAction
import app.cards.CardContent
import app.cashiers.CashierRoleAction
import cashier.form.CashierScreens
import app.cashiers.CashiersViewModel
import app.common.ListEntry
import app.handlers.CashierAction
import app.labels.LabelContent
import app.records.Record
import app.records.RecordHandler
import app.rows.EntryRows
import net.lorsavia.zw.wiiva.domain.model.Cashier
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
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
import p2.r
import app.payment.ui.p
import i3.c

/** Content of one lazy list item; [kind] selects which list the item belongs to. */
class ItemFormContent : Function4<Any?, Any?, Any?, Any?, Any?> {
    val kind: Int
    val items: List<*>
    /**
     * extra and state mean different things per kind: a colour map, a RecordHandler, a Function1,
     * a p2.y0_2, a CashiersViewModel or a Function2.
     */
    val extra: Any?
    val state: Any?

    constructor(items: List<*>, extra: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.extra = extra
        this.state = state
    }

    /**
     * This overload takes state before extra, the reverse of the first constructor, so the
     * argument order decides which field a value lands in.
     */
    constructor(items: List<*>, state: p2.y0_2<Any?>, extra: Any?, kind: Int) {
        this.kind = kind
        this.items = items
        this.state = state
        this.extra = extra
    }

    /**
     * The arguments are scope, index, composer and changed flags; each cast throws
     * ClassCastException when the caller passes another type.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = scopeArg as r1.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                // With changed = 0, a true composer.g(scope) gives dirty = 4 and a false one gives
                // 2; if either bit under mask 6 is already set, changed is kept as it is.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Bits 16 and 32 take the index result the same way: changed = 0, g(scope) true
                // and e(index) false give dirty = 4 or 16 = 20.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // The second argument is false only when dirty masked by 0x93 is exactly 146,
                // meaning bits 2, 16 and 128 are set and bit 1 is clear; dirty = 20 masks to 16,
                // so it is true, and because bit 128 can only come from changed, changed = 0
                // always passes true.
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val category = items[index] as Category
                    composer.W(1372874098)
                    // The colour is looked up by category.color; a name missing from the map, or a
                    // null entry, falls back to i3.s_2.c.
                    val color = (extra as Map<*, *>)[category.color] as i3.s_2?
                    val colorValue = if (color != null) color.a else i3.s_2.c
                    val categoryChanged = composer.g(category)
                    var onClick = composer.L()
                    // Only the category is compared, so a new state object alone keeps the action
                    // already returned by composer.L().
                    if (categoryChanged || onClick === p2.m_2.a) {
                        onClick = ItemStateAction(7, category, state as p2.y0_2<Any?>, false)
                        composer.h0(onClick)
                    }
                    CategoryScreens.CategoryCard(category, colorValue, onClick as Function0<*>, composer, 0)
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
            1 -> {
                val scope = scopeArg as r1.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // A record becomes a full-width card whose content is a kind 1 CardContent
                    // holding the record, state and extra; extra must be a RecordHandler here.
                    val record = items[index] as Record
                    composer.W(-56691281)
                    m2.x4_2.c(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), null, null, m2.x4_2.r(62, 1),
                        null, x2.g_2.d(1686857872, CardContent(record, state as p2.y0_2<Any?>, extra as RecordHandler, 1), composer),
                        composer, 196614, 22
                    )
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
            2 -> {
                val scope = scopeArg as r1.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    // Unlike kind 1, CardContent gets extra before state, and both must be
                    // Function1 values.
                    val combo = items[index] as Combo
                    composer.W(443392226)
                    m2.x4_2.c(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), null,
                        m2.x4_2.q((composer.k(m2.h1_2.a) as m2.g1_2).p, 0L, composer, 14), null, null,
                        x2.g_2.d(-1014279183, CardContent(combo, extra as Function1<*, *>, state as Function1<*, *>, 2), composer),
                        composer, 196614, 26
                    )
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
            3 -> {
                // This kind casts the scope to s1.i_2 rather than r1.c_2, so its caller must pass
                // that scope type.
                val scope = scopeArg as s1.i_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                val selected: p2.o2_2<Any?> = state as p2.y0_2<Any?>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val option = items[index] as String
                    composer.W(-1555979635)
                    // A null selection matches no option; otherwise only the equal string is
                    // marked, so a selection of "Small" marks just the "Small" row.
                    val isSelected = (selected.value as String?) == option
                    val modifier = androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f)
                    val optionChanged = composer.g(option)
                    var onClick = composer.L()
                    // Only the option is compared, so a new selected or extra state alone reuses
                    // the stored action.
                    if (optionChanged || onClick === p2.m_2.a) {
                        onClick = SelectionAction(option, selected, extra as p2.y0_2<Any?>, 2)
                        composer.h0(onClick)
                    }
                    m2.d1_2.b(
                        isSelected, onClick as Function0<*>, x2.g_2.d(-302465494, LabelContent(7, option), composer),
                        modifier, false, null, null, null, null, composer, 3456, 4080
                    )
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
            4 -> {
                val scope = scopeArg as r1.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                // For this kind state is the cashier click handler and extra the CashiersViewModel
                // whose session role decides permissions.
                val onCashierClick = state as Function1<*, *>
                val viewModel = extra as CashiersViewModel
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val cashier = items[index] as Cashier
                    composer.W(971079438)
                    // Owners manage everyone, managers only cashiers; without a role nothing is restricted.
                    val canManage = when (viewModel.session.currentRole) {
                        null, CashierRole.OWNER -> true
                        // A manager looking at another manager or an owner gets false, so the row
                        // and both role actions receive canManage = false.
                        CashierRole.MANAGER -> cashier.role == CashierRole.CASHIER
                        CashierRole.CASHIER -> false
                    }
                    // canManage is compared along with the handler and cashier, so a session role
                    // change that flips it rebuilds the action for the same cashier.
                    val clickChanged = composer.h(canManage) or composer.g(onCashierClick) or composer.g(cashier)
                    var onClick = composer.L()
                    val empty = p2.m_2.a
                    if (clickChanged || onClick === empty) {
                        onClick = CashierAction(1, onCashierClick, cashier, canManage)
                        composer.h0(onClick)
                    }
                    val firstChanged = composer.h(canManage) or composer.i(viewModel) or composer.g(cashier)
                    var onFirstAction = composer.L()
                    if (firstChanged || onFirstAction === empty) {
                        // The two role actions differ only in their last argument, 0 or 1, and
                        // each is rebuilt under the same three comparisons.
                        onFirstAction = CashierRoleAction(canManage, viewModel, cashier, 0)
                        composer.h0(onFirstAction)
                    }
                    val secondChanged = composer.h(canManage) or composer.i(viewModel) or composer.g(cashier)
                    var onSecondAction = composer.L()
                    if (secondChanged || onSecondAction === empty) {
                        onSecondAction = CashierRoleAction(canManage, viewModel, cashier, 1)
                        composer.h0(onSecondAction)
                    }
                    CashierScreens.CashierRow(
                        cashier, canManage, onClick as Function0<*>, onFirstAction as Function0<*>,
                        onSecondAction as Function0<*>, composer, 0
                    )
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                val scope = scopeArg as r1.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as p2.r_2
                val changed = (changedArg as Number).toInt()
                // Kinds above 4, and negative kinds, land here: state is read as p2.o2_2 and extra
                // as the Function2 called for an entry click.
                val selection = state as p2.o2_2<Any?>
                val onEntryClick = extra as Function2<*, *, *>
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val entry = items[index] as ListEntry
                    composer.W(808448913)
                    // The handler, the entry and the selection object are all compared, so a
                    // change in any one of them rebuilds the click action.
                    val entryChanged = composer.g(onEntryClick) or composer.g(entry) or composer.g(selection)
                    var onClick = composer.L()
                    if (entryChanged || onClick === p2.m_2.a) {
                        onClick = SelectionAction(onEntryClick, entry, selection, 5)
                        composer.h0(onClick)
                    }
                    EntryRows.EntryRow(entry, onClick as Function0<*>, composer, 0)
                    composer.q(false)
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
