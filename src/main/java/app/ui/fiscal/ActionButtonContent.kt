/*
 * Renders the inner content of an action button as one composable lambda. The constructor fixes
 * the variant, 0 to 13, with any other value falling to a Confirm label, and whether loading is
 * set. The composer later calls invoke with itself in the second argument and change flags in the
 * third. Each branch first asks shouldCompose whether to run, and if it declines only skipGroup is
 * called. Otherwise the branch opens a keyed group for the loading state and emits
 * DividerComposable, icon and label content, sometimes inside a column or row node. Every group
 * and node it opens is closed before Unit is returned.
 */
package app.ui.fiscal

import app.ui.actions.ComposeNodes

import androidx.compose.foundation.layout.c_2

import app.query.AlignmentPresets
import app.query.ModifierCompanion
import app.query.ModifierFactory

import com.google.android.gms.internal.measurement.e2_2

import app.payment.ui.ButtonSizes
import app.payment.ui.DividerComposable
import app.payment.ui.LabelComposable
import app.payment.ui.ListsKt
import app.payment.ui.NavButtonKt
import app.payment.ui.ThemeColors
import app.payment.ui.ThemeColorsLocal
import app.payment.ui.ThemeLocal

import net.lorsavia.zw.wiiva.staging.R

import p1.ColumnHelper
import p1.Gap
import p1.RowHelper
import p1.Spacing

import app.bridge2.NodeUpdater
import app.bridge2.UiComposer

import app.util.StringResources

import app.printsync.ApproveIcon
import app.printsync.DayIcon
import app.printsync.Transactions

import x4.TextAlignment
import p2.k
import p2.e
import app.bridge2.shouldCompose
import app.bridge2.endGroup
import app.bridge2.skipGroup
import app.bridge2.startGroup
import app.bridge2.currentLocals
import app.bridge2.isInserting
import app.bridge2.compoundKey
import app.payment.ui.altIndicatorColor
import app.payment.ui.indicatorColor
import app.payment.ui.labelStyle
import app.payment.ui.smallLabelStyle

// Button content picked by [variant]; [loading] switches each variant to its busy or alternate look.
class ActionButtonContent(val loading: Boolean, val variant: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts p2 to UiComposer and p3 to Int, so passing any other types throws
     * ClassCastException. For flags 0x10, 0x10 and 0x11 gives 16, so the second shouldCompose
     * argument is false; for 0x11 it gives 17 and is true. Unit is returned on every path,
     * including the skip path.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // Any variant outside 0..13, negative values included, reaches the else branch and shows
        // the Confirm content.
        when (variant) {
            0 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                // When shouldCompose returns false the branch only calls skipGroup, so no
                // startGroup is opened and none has to be closed.
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    val emptyModifier = ModifierCompanion.instance
                    if (loading) {
                        // The loading and idle states use different group keys, so the composer
                        // treats the divider and the column as separate groups and does not reuse
                        // one's slots for the other.
                        composer.startGroup(718695982)
                        DividerComposable.render(c_2.k(emptyModifier, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(718993551)
                        val alignment = AlignmentPresets.centerHorizontally
                        // Column policy spaces children 4 apart and centres them horizontally; it
                        // is built before startNode because NodeUpdater.set stores it into the
                        // node below.
                        val measurePolicy = ColumnHelper.columnPolicy(Spacing.spacedBy(4f), alignment, composer, 54)
                        val keyHash = composer.compoundKey.hashCode()
                        val locals = composer.currentLocals()
                        val modifier = ModifierFactory.materialize(emptyModifier, composer)
                        val create = ComposeNodes.create
                        // On first composition a new node is made with the create factory, and on
                        // recomposition the existing node is reused; the later endGroup(true)
                        // closes it.
                        composer.startNode()
                        if (composer.isInserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        // Measure policy, locals, key hash and modifier are written while this
                        // node is open, so these calls must stay between startNode and the
                        // matching endGroup(true).
                        NodeUpdater.set(measurePolicy, ComposeNodes.setMeasurePolicy, composer)
                        NodeUpdater.set(locals, ComposeNodes.setLocals, composer)
                        val setKeyHash = ComposeNodes.setCompositeKeyHash
                        // The compound key hash is only pushed when the node is new or the
                        // remembered value differs from it, so an unchanged hash causes no write.
                        if (composer.isInserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(modifier, ComposeNodes.setModifier, composer)
                        // The icon gets null as its description, and the label below it carries
                        // the text.
                        NavButtonKt.icon(DayIcon.vector(), null, c_2.k(emptyModifier, 24f), 0L, composer, 432, 8)
                        LabelComposable.text("Open Day", null, 0L, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                        // endGroup(true) closes the node opened by startNode, then endGroup(false)
                        // closes the group from startGroup; reversing them would unbalance the
                        // composer's group stack.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Same layout as variant 0 with a different label and its own pair of group keys.
            1 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    val emptyModifier = ModifierCompanion.instance
                    if (loading) {
                        composer.startGroup(252270853)
                        DividerComposable.render(c_2.k(emptyModifier, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(252568453)
                        val alignment = AlignmentPresets.centerHorizontally
                        val measurePolicy = ColumnHelper.columnPolicy(Spacing.spacedBy(4f), alignment, composer, 54)
                        val keyHash = composer.compoundKey.hashCode()
                        val locals = composer.currentLocals()
                        val modifier = ModifierFactory.materialize(emptyModifier, composer)
                        val create = ComposeNodes.create
                        composer.startNode()
                        if (composer.isInserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(measurePolicy, ComposeNodes.setMeasurePolicy, composer)
                        NodeUpdater.set(locals, ComposeNodes.setLocals, composer)
                        val setKeyHash = ComposeNodes.setCompositeKeyHash
                        if (composer.isInserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(modifier, ComposeNodes.setModifier, composer)
                        NavButtonKt.icon(DayIcon.vector(), null, c_2.k(emptyModifier, 24f), 0L, composer, 432, 8)
                        LabelComposable.text("Close Day", null, 0L, 0L, null, null, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Here loading builds a row node with the divider and a connecting label side by side,
            // 4 apart and vertically centred, while idle emits only a label with no node of its
            // own.
            2 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(917551807)
                        val alignment = AlignmentPresets.centerVertically
                        val measurePolicy = RowHelper.rowPolicy(Spacing.spacedBy(4f), alignment, composer, 54)
                        val keyHash = composer.compoundKey.hashCode()
                        val locals = composer.currentLocals()
                        val emptyModifier = ModifierCompanion.instance
                        val modifier = ModifierFactory.materialize(emptyModifier, composer)
                        val create = ComposeNodes.create
                        composer.startNode()
                        if (composer.isInserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(measurePolicy, ComposeNodes.setMeasurePolicy, composer)
                        NodeUpdater.set(locals, ComposeNodes.setLocals, composer)
                        val setKeyHash = ComposeNodes.setCompositeKeyHash
                        if (composer.isInserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(modifier, ComposeNodes.setModifier, composer)
                        DividerComposable.render(c_2.k(emptyModifier, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        LabelComposable.text("Connecting...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(917989000)
                        LabelComposable.text("Connect to Valsalia", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Like variant 2, but the divider colour and the text styles come from theme locals
            // read with composer.consume. The divider uses indicatorColor and the label uses
            // smallLabelStyle; the idle label uses labelStyle.
            3 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(-1747573896)
                        val alignment = AlignmentPresets.centerVertically
                        val measurePolicy = RowHelper.rowPolicy(Spacing.spacedBy(4f), alignment, composer, 54)
                        val keyHash = composer.compoundKey.hashCode()
                        val locals = composer.currentLocals()
                        val emptyModifier = ModifierCompanion.instance
                        val modifier = ModifierFactory.materialize(emptyModifier, composer)
                        val create = ComposeNodes.create
                        composer.startNode()
                        if (composer.isInserting) {
                            composer.createNode(create)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(measurePolicy, ComposeNodes.setMeasurePolicy, composer)
                        NodeUpdater.set(locals, ComposeNodes.setLocals, composer)
                        val setKeyHash = ComposeNodes.setCompositeKeyHash
                        if (composer.isInserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdater.set(modifier, ComposeNodes.setModifier, composer)
                        DividerComposable.render(c_2.k(emptyModifier, 12f), (composer.consume(ThemeColorsLocal.local) as ThemeColors).indicatorColor, 1.5f, 0L, 0, 0.0f, composer, 390, 56)
                        LabelComposable.text("Processing...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(ThemeLocal.local) as ListsKt).smallLabelStyle, composer, 6, 0, 131070)
                        composer.endGroup(true)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-1746768485)
                        LabelComposable.text("Submit to Prinezo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(ThemeLocal.local) as ListsKt).labelStyle, composer, 6, 0, 131070)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // No group is opened because both states emit a single label call at the same position
            // and only its text changes. Loading shows the submit text, otherwise the blocked
            // text.
            4 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    LabelComposable.text(if (loading) "Submit to PRINEZO" else "Blocked", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Loading replaces the label with a divider, and idle shows the Post Sale label.
            5 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(146015701)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(146262492)
                        LabelComposable.text("Post Sale", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Same shape as variant 5: a divider while loading, the Fiscalise label otherwise.
            6 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(787145216)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(787411475)
                        LabelComposable.text("Fiscalise", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Only the leading element depends on loading: a themed divider or the approve icon,
            // wrapped in a group. The gap and the Approve label after the group are emitted in
            // both states.
            7 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    val emptyModifier = ModifierCompanion.instance
                    if (loading) {
                        composer.startGroup(-571659115)
                        DividerComposable.render(c_2.k(emptyModifier, 16f), (composer.consume(ThemeColorsLocal.local) as ThemeColors).indicatorColor, 2f, 0L, 0, 0.0f, composer, 390, 56)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-571399459)
                        NavButtonKt.icon(ApproveIcon.vector(), null, c_2.k(emptyModifier, 18f), 0L, composer, 432, 8)
                        composer.endGroup(false)
                    }
                    Gap.place(c_2.e(emptyModifier, 4f), composer)
                    LabelComposable.text("Approve", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Loading emits a divider sized by ButtonSizes.iconSize, an 8 gap and a submitting
            // label in one group; idle emits only Submit.
            8 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(1208815931)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, ButtonSizes.iconSize), (composer.consume(ThemeColorsLocal.local) as ThemeColors).indicatorColor, 2f, 0L, 0, 0.0f, composer, 384, 56)
                        Gap.place(c_2.o(8f), composer)
                        LabelComposable.text("Submitting...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1209216854)
                        LabelComposable.text("Submit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // A single label with no group, as in variant 4. Loading picks the owner-account text,
            // otherwise the save-user text.
            9 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    LabelComposable.text(if (loading) "Create Owner Account" else "Save User", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // The group wraps only the choice of string resource: R.string.save when loading,
            // R.string.add otherwise. StringResources.load runs before endGroup, and the label is
            // emitted after the group closes.
            10 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    val id: Int
                    if (loading) {
                        composer.startGroup(-1269573678)
                        id = R.string.save
                    } else {
                        composer.startGroup(-1269572559)
                        id = R.string.add
                    }
                    val text = StringResources.load(id, composer)
                    composer.endGroup(false)
                    LabelComposable.text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // The loading divider takes the theme indicatorColor, with 0.0f as its third argument
            // where other variants pass 2f.
            11 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(1048853406)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, 16f), (composer.consume(ThemeColorsLocal.local) as ThemeColors).indicatorColor, 0.0f, 0L, 0, 0.0f, composer, 6, 60)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(1049085410)
                        LabelComposable.text("Save Settings", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // Both states emit three elements separated by an 8 gap. Loading shows a divider in
            // altIndicatorColor and a checking label; idle shows a refresh icon and the Retry
            // Connection label.
            12 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    val emptyModifier = ModifierCompanion.instance
                    if (loading) {
                        composer.startGroup(-92904427)
                        DividerComposable.render(c_2.k(emptyModifier, 16f), (composer.consume(ThemeColorsLocal.local) as ThemeColors).altIndicatorColor, 2f, 0L, 0, 0.0f, composer, 390, 56)
                        Gap.place(c_2.o(8f), composer)
                        LabelComposable.text("Checking...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-92546780)
                        NavButtonKt.icon(Transactions.refreshIcon(), null, c_2.k(emptyModifier, 16f), 0L, composer, 432, 8)
                        Gap.place(c_2.o(8f), composer)
                        LabelComposable.text("Retry Connection", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            // startGroup runs in both branches, and the single endGroup after the if closes
            // whichever one was opened. The idle group is empty, and the Submit label outside the
            // group shows in both states.
            13 -> {
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(502522918)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, 16f), (composer.consume(ThemeColorsLocal.local) as ThemeColors).indicatorColor, 2f, 0L, 0, 0.0f, composer, 390, 56)
                        Gap.place(c_2.o(8f), composer)
                    } else {
                        composer.startGroup(495055235)
                    }
                    composer.endGroup(false)
                    LabelComposable.text("Submit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
            else -> {
                // Fallback for every other variant: a divider while loading, the Confirm label
                // otherwise.
                val composer = p2 as UiComposer
                val flags = p3 as Int
                if (composer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
                    if (loading) {
                        composer.startGroup(-1804308985)
                        DividerComposable.render(c_2.k(ModifierCompanion.instance, 16f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(-1804081724)
                        LabelComposable.text("Confirm", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.endGroup(false)
                    }
                } else {
                    composer.skipGroup()
                }
                return Unit
            }
        }
    }
}
