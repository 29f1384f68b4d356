/*
 * Supplies the contents of buttons, banners, notices and menu rows for a receipts and invoicing
 * screen as one three-argument function, where the constructor value kind picks what invoke emits.
 * invoke sends kinds 0 to 28 to their own branch and every other value, negatives included, to
 * reviewWizardForm; kinds 18 to 28 go through private helper methods. Every branch takes the
 * Composer from the second argument and, except kind 4, a change mask from the third, then either
 * emits content or calls skipToGroupEnd. Layout branches open a reusable node, set its measure
 * policy, captured slot table, hash key and modifier, emit children into it and close it with
 * endNode(true). Three icons are built once from path commands and kept in static cache fields for
 * later calls.
 */
package app.coroutine

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.bridge2.ComposeHelpers
import app.bridge2.Composer
import app.ui.actions.ComposeNodes
import app.ui.actions.LayoutNodes
import app.payment.ui.ColorScheme
import app.payment.ui.DividerComposable
import app.payment.ui.LabelComposable
import app.payment.ui.ListsKt
import app.payment.ui.LocalColorScheme
import app.payment.ui.NavButtonKt
import app.payment.ui.ThemeLocal
import app.printsync.CloudUploadIcons
import app.printsync.CustomerIcons
import app.printsync.DocumentIcons
import app.printsync.ExchangeRateIcons
import app.printsync.HistoryIcons
import app.printsync.PrintIcons
import app.printsync.ReportsIcons
import app.printsync.ScanIcons
import app.background.WorkMapper
import app.animation.Checks
import app.overscroll.PreconditionChecks
import app.dispatch.MigrationState
import com.google.android.gms.internal.measurement.e2_2
import graphics.DefaultColors
import graphics.ImportContinuation
import vector.ImageVectorBuilder
import vector.VectorDefaults
import layout.Arrangement
import layout.BoxHelper
import layout.BoxMeasureContext
import layout.ColumnHelper
import layout.OutlinedButtonScope
import layout.SpacerComposable
import font.FontFamily
import textlayout.TextLayoutHandler
import functions.ThreeArgFunction
import p2.k
import p2.e
import app.bridge2.captureSlotTable
import app.bridge2.compositeHash
import app.bridge2.shouldExecute
import app.bridge2.endNode
import app.payment.ui.accentColor
import app.payment.ui.alertColor
import app.payment.ui.bannerTitleStyle
import app.payment.ui.bodyStyle
import app.payment.ui.buttonLabelStyle
import app.payment.ui.captionStyle
import app.payment.ui.emptyStateStyle
import app.payment.ui.errorText
import app.payment.ui.sectionHeadingStyle
import app.payment.ui.warningColor

/**
 * kind is read only by the when in invoke and is fixed at construction, so one instance always
 * renders the same content. All three type parameters are Any?, so invoke casts its arguments: a
 * p2 that is not a Composer or a p3 that is not an Int throws ClassCastException. Kinds 0 to 17
 * never read p1; kinds 18 and up, and the fallback, cast it to OutlinedButtonScope first, so a
 * wrong p1 throws there as well.
 */
class MenuButtons(val kind: Int) : ThreeArgFunction<Any?, Any?, Any?, Any?> {

    /**
     * Fallback for any kind without its own branch. It renders a single "Review" label styled with
     * the buttonLabelStyle that ThemeLocal provides in the current composition.
     */
    private fun reviewWizardForm(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        // shouldExecute gets bit 0 of changed plus a test on bits 0 and 4 together. For changed =
        // 16 or 18 that test is false, because changed and 17 gives 16. For changed = 0, 1 or 17
        // it is true. When shouldExecute returns false, skipToGroupEnd runs and no label is
        // emitted in this pass.
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            // The value consumed from ThemeLocal is cast to ListsKt. If the composition provides
            // another type there, the cast throws before anything is emitted.
            LabelComposable.label("Review", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(ThemeLocal.local) as ListsKt).buttonLabelStyle, composer, 6, 0, 131070)
        } else composer.skipToGroupEnd()
        // Returns Unit typed as Any so the result can serve directly as a branch value in invoke.
        return Unit
    }

    /**
     * The when expression is the return value, and every branch ends in Unit, either directly or
     * through a helper. Branches read p2 and p3 only inside their own body, so the casts happen
     * just for the kind that was chosen.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            // Each branch casts for itself. No shared cast runs before the when.
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // A plain label with no style argument, unlike kind 1, which takes its style from
                // ThemeLocal. Kind 13 renders the same "Retry" text with identical arguments.
                LabelComposable.label("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else composer.skipToGroupEnd(); Unit
        }
        1 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // The heading style is read from ThemeLocal inside the gate, so it is consumed
                // only when the label is actually emitted.
                val style = (composer.consume(ThemeLocal.local) as ListsKt).sectionHeadingStyle
                // Passes FontFamily.Default in the font slot together with the heading style. The
                // flag and mask arguments differ from the plain labels here, so copy them along
                // with the font if this call is reused.
                LabelComposable.label("Purchase Receipts", null, 0L, 0L, FontFamily.Default, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1572870, 0, 131006)
            } else composer.skipToGroupEnd(); Unit
        }
        2 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // Emits only a spacer, with no text. Its modifier comes from c_2.e called with
                // 60f.
                SpacerComposable.spacer(c_2.e(ModifierCompanion.instance, 60f), composer)
            } else composer.skipToGroupEnd(); Unit
        }
        3 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // Builds the icon once and caches it
                var cloudIcon = CloudUploadIcons.cachedCloudUploadIcon
                // The cached field is null only until the first build in this process stores an
                // icon. Every later call skips the path commands and reuses that object.
                if (cloudIcon == null) {
                    // The name "Filled.CloudUpload" is followed by four 24.0f size arguments. All
                    // the coordinates below stay within 0 to 24 on both axes.
                    val builder = ImageVectorBuilder("Filled.CloudUpload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = ImportContinuation(DefaultColors.defaultColor)
                    // The first subpath traces an outline from (19.35, 10.04) through (12, 4),
                    // (5.35, 8.04) and (0, 14). Relative steps then reach (6, 20), then (19, 20),
                    // then (24, 15), and finally (19.35, 10.04), so close() joins two points that
                    // already meet.
                    val path = MigrationState.startPath(19.35f, 10.04f)
                    path.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                    path.curveTo(9.11f, 4.0f, 6.6f, 5.64f, 5.35f, 8.04f)
                    path.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                    path.curveToRelative(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                    path.horizontalLineToRelative(13.0f)
                    path.curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
                    path.curveToRelative(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                    path.close()
                    // The second subpath is an arrow. It runs (14, 13) to (14, 17) to (10, 17) to
                    // (10, 13) to (7, 13), rises to its tip at (12, 8), drops to (17, 13) and
                    // steps back to (14, 13).
                    path.moveTo(14.0f, 13.0f)
                    path.verticalLineToRelative(4.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.verticalLineToRelative(-4.0f)
                    path.horizontalLineTo(7.0f)
                    path.lineToRelative(5.0f, -5.0f)
                    path.lineToRelative(5.0f, 5.0f)
                    path.horizontalLineToRelative(-3.0f)
                    path.close()
                    // Both subpaths go into one addPath call, so they share the same fill. fill is
                    // the object made from DefaultColors.defaultColor.
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    cloudIcon = builder.build()
                    // Storing the icon here is what makes the null check above fail on every later
                    // composition.
                    CloudUploadIcons.cachedCloudUploadIcon = cloudIcon
                }
                // Unlike the icons in the menu rows, this one carries the content description
                // "Sync".
                NavButtonKt.navIcon(cloudIcon, "Sync", null, 0L, composer, 48, 12)
            } else composer.skipToGroupEnd(); Unit
        }
        4 -> {
            // Kind 4 never reads p3 and has no shouldExecute gate. Its node and all its children
            // are emitted on every invocation.
            val composer = p2 as Composer
            // The column policy uses Arrangement.Top and Alignment.Start. It is computed before
            // the node opens because setMeasurePolicy applies it right after creation.
            val columnPolicy = ColumnHelper.rememberColumnPolicy(Arrangement.Top, Alignment.Start, composer, 0)
            // The hashCode of the composer's compositeHash is taken before the node starts. It is
            // then compared with the remembered value to decide whether the hash key needs
            // setting.
            val compositeHash = composer.compositeHash.hashCode()
            // The captured slot table is the value handed to the LayoutNodes.setDensity setter
            // below.
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            // startReusableNode opens the node. Everything emitted before the matching endNode
            // becomes its content.
            composer.startReusableNode()
            // On first insertion a new node is made with the applier factory. On recomposition the
            // existing node is reused instead.
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            // The setters run in the same order in every branch of this file: measure policy,
            // density, hash key, modifier.
            ComposeHelpers.updateNode(columnPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            // The hash key is written only when the node is being inserted or the remembered value
            // differs. For example, on the first pass inserting is true and e2_2.o runs. On a
            // later pass where the remembered value equals compositeHash, the call is skipped.
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            // The modifier is resolved against the composer first and then set last, after the
            // hash key.
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            // The children are emitted top to bottom: a divider, a spacer from c_2.e with 4f, the
            // label, and a spacer with 8f. Column order follows emission order.
            DividerComposable.divider(c_2.d(ModifierCompanion.instance, 1.0f), 0L, 0L, 0, 0.0f, composer, 6)
            SpacerComposable.spacer(c_2.e(ModifierCompanion.instance, 4f), composer)
            val style = (composer.consume(ThemeLocal.local) as ListsKt).captionStyle
            // The label's colour comes from accentColor in the consumed ColorScheme, and its style
            // from captionStyle. Both are read on every call, because this branch has no gate.
            LabelComposable.label("Syncing...", null, (composer.consume(LocalColorScheme.local) as ColorScheme).accentColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066)
            SpacerComposable.spacer(c_2.e(ModifierCompanion.instance, 8f), composer)
            // Closes the column opened above. The label and the spacers must stay between
            // startReusableNode and this call to remain its children.
            composer.endNode(true)
            Unit
        }
        5 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // Kind 12 renders the same "Dismiss" text with identical arguments.
                LabelComposable.label("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else composer.skipToGroupEnd(); Unit
        }
        6 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // The box modifier is built from c_2.d with 1.0f and then a_2.k with 32f. It is
                // resolved against the composer after the policy is made.
                val modifier = a_2.k(c_2.d(ModifierCompanion.instance, 1.0f), 32f)
                // The box policy uses Alignment.TopStart and false. This helper is called without
                // the composer, unlike the row and column policy helpers.
                val boxPolicy = BoxHelper.rememberBoxPolicy(Alignment.TopStart, false)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(modifier, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(boxPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // The empty-state style comes from ThemeLocal. The colour comes separately from
                // errorText in LocalColorScheme.
                val style = (composer.consume(ThemeLocal.local) as ListsKt).emptyStateStyle
                // The message is the box's only child, so it sits at the TopStart position set by
                // the policy.
                LabelComposable.label("No receipts found for the selected criteria", null, (composer.consume(LocalColorScheme.local) as ColorScheme).errorText, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 6, 0, 131066)
                // Closes the box opened above.
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        7 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // A plain label "Switch" with no style or colour arguments.
                LabelComposable.label("Switch", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else composer.skipToGroupEnd(); Unit
        }
        8 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // The row modifier is a_2.k applied with 16f to the empty companion modifier.
                val modifier = a_2.k(ModifierCompanion.instance, 16f)
                // The row spaces its children 12 apart and centres them vertically. The icon comes
                // first, then the text.
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(12f), Alignment.CenterVertically, composer, 54)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(modifier, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // The warning icon is tinted with warningColor and passes null as its content
                // description, unlike kind 9, which passes "Warning".
                NavButtonKt.navIcon(Checks.warningIcon(), null, null, (composer.consume(LocalColorScheme.local) as ColorScheme).warningColor, composer, 48, 4)
                // The activation notice uses bodyStyle from ThemeLocal and no explicit colour. It
                // follows the icon inside the same row.
                LabelComposable.label("Please activate your device with Prinezo to submit imported invoices", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(ThemeLocal.local) as ListsKt).bodyStyle, composer, 6, 0, 131070)
                // Closes the row.
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        9 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // Kind 9 nests three nodes: an outer column, a row inside it, and an inner column
                // inside the row. The modifier built here, from c_2.d with 1.0f and then a_2.k
                // with 16f, applies only to the outer column.
                val modifier = a_2.k(c_2.d(ModifierCompanion.instance, 1.0f), 16f)
                val space12 = Arrangement.spacedBy(12f)
                val hAlign = Alignment.Start
                // The outer column spaces its children 12 apart. hAlign is reused later for the
                // inner column.
                val colPolicy = ColumnHelper.rememberColumnPolicy(space12, hAlign, composer, 6)
                val h1 = composer.compositeHash.hashCode()
                val st1 = composer.captureSlotTable()
                val mod1 = ModifierFactory.resolveModifier(modifier, composer)
                ComposeNodes.instance.javaClass
                val appFac = LayoutNodes.applierFactory
                // appFac is read once and reused for all three nodes in this branch.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(appFac) else composer.useNode()
                ComposeHelpers.updateNode(colPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(st1, LayoutNodes.setDensity, composer)
                // The same hash key rule as the other branches applies to each node, using that
                // node's own hash: h1 here, then h2 and h3 below.
                if (composer.inserting || composer.rememberedValue() != h1) e2_2.o(h1, composer, h1, LayoutNodes.setHashKey)
                ComposeHelpers.updateNode(mod1, LayoutNodes.setModifier, composer)
                val spaceAlg = Alignment.CenterVertically
                val spaceVal = Arrangement.spacedBy(12f)
                // The row spaces the icon and the text column 12 apart and centres them
                // vertically.
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(spaceVal, spaceAlg, composer, 54)
                val h2 = composer.compositeHash.hashCode()
                val st2 = composer.captureSlotTable()
                // The row is given the empty companion modifier, so only the outer column carries
                // the modifier built at the start of the branch.
                val mod2 = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(appFac) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(st2, LayoutNodes.setDensity, composer)
                if (composer.inserting || composer.rememberedValue() != h2) e2_2.o(h2, composer, h2, LayoutNodes.setHashKey)
                ComposeHelpers.updateNode(mod2, LayoutNodes.setModifier, composer)
                val warnIcon = Checks.warningIcon()
                val warnColor = (composer.consume(LocalColorScheme.local) as ColorScheme).alertColor
                // This icon carries the content description "Warning". It is tinted with
                // alertColor and passes 432 and 0 where the menu rows pass 432 and 8.
                NavButtonKt.navIcon(warnIcon, "Warning", c_2.k(ModifierCompanion.instance, 24f), warnColor, composer, 432, 0)
                val space4 = Arrangement.spacedBy(4f)
                if (!(1.0f > 0.0)) {
                    PreconditionChecks.fail("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement with weight 1.0 and fill true is set on the inner column.
                // This lets it take the row space the icon does not use, so the long message can
                // wrap.
                val modWeight = LayoutWeightElement(1.0f, true)
                // The inner column stacks the title and the message 4 apart and uses the same
                // Start alignment as the outer column.
                val colPolicy2 = ColumnHelper.rememberColumnPolicy(space4, hAlign, composer, 6)
                val h3 = composer.compositeHash.hashCode()
                val st3 = composer.captureSlotTable()
                val mod3 = ModifierFactory.resolveModifier(modWeight, composer)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(appFac) else composer.useNode()
                ComposeHelpers.updateNode(colPolicy2, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(st3, LayoutNodes.setDensity, composer)
                if (composer.inserting || composer.rememberedValue() != h3) e2_2.o(h3, composer, h3, LayoutNodes.setHashKey)
                ComposeHelpers.updateNode(mod3, LayoutNodes.setModifier, composer)
                // The title uses bannerTitleStyle, FontFamily.Default and alertColor. It is the
                // first child of the inner column.
                val style1 = (composer.consume(ThemeLocal.local) as ListsKt).bannerTitleStyle
                val appErrorColor = (composer.consume(LocalColorScheme.local) as ColorScheme).alertColor
                LabelComposable.label("TEST MODE ACTIVE", null, appErrorColor, 0L, FontFamily.Default, null, 0L, null, 0L, 0, false, 0, 0, style1, composer, 1572870, 0, 131002)
                // The style and colour are consumed again for the second label. Both labels end up
                // with alertColor.
                val style2 = (composer.consume(ThemeLocal.local) as ListsKt).bodyStyle
                val labelColor = (composer.consume(LocalColorScheme.local) as ColorScheme).alertColor
                LabelComposable.label("You are currently using the test environment. All transactions will be sent to the test API.", null, labelColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style2, composer, 6, 0, 131066)
                // The three calls close the inner column, the row and the outer column, the
                // reverse of the order they were opened. Dropping one would leave a node still
                // open when the branch returns.
                composer.endNode(true); composer.endNode(true); composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        // Single-line branch with the same gate as the others, rendering "Reset Device".
        10 -> { val composer = p2 as Composer; val changed = p3 as Int; if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) LabelComposable.label("Reset Device", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142) else composer.skipToGroupEnd(); Unit }
        // Renders the same "Cancel" text as cancelButton, which is reached through kinds 26 and
        // 28.
        11 -> { val composer = p2 as Composer; val changed = p3 as Int; if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) LabelComposable.label("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142) else composer.skipToGroupEnd(); Unit }
        // Duplicates the kind 5 label.
        12 -> { val composer = p2 as Composer; val changed = p3 as Int; if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) LabelComposable.label("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142) else composer.skipToGroupEnd(); Unit }
        // Duplicates the kind 0 label.
        13 -> { val composer = p2 as Composer; val changed = p3 as Int; if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) LabelComposable.label("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142) else composer.skipToGroupEnd(); Unit }
        14 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                // Menu-row pattern shared by kinds 14 to 17 and the helpers for 18 to 23: a row
                // spaced 8 apart and centred vertically, holding an icon and then a label.
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // The document icon here is also used by kind 17, so the two rows look alike
                // except for their text.
                NavButtonKt.navIcon(DocumentIcons.documentIcon(), null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
                // The menu-row labels pass TextLayoutHandler(3) where the plain labels pass null,
                // and use mask 261118 instead of 262142.
                LabelComposable.label("New Sales Invoice", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                // Closes the row so that the icon and the label stay its only children.
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        15 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // Builds the icon once and caches it
                var historyIcon = HistoryIcons.cachedHistoryIcon
                // Like the other cached icons, the history icon is built inside the row after the
                // modifier is set. Only the very first build pays for the path commands.
                if (historyIcon == null) {
                    // Uses the same four 24.0f sizes as the other built icons. Every point below
                    // lies between 0 and 24.
                    val builder = ImageVectorBuilder("Filled.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = ImportContinuation(DefaultColors.defaultColor)
                    // The outer subpath starts at (13, 3) and arcs to (4, 12). It forms a notch
                    // through (1, 12), (4.89, 15.89), (4.96, 16.03), (9, 12) and (6, 12), then
                    // sweeps through (13, 5), (20, 12) and (13, 19), reaches (6.64, 18.36), curves
                    // on to (13, 21) and (22, 12), and returns to (13, 3).
                    val path = MigrationState.startPath(13.0f, 3.0f)
                    path.curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                    path.lineTo(1.0f, 12.0f)
                    path.lineToRelative(3.89f, 3.89f)
                    path.lineToRelative(0.07f, 0.14f)
                    path.lineTo(9.0f, 12.0f)
                    path.lineTo(6.0f, 12.0f)
                    path.curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
                    path.reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
                    path.reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
                    path.curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
                    path.lineToRelative(-1.42f, 1.42f)
                    path.curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
                    path.curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
                    path.reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
                    path.close()
                    // The inner subpath runs (12, 8) to (12, 13) to (16.28, 15.54) to (17, 14.33)
                    // to (13.5, 12.25), then to (13.5, 8) and back to (12, 8).
                    path.moveTo(12.0f, 8.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(4.28f, 2.54f)
                    path.lineToRelative(0.72f, -1.21f)
                    path.lineToRelative(-3.5f, -2.08f)
                    path.lineTo(13.5f, 8.0f)
                    path.lineTo(12.0f, 8.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    historyIcon = builder.build()
                    // After this assignment every later composition reuses the stored icon.
                    HistoryIcons.cachedHistoryIcon = historyIcon
                }
                // The history icon has a null content description, like the other menu-row icons.
                NavButtonKt.navIcon(historyIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
                LabelComposable.label("Sales History", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        16 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // The print icon comes from a call made on every pass. Whether that call caches is
                // decided in PrintIcons.
                val printIcon = PrintIcons.printIcon()
                NavButtonKt.navIcon(printIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
                LabelComposable.label("Print Summary", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        17 -> {
            val composer = p2 as Composer; val changed = p3 as Int
            if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
                val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
                val compositeHash = composer.compositeHash.hashCode()
                val localMap = composer.captureSlotTable()
                val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
                ComposeNodes.instance.javaClass
                val applierFactory = LayoutNodes.applierFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
                ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
                val setHashKey = LayoutNodes.setHashKey
                if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
                ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
                // This is the same document icon as kind 14.
                val docIcon = DocumentIcons.documentIcon()
                NavButtonKt.navIcon(docIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
                LabelComposable.label("Manage VAT Purchases", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                composer.endNode(true)
            } else composer.skipToGroupEnd(); Unit
        }
        // Kinds 18 to 28 delegate to helpers that take an OutlinedButtonScope. Kinds 26 and 28
        // both reach cancelButton.
        18 -> scanPurchaseReceiptButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        19 -> manageItemsButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        20 -> reportsButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        21 -> manageExchangeRatesButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        22 -> manageCustomersButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        23 -> openPosButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        24 -> mapHsCodesButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        25 -> saveButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        26 -> cancelButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        27 -> getTokenButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        28 -> cancelButton(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
        else -> reviewWizardForm(p1 as OutlinedButtonScope, p2 as Composer, p3 as Int)
    }

    /**
     * Same row structure as kinds 14 to 17, with the scan icon and the text "Scan Purchase
     * Receipt". The scope parameter is taken only to match the call in invoke.
     */
    private fun scanPurchaseReceiptButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            val scanIcon = ScanIcons.scanIcon()
            NavButtonKt.navIcon(scanIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Scan Purchase Receipt", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * The WorkMapper icon is shared with openPosButton, so the two rows differ only in their text.
     */
    private fun manageItemsButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            val workIcon = WorkMapper.workMapper()
            NavButtonKt.navIcon(workIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Manage Items", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * The row takes its icon from ReportsIcons.reportsMapper and its text is "Reports".
     */
    private fun reportsButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            val reportIcon = ReportsIcons.reportsMapper()
            NavButtonKt.navIcon(reportIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Reports", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * The exchange-rate row builds its icon here on first use, between setting the modifier and
     * emitting the icon, so the builder's work happens inside the open row.
     */
    private fun manageExchangeRatesButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            // Builds the icon once and caches it
            var exchangeIcon = ExchangeRateIcons.cachedExchangeIcon
            // The cache holds null until the first call in this process. Kind 21 is the only
            // branch that fills ExchangeRateIcons.cachedExchangeIcon.
            if (exchangeIcon == null) {
                // The name "Filled.AttachMoney" is followed by the same four 24.0f sizes. The path
                // fits within x 6.32 to 16.5 and y 3 to 21.
                val builder = ImageVectorBuilder("Filled.AttachMoney", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.defaultFillType
                val fill = ImportContinuation(DefaultColors.defaultColor)
                // A single subpath starting at (11.8, 10.9). Its upper stub runs from (13, 5.19)
                // up to (13, 3), across to (10, 3) and down to (10, 5.16). Its lower stub runs
                // from (10, 18.83) to (10, 21), across to (13, 21) and up to (13, 18.85). The last
                // relative curve lands back on (11.8, 10.9) before close.
                val path = MigrationState.startPath(11.8f, 10.9f)
                path.curveToRelative(-2.27f, -0.59f, -3.0f, -1.2f, -3.0f, -2.15f)
                path.curveToRelative(0.0f, -1.09f, 1.01f, -1.85f, 2.7f, -1.85f)
                path.curveToRelative(1.78f, 0.0f, 2.44f, 0.85f, 2.5f, 2.1f)
                path.horizontalLineToRelative(2.21f)
                path.curveToRelative(-0.07f, -1.72f, -1.12f, -3.3f, -3.21f, -3.81f)
                path.verticalLineTo(3.0f)
                path.horizontalLineToRelative(-3.0f)
                path.verticalLineToRelative(2.16f)
                path.curveToRelative(-1.94f, 0.42f, -3.5f, 1.68f, -3.5f, 3.61f)
                path.curveToRelative(0.0f, 2.31f, 1.91f, 3.46f, 4.7f, 4.13f)
                path.curveToRelative(2.5f, 0.6f, 3.0f, 1.48f, 3.0f, 2.41f)
                path.curveToRelative(0.0f, 0.69f, -0.49f, 1.79f, -2.7f, 1.79f)
                path.curveToRelative(-2.06f, 0.0f, -2.87f, -0.92f, -2.98f, -2.1f)
                path.horizontalLineToRelative(-2.2f)
                path.curveToRelative(0.12f, 2.19f, 1.76f, 3.42f, 3.68f, 3.83f)
                path.verticalLineTo(21.0f)
                path.horizontalLineToRelative(3.0f)
                path.verticalLineToRelative(-2.15f)
                path.curveToRelative(1.95f, -0.37f, 3.5f, -1.5f, 3.5f, -3.55f)
                path.curveToRelative(0.0f, -2.84f, -2.43f, -3.81f, -4.7f, -4.4f)
                path.close()
                // The one subpath is added with the default fill object, like the other built
                // icons.
                ImageVectorBuilder.addPath(builder, path.nodes, fill)
                exchangeIcon = builder.build()
                // Stored so that later compositions skip the path commands entirely.
                ExchangeRateIcons.cachedExchangeIcon = exchangeIcon
            }
            NavButtonKt.navIcon(exchangeIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Manage Exchange Rates", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * The customer row pairs CustomerIcons.customerIcon with the text "Manage Customers" inside
     * the usual 8-spaced row.
     */
    private fun manageCustomersButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            val peopleIcon = CustomerIcons.customerIcon()
            NavButtonKt.navIcon(peopleIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Manage Customers", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Reuses the WorkMapper icon shown by manageItemsButton, with the text "Open POS".
     */
    private fun openPosButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            val rowPolicy = BoxMeasureContext.rememberRowPolicy(Arrangement.spacedBy(8f), Alignment.CenterVertically, composer, 54)
            val compositeHash = composer.compositeHash.hashCode()
            val localMap = composer.captureSlotTable()
            val resolvedModifier = ModifierFactory.resolveModifier(ModifierCompanion.instance, composer)
            ComposeNodes.instance.javaClass
            val applierFactory = LayoutNodes.applierFactory
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(applierFactory) else composer.useNode()
            ComposeHelpers.updateNode(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
            ComposeHelpers.updateNode(localMap, LayoutNodes.setDensity, composer)
            val setHashKey = LayoutNodes.setHashKey
            if (composer.inserting || composer.rememberedValue() != compositeHash) e2_2.o(compositeHash, composer, compositeHash, setHashKey)
            ComposeHelpers.updateNode(resolvedModifier, LayoutNodes.setModifier, composer)
            val workIcon = WorkMapper.workMapper()
            NavButtonKt.navIcon(workIcon, null, c_2.k(ModifierCompanion.instance, 24f), 0L, composer, 432, 8)
            LabelComposable.label("Open POS", null, 0L, 0L, null, null, 0L, TextLayoutHandler(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
            composer.endNode(true)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * A plain label with no row or icon, unlike the earlier helpers. It renders "Map HS Codes".
     */
    private fun mapHsCodesButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            LabelComposable.label("Map HS Codes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * A plain "Save" label, gated in the same way as the other helpers.
     */
    private fun saveButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            LabelComposable.label("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * Reached from both kind 26 and kind 28, and it renders the same text as kind 11.
     */
    private fun cancelButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            LabelComposable.label("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else composer.skipToGroupEnd()
        return Unit
    }

    /**
     * A plain label naming the token source. It has no icon, style or colour arguments.
     */
    private fun getTokenButton(p1: OutlinedButtonScope, composer: Composer, changed: Int): Any {
        if (composer.shouldExecute(1 and changed, (changed and 17) != 16)) {
            LabelComposable.label("Get Token from Brightledger", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else composer.skipToGroupEnd()
        return Unit
    }
}
