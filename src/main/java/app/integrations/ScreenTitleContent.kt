/*
 * Acts as a two-argument function object that a composer invokes to emit one screen's title or
 * content, with caseIndex, fixed at construction, choosing the branch. invoke casts its arguments
 * to a Composer and an Int change mask. Most branches run their work only when shouldExecute
 * allows it and otherwise skip the group. A few branches instead delegate to a whole screen or
 * preview with freshly computed flags. The label field is shared by all branches and serves as
 * title text, as a presence flag, or as an argument to the delegated composable.
 */
package app.integrations

import app.ui.actions.ComposeNodes
import androidx.compose.foundation.layout.LayoutModifiers
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import com.google.android.gms.internal.measurement.PrimitiveHashUtils
import fo.StringUtils
import app.payment.ui.ColorScheme
import app.payment.ui.LabelComposable
import app.payment.ui.LocalColorScheme
import app.payment.ui.TextStyles
import app.payment.ui.ThemeLocal
import p1.Arrangement
import p1.ColumnHelper
import p1.SpacerComposable
import app.bridge2.ComposeHelpers
import app.bridge2.Composer
import s3.HeaderComposables
import app.account.ui.PaymentLinkScreens
import app.print.PrintScreensKt
import app.print.ReceiptComposables
import app.bridge2.end
import app.bridge2.shouldExecute
import app.payment.ui.primaryStyle
import app.payment.ui.secondaryColor
import app.payment.ui.secondaryStyle

// Renders one of several title/label composables, chosen by caseIndex.
class ScreenTitleContent(
    val label: String?,
    val caseIndex: Int
) : (Any?, Any?) -> Any? {

    // The middle argument is ignored.
    constructor(label: String?, ignored: Int, caseIndex: Int) : this(label, caseIndex)

    /**
     * Every branch casts both arguments without a check, so a first argument that is not a
     * Composer, or a second that is not an Int, throws ClassCastException before anything is
     * emitted. Any caseIndex outside 0 to 22, including a negative one, falls through to the else
     * branch.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when(caseIndex) {
        0 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            // shouldExecute receives the low bit of the change mask and whether its low two bits
            // differ from 2. For example, $changed = 2 gives 0 and false, while $changed = 3 gives
            // 1 and true. When it declines, skipToGroupEnd skips this group's content instead of
            // emitting it again.
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // Inlined column layout: create or reuse the node, then apply policy, locals, key hash and modifier.
                val measurePolicy = ColumnHelper.columnMeasurePolicy(Arrangement.Top, Alignment.Start, `$composer`, 0)
                // This hash is compared with the composer's remembered value further down and is
                // not recomputed there.
                val compositeKeyHash = `$composer`.compoundKeyHash.hashCode()
                val localMap = `$composer`.currentCompositionLocalMap
                // The same ModifierCompanion value is materialized for the column and later used
                // as the base of the spacer's size modifier.
                val modifier = ModifierCompanion
                val materialized = ModifierFactory.materialize(modifier, `$composer`)
                val factory = ComposeNodes.Constructor
                // startReusableNode must come before createNode or useNode, and the final
                // end(true) balances it. inserting selects a new node on first composition, while
                // useNode reuses the existing node on later passes.
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(factory)
                } else {
                    `$composer`.useNode()
                }
                // On every executed pass, the measure policy and composition locals go to
                // ComposeHelpers.set in this order, before the modifier is set.
                ComposeHelpers.set(measurePolicy, ComposeNodes.SetMeasurePolicy, `$composer`)
                ComposeHelpers.set(localMap, ComposeNodes.SetResolvedCompositionLocals, `$composer`)
                val setKeyHash = ComposeNodes.SetCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // so an unchanged hash on recomposition leaves the node as it is.
                if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                    PrimitiveHashUtils.updateCompositeKeyHash(compositeKeyHash, `$composer`, compositeKeyHash, setKeyHash)
                }
                ComposeHelpers.set(materialized, ComposeNodes.SetModifier, `$composer`)
                // The local is stored once but consumed separately for each Text call, which gives
                // primaryStyle to the fixed prompt and secondaryStyle to the label.
                val textStylesLocal = ThemeLocal.textStyles
                // The fixed prompt line is emitted whether or not label is present.
                LabelComposable.Text(
                    "Connect your Valsalia account to sync receipts automatically.", null, 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, (`$composer`.consume(textStylesLocal) as TextStyles).primaryStyle,
                    `$composer`, 6, 0, 131070,
                )
                val text = label
                // Both paths open a replaceable group, each with its own key. This keeps the
                // end(false) below balanced in either case and lets the composer tell the two
                // layouts apart.
                if (text == null) {
                    `$composer`.startReplaceableGroup(148265149)
                } else {
                    `$composer`.startReplaceableGroup(148265150)
                    // When there is a label, a spacer of size 8 separates the prompt from the
                    // label, and the label is drawn in the theme's secondary color.
                    SpacerComposable.spacer(LayoutModifiers.size(modifier, 8), `$composer`)
                    LabelComposable.Text(
                        text, null, (`$composer`.consume(LocalColorScheme.colorScheme) as ColorScheme).secondaryColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (`$composer`.consume(textStylesLocal) as TextStyles).secondaryStyle, `$composer`, 0, 0, 131066,
                    )
                }
                // The replaceable group is closed first and the reusable node second, which
                // mirrors the order in which they were opened.
                `$composer`.end(false)
                `$composer`.end(true)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        1 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // label!! throws NullPointerException when label is null, so this case needs a
                // non-null label. For example, a label of "Sync" is shown as "Sync Access Token".
                LabelComposable.Text(label!! + " Access Token", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        2 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // label serves only as a flag here: any non-null value gives "Edit Item", and only
                // null gives "New Item".
                LabelComposable.Text(if (label != null) "Edit Item" else "New Item", null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        3 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // Cases 3 to 11, 13 to 18 and 22 each show label unchanged with default parameters
                // and no null check, so they give identical output for the same label.
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        4 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        5 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        6 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        7 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        8 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        9 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        10 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        11 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        12 -> {
            val `$composer` = composerArg as Composer
            // changedArg is cast, but its value is discarded, and the flags come from
            // updateChangedFlags(1) instead. There is no shouldExecute check, so PaymentLinkScreen
            // is called on every invocation with label passed through.
            changedArg as Int
            val flags = ComposeHelpers.updateChangedFlags(1)
            PaymentLinkScreens.PaymentLinkScreen(label, `$composer`, flags)
        }
        13 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        14 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        15 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        16 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        17 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        18 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        19 -> {
            val `$composer` = composerArg as Composer
            changedArg as Int
            val flags = ComposeHelpers.updateChangedFlags(1)
            // As in case 12, the incoming mask is discarded, and the preview receives label with
            // flags derived from 1.
            PrintScreensKt.PreviewPrintScreen(label, `$composer`, flags)
        }
        20 -> {
            val `$composer` = composerArg as Composer
            changedArg as Int
            val flags = ComposeHelpers.updateChangedFlags(1)
            // This case has the same shape as case 19 but delegates to the receipt preview.
            ReceiptComposables.PreviewPrintReceiptScreen(label, `$composer`, flags)
        }
        21 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // "Add Customer" is chosen when StringUtils.isBlank(label) returns true, and "Edit
                // Customer" otherwise. Unlike case 2, the choice rests on that helper's result
                // rather than on null alone.
                LabelComposable.Text(if (StringUtils.isBlank(label)) "Add Customer" else "Edit Customer", null, 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        22 -> {
            val `$composer` = composerArg as Composer
            val `$changed` = changedArg as Int
            if (`$composer`.shouldExecute(`$changed` and 1, (`$changed` and 3) != 2)) {
                // This renders label exactly as case 3 does.
                LabelComposable.Text(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0, 0, 262142)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        else -> {
            val `$composer` = composerArg as Composer
            changedArg as Int
            // This fallback, used for every caseIndex not matched above, passes flags from
            // updateChangedFlags(49) rather than 1, and it also ignores the incoming change mask.
            val flags = ComposeHelpers.updateChangedFlags(49)
            HeaderComposables.Header(label, `$composer`, flags)
        }
        }
        // Unit is returned after every branch, because the function type requires an Any? result
        // and the composables' own results are not used.
        return Unit
    }
}
