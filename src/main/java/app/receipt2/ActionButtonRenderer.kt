/*
 * Emits the content of one button, a text label with an optional leading icon, into the UI
 * composer passed to invoke, chosen by the index fixed at construction. Every call first asks the
 * composer whether the group may be skipped, and on a skip it calls skipToEnd and emits nothing.
 * Index 28 is handled by activatePrinezoButton, which repeats that same check itself. The two
 * hand-built icons are created on first use and stored on CameraAltIcon and ImageIcon, so every
 * renderer that reaches those branches shares one built instance.
 */
package app.receipt2

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.payment.ui.LabelComposable
import app.payment.ui.NavButtonKt
import app.payment.ui.TextStyleSet
import app.payment.ui.ThemeLocal
import app.printsync.CameraAltIcon
import app.printsync.EditIcon
import app.printsync.ImageIcon
import app.printsync.ImportIcon
import app.printsync.SearchIcon
import app.query.ModifierCompanion
import functions.ThreeArgFunction
import graphics.ColorValues
import graphics.SolidBrush
import layout.SpacerComposable
import runtime.UiComposer
import text.TextEmphasis
import vector.IconBuilder
import vector.MoveToNode
import vector.PathCommands
import vector.RelativeArcNode
import vector.RelativeMoveToNode
import vector.VectorDefaults
import p2.k
import app.bridge2.shouldCompose
import app.bridge2.readLocal
import app.bridge2.skipToEnd
import app.payment.ui.labelStyle
import app.payment.ui.titleStyle

/**
 * The index never changes after construction, so every invoke on one instance emits the same
 * button content.
 */
class ActionButtonRenderer(private val index: Int) : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    /**
     * The scope argument is ignored. The composer must be a UiComposer and changedFlags an Int, or
     * the casts below throw ClassCastException, and the result is always Unit.
     */
    override fun invoke(scope: Any?, composer: Any?, changedFlags: Any?): Any? {
        // Index 28 returns before the casts and skip check below because activatePrinezoButton does
        // its own casts and skip handling.
        if (index == 28) return activatePrinezoButton(composer, changedFlags)
        val uiComposer = composer as UiComposer
        val flags = changedFlags as Int
        // Content is emitted only when the composer does not skip this group
        if (!uiComposer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
            // On a skip nothing below runs, so no label or icon is emitted on this pass.
            uiComposer.skipToEnd()
            return Unit
        }
        // Indexes 0 to 27 each have their own branch. Any other value that reaches here, such as
        // 29 or -1, falls to else and shows "Cancel Order".
        when (index) {
            // Unlike the plain branches, which pass null for the style, this one reads the theme
            // through the composer and passes its labelStyle.
            0 -> LabelComposable("Review", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, (uiComposer.readLocal(ThemeLocal.current) as TextStyleSet).labelStyle, uiComposer, 6, 0, 131070)
            1 -> {
                // Combines the theme's title style with header emphasis and a modifier built by
                // a_2.n from ModifierCompanion.instance.
                val titleStyle = (uiComposer.readLocal(ThemeLocal.current) as TextStyleSet).titleStyle
                val emphasis = TextEmphasis.header
                LabelComposable("Line items", a_2.n(ModifierCompanion.instance, 0.0f, 8, 0.0f, 0.0f, 13), 0L, 0L, emphasis, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, uiComposer, 1572918, 0, 131004)
            }
            2 -> LabelComposable("Edit Buyer", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            3 -> LabelComposable("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            4 -> LabelComposable("Search HS codes", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            5 -> LabelComposable("Enter HS code manually", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            6 -> LabelComposable("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            7 -> LabelComposable("Use code", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            8 -> LabelComposable("Complete buyer info", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            9 -> LabelComposable("Remove buyer (submit as no-buyer)", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            10 -> LabelComposable("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            11 -> LabelComposable("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            12 -> LabelComposable("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            13 -> LabelComposable("Look Up", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            14 -> {
                // The cache is held on CameraAltIcon, not on this instance, so a later index-14
                // call on any renderer reuses the same built icon.
                var cameraIcon = CameraAltIcon.cached
                // Builds the icon once and caches it
                if (cameraIcon == null) {
                    // The icon uses a 24 by 24 size and viewport, so every coordinate below lies
                    // in the 0 to 24 range.
                    val builder = IconBuilder("Filled.CameraAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fillColor = ColorValues.defaultFill
                    val circleFill = SolidBrush(fillColor)
                    // Traces a full circle of radius 3.2 around (12, 12). It moves to (8.8, 12),
                    // arcs right to (15.2, 12), then arcs back. Two half-circle arcs are needed
                    // because under SVG arc rules an arc whose end point equals its start point
                    // draws nothing.
                    val circle = ArrayList<Any>(32)
                    circle.add(MoveToNode(12.0f, 12.0f))
                    circle.add(RelativeMoveToNode(-3.2f, 0.0f))
                    circle.add(RelativeArcNode(3.2f, 3.2f, 0.0f, true, true, 6.4f, 0.0f))
                    circle.add(RelativeArcNode(3.2f, 3.2f, 0.0f, true, true, -6.4f, 0.0f))
                    IconBuilder.addPath(builder, circle, circleFill)
                    val bodyFill = SolidBrush(fillColor)
                    // The first subpath outlines the camera body from x 2 to 22 and y 4 to 20,
                    // with corners of radius 2 and a raised top from (9, 2) to (15, 2). The second
                    // traces a circle of radius 5 around (12, 12) through (7, 12), (12, 7) and
                    // (17, 12).
                    val path = PathCommands()
                    path.moveTo(9.0f, 2.0f)
                    path.lineTo(7.17f, 4.0f)
                    path.lineTo(4.0f, 4.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(12.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.lineTo(22.0f, 6.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.horizontalLineToRelative(-3.17f)
                    path.lineTo(15.0f, 2.0f)
                    path.lineTo(9.0f, 2.0f)
                    path.close()
                    path.moveTo(12.0f, 17.0f)
                    path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
                    path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
                    path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
                    path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
                    path.close()
                    // This path is added after the circle, so it comes second in the builder's
                    // path list.
                    IconBuilder.addPath(builder, path.nodes, bodyFill)
                    // The icon is stored in the shared cache right after building, so the null
                    // check above succeeds only once.
                    cameraIcon = builder.build()
                    CameraAltIcon.cached = cameraIcon
                }
                // Icon, an 8-unit spacer and the label are emitted in that order, and that order
                // is the order they appear in the enclosing layout.
                NavButtonKt.drawIcon(cameraIcon, null, c_2.k(ModifierCompanion.instance, 18), 0L, uiComposer, 432, 8)
                SpacerComposable(c_2.o(8), uiComposer)
                LabelComposable("Take Photo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            }
            15 -> LabelComposable("Skip", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            16 -> {
                var imageIcon = ImageIcon.cached
                // Builds the icon once and caches it
                if (imageIcon == null) {
                    val builder = IconBuilder("Filled.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidBrush(ColorValues.defaultFill)
                    // The first subpath is a frame from 3 to 21 on both axes with radius-2
                    // corners. It starts at (21, 19), runs up to y 5, curves to (19, 3), crosses
                    // to x 5, and comes back around to (21, 19).
                    val path = PathCommands()
                    path.moveTo(21.0f, 19.0f)
                    path.verticalLineTo(5.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.horizontalLineTo(5.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(14.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.close()
                    // The second subpath runs through (8.5, 13.5), (11, 16.51), (14.5, 12), (19,
                    // 18) and (5, 18), and close returns it to (8.5, 13.5).
                    path.moveTo(8.5f, 13.5f)
                    path.lineToRelative(2.5f, 3.01f)
                    path.lineTo(14.5f, 12.0f)
                    path.lineToRelative(4.5f, 6.0f)
                    path.horizontalLineTo(5.0f)
                    path.lineToRelative(3.5f, -4.5f)
                    path.close()
                    IconBuilder.addPath(builder, path.nodes, fill)
                    imageIcon = builder.build()
                    ImageIcon.cached = imageIcon
                }
                NavButtonKt.drawIcon(imageIcon, null, c_2.k(ModifierCompanion.instance, 18), 0L, uiComposer, 432, 8)
                SpacerComposable(c_2.o(8), uiComposer)
                LabelComposable("Choose Photo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            }
            17 -> LabelComposable("Use Details", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            18 -> LabelComposable("Skip", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            19 -> {
                // Of the icons drawn here, only this one gets a content description, and its
                // spacer is 4 units where the others use 8.
                NavButtonKt.drawIcon(SearchIcon.icon(), "Lookup HS Code", c_2.k(ModifierCompanion.instance, 18), 0L, uiComposer, 432, 8)
                SpacerComposable(c_2.o(4), uiComposer)
                LabelComposable("Lookup", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            }
            20 -> LabelComposable("Delete All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            21 -> {
                // Import and edit icons come prebuilt from icon() and are drawn with a null
                // modifier and different trailing integer arguments from the size-18 icons.
                NavButtonKt.drawIcon(ImportIcon.icon(), null, null, 0L, uiComposer, 48, 12)
                SpacerComposable(c_2.o(8), uiComposer)
                LabelComposable("Import Items", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            }
            22 -> {
                NavButtonKt.drawIcon(EditIcon.icon(), null, null, 0L, uiComposer, 48, 12)
                SpacerComposable(c_2.o(8), uiComposer)
                LabelComposable("Edit Categories", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            }
            23 -> LabelComposable("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            24 -> LabelComposable("Backup to File", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            25 -> LabelComposable("Restore from File", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            // Index 26 emits the same text as index 25, so the two buttons show identical labels.
            26 -> LabelComposable("Restore from File", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            27 -> LabelComposable("Setup without Prinezo integration", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
            else -> LabelComposable("Cancel Order", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
        }
        return Unit
    }

    /**
     * Reached only from invoke when the index is 28. It does its own casts, so the same
     * ClassCastException rules apply. It uses the same skip test as invoke, with the compose and
     * skip branches in reverse order.
     */
    private fun activatePrinezoButton(composer: Any?, changedFlags: Any?): Any? {
        val uiComposer = composer as UiComposer
        val flags = changedFlags as Int
        if (uiComposer.shouldCompose(flags and 1, (flags and 0x11) != 16)) {
            LabelComposable("Activate with Prinezo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, uiComposer, 6, 0, 262142)
        } else {
            uiComposer.skipToEnd()
        }
        return Unit
    }
}
