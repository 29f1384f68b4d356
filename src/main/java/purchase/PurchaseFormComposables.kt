/*
 * Implements a two-argument function object whose integer branch picks one of thirty fixed pieces
 * of purchase-screen UI: a text label, an icon-and-caption navigation button, or, for branch 5, a
 * column holding a help paragraph and a button. Every case takes the same path. It casts the first
 * argument to Composer and the second to Int, and passes two values taken from the low bits of
 * that Int to composer.O. It then either emits its content or calls composer.R. The only field is
 * branch, fixed at construction, so an instance always runs the same case.
 */
package purchase

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.bridge2.Composer
import app.bridge2.ComposeHelpers
import app.layout.Arrangement
import app.layout.ColumnHelper
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.ui.actions.LayoutNodes
import app.payment.ui.ColorScheme
import app.payment.ui.LocalColorScheme
import app.payment.ui.NavButtonKt
import app.payment.ui.IconButtonComposable
import app.payment.ui.LabelComposable
import app.printsync.AddItemLabelKt
import app.printsync.BackLabelKt
import app.printsync.HelpLabelKt
import app.printsync.NextIconKt
import app.printsync.RemoveIconKt
import app.printsync.SaveIconKt
import com.google.android.gms.internal.measurement.e2_2
import p2.O
import p2.R
import p2.L
import p2.q
import p2.k
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.b
import app.payment.ui.y

/**
 * Composable content for the purchase screens, selected by [branch].
 * Each branch skips its body when the composer reports that nothing changed.
 */
class PurchaseFormComposables(val branch: Int) : Function2<Any?, Any?, Unit> {
    /**
     * Both parameters are typed Any? to satisfy Function2, but every case casts them right away. A
     * first argument that is not a Composer, or a second that is null or not an Int, makes the
     * call throw before anything is emitted. The result is always Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?) {
        // Values 0 to 28 each have their own case. Every other Int, including negative ones,
        // reaches the else case.
        when (branch) {
            0 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // The first argument is the lowest bit of flags. The second is false only when the
                // two low bits are exactly 0b10. Worked values: flags 2 gives (0, false), flags 3
                // gives (1, true), and flags 0 gives (0, true). The content below is emitted only
                // when composer.O returns true.
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("ZWG", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    // On this path the case emits nothing, so any content from an earlier call is
                    // left to the composer.
                    composer.R()
                }
                return
            }
            1 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Unlike the other navigation buttons, which pass 0L here, this one passes
                    // field b of the ColorScheme found through composer.k(LocalColorScheme.a).
                    // That lookup result is cast to ColorScheme and throws if it holds any other
                    // type.
                    NavButtonKt.NavButton(HelpLabelKt.icon(), "Help", null, (composer.k(LocalColorScheme.a) as ColorScheme).b, composer, 48, 4)
                } else {
                    composer.R()
                }
                return
            }
            2 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Same button call shape as the Help button, but with the add-item icon and a
                    // 0L colour slot.
                    NavButtonKt.NavButton(AddItemLabelKt.icon(), "Add VAT Purchase", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            3 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Same icon and caption as branch 1, but here the third argument is a modifier
                    // built from the companion with 48f instead of null, and no colour from the
                    // scheme is passed.
                    NavButtonKt.NavButton(HelpLabelKt.icon(), "Help", c_2.k(ModifierCompanion.INSTANCE, 48f), 0L, composer, 432, 8)
                } else {
                    composer.R()
                }
                return
            }
            4 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Title text paired with the help paragraph that branch 5 emits.
                    LabelComposable.Text("VAT Purchase Help", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            5 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Column holding the help text and a full-width button below it
                    val columnMeasurePolicy = ColumnHelper.columnMeasurePolicy(Arrangement.c, Alignment.P1, composer, 0)
                    // Captured before the node is set up, so that the comparison further down
                    // checks this value against what composer.L() returns after the node work.
                    val hashCode = composer.T.hashCode()
                    // Read once here and written to the node only after it has been created or
                    // reused.
                    val localMap = composer.m()
                    val modifier = ModifierCompanion.INSTANCE
                    // Materialised from the bare companion modifier before composer.a0() runs, so
                    // this value is ready when the setters are applied.
                    val materializedModifier = ModifierFactory.materialize(modifier, composer)
                    val nodeFactory = LayoutNodes.nodeFactory
                    composer.a0()
                    // When composer.S is true, the node is built from nodeFactory through
                    // composer.l. Otherwise composer.k0() is called and no factory is used.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    // These setters run only after the create-or-reuse step above. Moving them
                    // earlier would apply the measure policy and local map before that step has
                    // run.
                    ComposeHelpers.set(columnMeasurePolicy, LayoutNodes.setMeasurePolicy, composer)
                    ComposeHelpers.set(localMap, LayoutNodes.setLocalMap, composer)
                    val setKeyHash = LayoutNodes.setKeyHash
                    // The key hash is written only when composer.S is true or the stored value
                    // differs. Intrinsics.areEqual compares with equals, so a stored boxed 42
                    // against a current 42 with S false skips the e2_2.o call.
                    if (composer.S || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), hashCode)) {
                        e2_2.o(hashCode, composer, hashCode, setKeyHash)
                    }
                    ComposeHelpers.set(materializedModifier, LayoutNodes.setModifier, composer)
                    // Emitted after all node setters and before the button, which puts the
                    // paragraph first and the button below it in the column.
                    LabelComposable.Text("To generate a VAT return based on your VAT purchases and sales for the current period, click the 'Generate VAT Return' button at the bottom of the screen. Only approved purchases will be included in the VAT return calculation. To switch to a 2 month period tap the settings icon on the Dashboard and select the 2 month option. ", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                    val buttonModifier = a_2.n(c_2.d(modifier, 1.0f), 0f, 8f, 0f, 0f, 13)
                    // The style comes from IconButtonComposable.buttonStyle with the literal
                    // arguments shown and is computed before the Button call.
                    val buttonStyle = IconButtonComposable.buttonStyle(62, 0b010)
                    // Button colours use field y of the same ColorScheme lookup as branch 1. The
                    // button's inner content is ReceiptScreens.ComposableLambda34 rather than a
                    // case of this class.
                    IconButtonComposable.Button(buttonModifier, null, IconButtonComposable.colors((composer.k(LocalColorScheme.a) as ColorScheme).y, 0L, composer, 14), buttonStyle, null, ReceiptScreens.ComposableLambda34, composer, 196614, 0b00010010)
                    // Runs after both children, so the text and the button are emitted between the
                    // node setup and this call with true. Emitting anything after it would place
                    // that content outside this column.
                    composer.q(true)
                } else {
                    composer.R()
                }
                return
            }
            6 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Title text for the delete-receipt confirmation. The message text is branch
                    // 7.
                    LabelComposable.Text("Delete Purchase Receipt", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            7 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Confirmation message shown as a single label. It uses the same Text argument
                    // list as the other plain labels, differing only in the string.
                    LabelComposable.Text("Are you sure you want to delete this purchase receipt? This action cannot be undone.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            8 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Previous-month button. Its pair is branch 9, which differs only in icon and
                    // caption.
                    NavButtonKt.NavButton(BackLabelKt.icon(), "Previous Month", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            9 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    NavButtonKt.NavButton(NextIconKt.icon(), "Next Month", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            10 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Branches 10, 11 and 12 emit the single-word labels 'All', 'Pending' and
                    // 'Approved' with identical Text arguments.
                    LabelComposable.Text("All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            11 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Pending", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            12 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Approved", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            13 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Branches 13 to 26, other than the buttons at 15 and 16, are plain field
                    // labels that share the same Text call and differ only in their string.
                    LabelComposable.Text("VAT Purchase", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            14 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            15 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Uses the same back icon as the Previous Month button, with the caption
                    // 'Back'.
                    NavButtonKt.NavButton(BackLabelKt.icon(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            16 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Remove button, using the remove icon with the same trailing arguments as the
                    // other plain navigation buttons.
                    NavButtonKt.NavButton(RemoveIconKt.icon(), "Remove Item", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            17 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            18 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Payment Method", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            19 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Net Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            20 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("VAT Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            21 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Gross Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            22 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Number of Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            23 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Total", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            24 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Business Description", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            25 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Payment Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            26 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    LabelComposable.Text("Status", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            27 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Save button built with the save icon. Its argument shape matches branches 2,
                    // 8, 9, 15 and 16.
                    NavButtonKt.NavButton(SaveIconKt.icon(), "Save", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return
            }
            28 -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Label for the category picker. Branch values above 28 fall to the else
                    // case's 'Custom Category' label instead.
                    LabelComposable.Text("Select Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
            else -> {
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.O(flags and 1, (flags and 0b011) != 0b010)) {
                    // Reached for every branch outside 0 to 28, so an unexpected branch value
                    // still renders this label rather than failing.
                    LabelComposable.Text("Custom Category", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return
            }
        }
    }
}
