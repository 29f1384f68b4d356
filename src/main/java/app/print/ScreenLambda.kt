/*
 * Renders one of many small UI fragments behind a single two-argument function, picking the
 * fragment by the kind fixed at construction. Callers pass a UiComposer and an Int of change
 * flags. Most kinds ask shouldExecute whether to emit a NavButton or a Text label, call
 * skipToGroupEnd otherwise, and then return Unit. Kinds 1 and 2 hand fixed flags to reprintSection
 * or ReceiptComposables.EmptyState without that check, kind 11 returns its second argument, and
 * kinds 3, 10, 12 and 13 throw. The only state is the immutable kind, so one instance can be
 * invoked repeatedly.
 */
package app.print

import app.bridge2.ComposeHelpers
import app.bridge2.UiComposer
import app.payment.ui.AppColors
import app.payment.ui.LocalColorScheme
import app.payment.ui.NavButton
import app.payment.ui.Text
import app.printsync.EditIcon
import app.printsync.addItemLabel
import app.printsync.backLabel
import app.printsync.refreshIcon
import app.printsync.searchIcon
import app.bridge2.shouldExecute
import app.payment.ui.accent

// Shared body for several two-argument lambdas; [kind] selects which one runs.
class ScreenLambda(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    constructor(arity: Int, kind: Int) : this(kind)

    /**
     * Every drawing branch returns Unit and needs p1 to be a UiComposer and p2 an Int. Other types
     * fail the casts with ClassCastException before anything is drawn. Kind 11 casts nothing and
     * accepts any values.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Since kind never changes, an instance always takes the same branch. Any value not
        // listed, such as 29 or -1, falls to the else branch and draws the Edit button.
        when (kind) {
            0 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // Bit 0 of changed, and whether its two low bits equal 2, go to shouldExecute:
                // changed = 3 passes (1, true), changed = 2 passes (0, false), and changed = 0
                // passes (0, true). Every conditional branch below repeats this test unchanged.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 0, 4, 6, 14, 20 and 26 each hold their own copy of this exact Back
                    // call, so changing the Back button means editing all six.
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    // When shouldExecute returns false nothing is emitted. The composer is moved
                    // to the end of the current group instead, and the branch still returns Unit.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as UiComposer
                // The cast only checks that p2 is an Int, and its flags are not passed on.
                p2 as Int
                // reprintSection always receives ComposeHelpers.updateChangedFlags(1), whatever p2
                // held, and this branch does not consult shouldExecute or skipToGroupEnd.
                reprintSection(ComposeHelpers.updateChangedFlags(1), composer)
                return Unit
            }
            2 -> {
                val composer = p1 as UiComposer
                p2 as Int
                // Same shape as kind 1, with ReceiptComposables.EmptyState receiving the fixed
                // flags instead.
                ReceiptComposables.EmptyState(ComposeHelpers.updateChangedFlags(1), composer)
                return Unit
            }
            // Library code that R8 merged in, moved to LibraryStateAndContextLambdas; nothing builds it.
            3 -> throw IllegalArgumentException("kind 3 stands in LibraryStateAndContextLambdas")
            4 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 5, 16 to 19, 21 to 25 and 28 call Text with an identical argument list
                    // apart from the string. A change to how labels are drawn has to be repeated
                    // in each of these eleven branches.
                    Text("Customers", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The color comes from LocalColorScheme at draw time, read through
                    // composer.consume and cast to AppColors, so a scheme of another type fails
                    // here. These search buttons pass 4 as the last argument where the other
                    // NavButton calls pass 12.
                    NavButton(
                        searchIcon(),
                        "Text Search",
                        null,
                        (composer.consume(LocalColorScheme.key) as AppColors).accent,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Identical to kind 7 except for the description string.
                    NavButton(
                        searchIcon(),
                        "Numeric Search",
                        null,
                        (composer.consume(LocalColorScheme.key) as AppColors).accent,
                        composer,
                        48,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 9 and 27 share addItemLabel and differ only in their description
                    // strings.
                    NavButton(addItemLabel(), "Add Customer", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Kinds 3, 10, 12 and 13 do no drawing and throw IllegalArgumentException naming the
            // kind, so invoking an instance built with one of them always fails.
            10 -> throw IllegalArgumentException("kind 10 stands in LibraryStateAndContextLambdas")
            // Kind 11 ignores p1 and returns p2 unchanged, whatever its type, including null. It
            // is the one branch whose result is not Unit.
            11 -> return p2
            12, 13 -> throw IllegalArgumentException("kind $kind stands in LibraryStateAndContextLambdas")
            14 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Only kind 15 uses refreshIcon, and the rest of the call matches the Back
                    // buttons.
                    NavButton(refreshIcon(), "Refresh", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Description", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Add Exchange Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("From Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("To Currency", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The example string is drawn as plain text, and nothing here parses or checks
                    // it as a number.
                    Text("e.g., 25.0", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Exchange Rates", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButton(backLabel(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Uses the same addItemLabel as kind 9, and only the description differs.
                    NavButton(addItemLabel(), "Add Exchange Rate", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text("Delete Exchange Rate", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The else branch also casts p1 and p2, so an unlisted kind invoked with wrong
                // argument types fails just like the listed ones.
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // EditIcon.icon() is called only when the shouldExecute test passes, and again
                    // on every such run.
                    NavButton(EditIcon.icon(), "Edit", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
