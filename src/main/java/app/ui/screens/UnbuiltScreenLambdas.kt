/*
 * Builds one of several small composable bodies, chosen by variant, written directly against the
 * composer. Each body first checks its change flags, then either draws from the single shared
 * state or skips to its group end. Variants 6, 7 and 10 to 13 run in an OutlinedButtonScope, 9 in
 * a BoxScope, and 14 and 15 as lazy list items. Variant 8 and the else branch take their scope as
 * padding values. Click actions and list content are kept in the composer's remembered slots, so
 * each is created once per slot. The hand-emitted layout nodes open and close in matched start and
 * end pairs.
 */
package app.ui.screens

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.account.ui.LoginComposables
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.Composer
import app.checkout2.BuyerScreens
import app.checks.PreconditionChecks
import app.font.FontFamily
import app.functions.Function0
import app.functions.Function1
import app.graphics.ColorValues
import app.graphics.SolidBrush
import app.layout.Arrangement
import app.layout.BoxComposables
import app.layout.BoxScope
import app.layout.ColumnMeasureContext
import app.layout.ConflictStrategy
import app.layout.OutlinedButtonScope
import app.layout.RowKeys
import app.layout.SpacerComposable
import app.lazylist.LazyItemScope
import app.paths.PathHelpers
import app.payment.ui.ColorScheme
import app.payment.ui.DividerComposable
import app.payment.ui.IconButtonComposable
import app.payment.ui.IconComposable
import app.payment.ui.LabelComposable
import app.payment.ui.ListsKt
import app.payment.ui.LocalColorScheme
import app.payment.ui.SurfaceComposable
import app.payment.ui.ThemeLocal
import app.pos.ui.PaymentUiState
import app.pos.ui.ViewStateLambda
import app.pos.ui2.ToggleAction
import app.printer3.WiivaScreens
import app.printsync.AccountCircleIcon
import app.printsync.InventoryIcon
import app.printsync.ReportIcons
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.daldara.StateSetter
import app.reports.ReportsUiState
import app.textstyle.TextLayout
import app.topbar.PaddedContent
import app.topbar.TopBarSingletons
import app.ui.actions.LayoutNodes
import app.util.FilledWidget
import app.util2.rememberValue
import app.vector.ImageVectorBuilder
import app.vector.PathBuilder
import app.vector.VectorDefaults
import com.google.android.gms.internal.measurement.e2_2
import net.lorsavia.zw.wiiva.domain.model.Item
import p2.k
import p2.l
import app.bridge2.end
import app.bridge2.shouldExecute
import app.bridge2.currentCompositionLocalMap
import app.payment.ui.contentColor
import app.payment.ui.mediumText
import app.payment.ui.smallText

/**
 * Own branches of app.ui.screens.ScreenLambdas (variants 6 to 15 and its last, else branch) that
 * nothing in the program builds (JoinButtonLambda builds variant 16; ReceiptScreenLambda's
 * five-argument calls name another class's form); their lines stand here unchanged, out of the
 * build. They wait on names that the tree does not hold: ConflictStrategy, TopBarSingletons,
 * PaddedContent, PreconditionChecks, ToggleAction, BuyerScreens.composableLambda20, PathHelpers,
 * TextLayout, WiivaScreens, StateSetter, FilledWidget.lazyColumn and PaymentUiState's balance.
 * ScreenLambdas throws IllegalArgumentException for these variants.
 */
class UnbuiltScreenLambdas(@JvmField val state: MutableState<*>, @JvmField val variant: Int) : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    /**
     * scope, composerArg and changedArg arrive untyped. Each branch casts them to its scope type,
     * the Composer and the Int change flags, and every branch returns Unit.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // empty is the value rememberedValue returns for a slot that has not been filled.
        // Comparing against it by identity separates the first composition of a slot from later
        // ones.
        val empty = ComposeStaticState.empty
        val modifier = ModifierCompanion.instance
        val z = false
        when (variant) {
            6 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // shouldExecute's second argument is false only when flags masked with 17 equal
                // 16. For example, flags 16 give false, while 17 or 0 give true. The same test
                // opens the other OutlinedButtonScope and lazy-item variants.
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // The label is built by hand: a balance of 12.5 in USD gives "Use Customer
                    // Balance (12.50 USD)". %.2f uses the default locale, so the decimal separator
                    // may be a comma.
                    val str = StringBuilder().append("Use Customer Balance (").append(String.format("%.2f", (state.value as PaymentUiState).balance)).append(" ").append((state.value as PaymentUiState).currency).append(")").toString()
                    LabelComposable.text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    // When the body is skipped, skipToGroupEnd moves past this group and leaves
                    // its earlier output in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // The click action is read from the remembered slot and created only while the
                    // slot still holds empty. This way the same ViewStateLambda survives
                    // recompositions.
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ViewStateLambda(state, 19)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon button draws TopBarSingletons.actionIcon as its content and runs
                    // the remembered action on click.
                    IconButtonComposable.iconButton(onClick as Function0<*>, null, false, null, null, TopBarSingletons.actionIcon, composer, 1572870, 62)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                // The scope is read as paddingValues and tracked as a parameter whose change bits
                // are worked out just below.
                val paddingValues = scope as ConflictStrategy
                val composer = composerArg as Composer
                var flags = changedArg as Int
                // When flags masked with 6 are 0, the caller passed no change information for the
                // padding, so composer.changed decides: 4 if it changed since the last call, 2 if
                // not. For example, flags 16 become 20 or 18.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // The mask 19 also takes in the padding bits. With flags 18, meaning the padding
                // is unchanged, the second argument is false; with 20 it is true.
                if (composer.shouldExecute(flags and 1, ((flags and 19) != 18) || z)) {
                    // The surface's background is read from the theme's ColorScheme through
                    // LocalColorScheme, and its content is a remembered PaddedContent built from
                    // the padding and the state.
                    SurfaceComposable.surface(c_2.c, null, (composer.consume(LocalColorScheme.local) as ColorScheme).background, 0L, 0.0f, 0.0f, null, rememberValue(-590422440, PaddedContent(paddingValues, 4, state), composer), composer, 12582918, 122)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                // Item row: an outer row node holds a weighted column with the item name and an
                // optional SKU, then an icon button.
                scope as BoxScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    val cardModifier = a_2.k(c_2.d(modifier, 1.0f), 12f)
                    // The row's measure policy spreads its children with space between them and
                    // centres them vertically.
                    val rowPolicy = ColumnMeasureContext.measurePolicy(Arrangement.spaceBetween, Alignment.centerVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    // The modifier is materialized against this composer before being written to
                    // the new node.
                    val materialized = ModifierFactory.materialize(cardModifier, composer)
                    val factory = LayoutNodes.factory
                    // Outer row node
                    composer.startReusableNode()
                    // A node is created only while the composer is inserting. On recomposition the
                    // existing node is reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.setMeasurePolicy
                    ComposeHelpers.set(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = LayoutNodes.setLocals
                    ComposeHelpers.set(locals, setLocals, composer)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    // The composite key hash is written only when inserting or when the remembered
                    // hash differs, so an unchanged hash costs no write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = LayoutNodes.setModifier
                    ComposeHelpers.set(materialized, setModifier, composer)
                    if (!(1.0f > 0.0)) {
                        PreconditionChecks.fail("invalid weight; must be greater than zero")
                    }
                    // Weight 1 with fill set makes the inner column take the width left after the
                    // icon button.
                    val element = LayoutWeightElement(1.0f, true)
                    // Weighted inner column node
                    val columnPolicy = RowKeys.measurePolicy(Arrangement.top, Alignment.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    val columnModifier = ModifierFactory.materialize(element, composer)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(columnPolicy, setMeasurePolicy, composer)
                    ComposeHelpers.set(columnLocals, setLocals, composer)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        e2_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeHelpers.set(columnModifier, setModifier, composer)
                    // The name uses the emphasized font family with the theme's medium text style.
                    // The state must hold an Item, or the cast fails.
                    val receiptLineName = (state.value as Item).receiptLineName
                    val typographyLocal = ThemeLocal.local
                    val nameStyle = (composer.consume(typographyLocal) as ListsKt).mediumText
                    LabelComposable.text(receiptLineName, null, 0L, 0L, FontFamily.emphasized, null, 0L, null, 0L, 0, false, 0, 0, nameStyle, composer, 1572864, 0, 131006)
                    // The SKU line is drawn only when sku is not null. Both paths open a replace
                    // group with its own key, and the end(false) below closes whichever one was
                    // opened.
                    if ((state.value as Item).sku != null) {
                        composer.startReplaceGroup(1905629510)
                        LabelComposable.text("SKU: " + (state.value as Item).sku, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(typographyLocal) as ListsKt).smallText, composer, 0, 0, 131070)
                    } else {
                        composer.startReplaceGroup(1896456641)
                    }
                    composer.end(false)
                    // This end(true) closes the inner column node, so the icon button that follows
                    // lands in the outer row beside the column.
                    composer.end(true)
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        // ToggleAction index 16 on the same state is created once per slot and
                        // passed to the icon button, whose icon is
                        // BuyerScreens.composableLambda20.
                        onClick = ToggleAction(state, 16)
                        composer.updateRememberedValue(onClick)
                    }
                    IconButtonComposable.iconButton(onClick as Function0<*>, null, false, null, null, BuyerScreens.composableLambda20, composer, 1572870, 62)
                    // This end(true) closes the outer row node. Every end in this branch pairs
                    // with a start above, so adding or moving one means moving its partner too.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // While the state is true, the button shows a DividerComposable in the content
                    // colour and a spacer. Otherwise it shows the account icon and the sign-in
                    // label. Each path has its own replace group.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(594888060)
                        DividerComposable.show(c_2.k(modifier, 24f), (composer.consume(LocalColorScheme.local) as ColorScheme).contentColor, 0.0f, 0L, 0, 0.0f, composer, 6, 60)
                        SpacerComposable.spacer(c_2.o(8f), composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(595191240)
                        // The account icon sits in a static cache: the first call builds it from
                        // path data on a 24 by 24 viewport, and later calls reuse
                        // AccountCircleIcon.cached.
                        var icon = AccountCircleIcon.cached
                        // Build the icon once and cache it
                        if (icon == null) {
                            val builder = ImageVectorBuilder("Filled.AccountCircle", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val brush = SolidBrush(ColorValues.black)
                            // The path has three closed subpaths: an outer circle of radius 10
                            // centred at 12,12, an inner circle of radius 3.5 centred at 12,9.5,
                            // and a curved band whose bottom edge reaches 12,20.
                            val path = PathHelpers.startAt(12.0f, 2.0f)
                            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
                            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
                            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
                            path.close()
                            path.moveTo(12.0f, 6.0f)
                            path.curveToRelative(1.93f, 0.0f, 3.5f, 1.57f, 3.5f, 3.5f)
                            path.reflectiveCurveTo(13.93f, 13.0f, 12.0f, 13.0f)
                            path.reflectiveCurveToRelative(-3.5f, -1.57f, -3.5f, -3.5f)
                            path.reflectiveCurveTo(10.07f, 6.0f, 12.0f, 6.0f)
                            path.close()
                            path.moveTo(12.0f, 20.0f)
                            path.curveToRelative(-2.03f, 0.0f, -4.43f, -0.82f, -6.14f, -2.88f)
                            path.curveTo(7.55f, 15.8f, 9.68f, 15.0f, 12.0f, 15.0f)
                            path.reflectiveCurveToRelative(4.45f, 0.8f, 6.14f, 2.12f)
                            path.curveTo(16.43f, 19.18f, 14.03f, 20.0f, 12.0f, 20.0f)
                            path.close()
                            ImageVectorBuilder.addPath(builder, path.nodes, brush)
                            icon = builder.build()
                            AccountCircleIcon.cached = icon
                        }
                        // The icon, the spacer and the label are emitted in that order, and a
                        // single end(false) closes the replace group afterwards.
                        IconComposable.icon(icon, null, c_2.k(modifier, 20f), 0L, composer, 432, 8)
                        SpacerComposable.spacer(c_2.o(8f), composer)
                        LabelComposable.text("Sign in with Google", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    // LoginComposables.getBooleanState(state) picks the prompt: true offers
                    // sign-in to an existing account, and false offers to create one.
                    LabelComposable.text(if (LoginComposables.getBooleanState(state)) "Already have an account? Sign In" else "Don't have an account? Create one", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // Row with 8-unit spacing and vertical centring. It holds either the export
                    // indicator or the report icon, followed by the label.
                    val rowPolicy = ColumnMeasureContext.measurePolicy(Arrangement.spacedBy(8f), Alignment.centerVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(modifier, composer)
                    val factory = LayoutNodes.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                    ComposeHelpers.set(locals, LayoutNodes.setLocals, composer)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.set(materialized, LayoutNodes.setModifier, composer)
                    // While isExporting is true, the icon is replaced by a DividerComposable. The
                    // two paths use distinct replace group keys, so switching between them swaps
                    // the slot contents.
                    if ((state.value as ReportsUiState).isExporting) {
                        composer.startReplaceGroup(-953967198)
                        DividerComposable.show(c_2.k(modifier, 24f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-953753236)
                        IconComposable.icon(ReportIcons.icon(), null, c_2.k(modifier, 24f), 0L, composer, 432, 8)
                        composer.end(false)
                    }
                    LabelComposable.text("End of Day Sales Report", null, 0L, 0L, null, null, 0L, TextLayout(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                    // This end(true) closes the row node opened above, after both the icon group
                    // and the label.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                scope as OutlinedButtonScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16))) {
                    // Same row layout as variant 12, but the icon is a cached inventory icon that
                    // is built once from path data.
                    val rowPolicy = ColumnMeasureContext.measurePolicy(Arrangement.spacedBy(8f), Alignment.centerVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierFactory.materialize(modifier, composer)
                    val factory = LayoutNodes.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.set(rowPolicy, LayoutNodes.setMeasurePolicy, composer)
                    ComposeHelpers.set(locals, LayoutNodes.setLocals, composer)
                    val setKeyHash = LayoutNodes.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.set(materialized, LayoutNodes.setModifier, composer)
                    if ((state.value as ReportsUiState).isExporting) {
                        composer.startReplaceGroup(1096159961)
                        DividerComposable.show(c_2.k(modifier, 24f), 0L, 2f, 0L, 0, 0.0f, composer, 390, 58)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1096373892)
                        var icon = InventoryIcon.cached
                        // Build the icon once and cache it
                        if (icon == null) {
                            val builder = ImageVectorBuilder("Filled.Inventory", 24.0f, 24.0f, 24.0f, 24.0f, autoMirror = false)
                            val defaultFillType = VectorDefaults.defaultFillType
                            val brush = SolidBrush(ColorValues.black)
                            // Three closed subpaths on the 24 by 24 viewport: an outer outline
                            // spanning roughly 2,2 to 22,22, a bar from 9,12 to 15,14, and a strip
                            // from x 4 to 20 between y 4 and 7.
                            val path = PathBuilder()
                            path.moveTo(20.0f, 2.0f)
                            path.lineTo(4.0f, 2.0f)
                            path.curveToRelative(-1.0f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            path.verticalLineToRelative(3.01f)
                            path.curveToRelative(0.0f, 0.72f, 0.43f, 1.34f, 1.0f, 1.69f)
                            path.lineTo(3.0f, 20.0f)
                            path.curveToRelative(0.0f, 1.1f, 1.1f, 2.0f, 2.0f, 2.0f)
                            path.horizontalLineToRelative(14.0f)
                            path.curveToRelative(0.9f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.lineTo(21.0f, 8.7f)
                            path.curveToRelative(0.57f, -0.35f, 1.0f, -0.97f, 1.0f, -1.69f)
                            path.lineTo(22.0f, 4.0f)
                            path.curveToRelative(0.0f, -1.1f, -1.0f, -2.0f, -2.0f, -2.0f)
                            path.close()
                            path.moveTo(15.0f, 14.0f)
                            path.lineTo(9.0f, 14.0f)
                            path.verticalLineToRelative(-2.0f)
                            path.horizontalLineToRelative(6.0f)
                            path.verticalLineToRelative(2.0f)
                            path.close()
                            path.moveTo(20.0f, 7.0f)
                            path.lineTo(4.0f, 7.0f)
                            path.lineTo(4.0f, 4.0f)
                            path.lineToRelative(16.0f, -0.02f)
                            path.lineTo(20.0f, 7.0f)
                            path.close()
                            ImageVectorBuilder.addPath(builder, path.nodes, brush)
                            icon = builder.build()
                            // Storing the built icon in InventoryIcon.cached means the path code
                            // above runs only on the first call.
                            InventoryIcon.cached = icon
                        }
                        IconComposable.icon(icon, null, c_2.k(modifier, 24f), 0L, composer, 432, 8)
                        composer.end(false)
                    }
                    LabelComposable.text("Items Sold Report", null, 0L, 0L, null, null, 0L, TextLayout(3), 0L, 0, false, 0, 0, null, composer, 6, 0, 261118)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                // Lazy list item showing the primary action card. Its click is ToggleAction index
                // 21 on the shared state, while variant 15 uses index 20 for the secondary card.
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ToggleAction(state, 21)
                        composer.updateRememberedValue(onClick)
                    }
                    // The action comes from the remembered slot, so the card receives the same
                    // object on each recomposition.
                    WiivaScreens.primaryActionCard(onClick as Function0<*>, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = changedArg as Int
                if (composer.shouldExecute(flags and 1, ((flags and 17) != 16) || z)) {
                    var onClick = composer.rememberedValue()
                    if (onClick === empty) {
                        onClick = ToggleAction(state, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    WiivaScreens.secondaryActionCard(onClick as Function0<*>, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Any variant not listed, negatives included, lands here. The scope is read as
                // paddingValues, and the state must hold a List.
                val paddingValues = scope as ConflictStrategy
                val composer = composerArg as Composer
                var flags = changedArg as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                if (composer.shouldExecute(flags and 1, ((flags and 19) != 18))) {
                    // An empty list shows a centred message in a padded box; a non-empty list goes
                    // to a lazy column. Each path opens its own replace group.
                    if ((state.value as List<*>).isEmpty()) {
                        composer.startReplaceGroup(2080583810)
                        val boxModifier = a_2.k(a_2.j(c_2.c, paddingValues), 32f)
                        // The box's measure policy centres its single child, the empty-list
                        // message.
                        val boxPolicy = BoxComposables.measurePolicy(Alignment.center, false)
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val locals = composer.currentCompositionLocalMap()
                        val materialized = ModifierFactory.materialize(boxModifier, composer)
                        val factory = LayoutNodes.factory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        ComposeHelpers.set(boxPolicy, LayoutNodes.setMeasurePolicy, composer)
                        ComposeHelpers.set(locals, LayoutNodes.setLocals, composer)
                        val setKeyHash = LayoutNodes.setCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            e2_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        ComposeHelpers.set(materialized, LayoutNodes.setModifier, composer)
                        LabelComposable.text("No prints recorded for this ticket in this period.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (composer.consume(ThemeLocal.local) as ListsKt).mediumText, composer, 6, 0, 131070)
                        // end(true) closes the box node and end(false) closes the replace group
                        // opened for the empty case, in that order.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2081009223)
                        val paddedModifier = a_2.j(c_2.c, paddingValues)
                        // The same spacing of 8 goes to the list modifier's second value and to
                        // the gap between items.
                        val spacing = 8f
                        val listModifier = a_2.l(paddedModifier, 12f, spacing)
                        val arrangement = Arrangement.spacedBy(spacing)
                        // Unlike the click actions above, the content object is rebuilt whenever
                        // composer.changed reports a different state, as well as on first use. A
                        // new state object therefore yields new list content.
                        val changed = composer.changed(state)
                        var content = composer.rememberedValue()
                        if (changed || content === empty) {
                            content = StateSetter(state, 9)
                            composer.updateRememberedValue(content)
                        }
                        // The lazy column gets the padded modifier, the spaced arrangement and the
                        // remembered StateSetter as its content builder.
                        FilledWidget.lazyColumn(listModifier, null, null, arrangement, null, null, false, null, content as Function1<*, *>, composer, 24576, 494)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
