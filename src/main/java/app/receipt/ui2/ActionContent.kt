/*
 * Supplies the inner content of outlined buttons, lazy-list items and cards as one function
 * object, where the index passed to the constructor picks one of twenty-nine numbered layouts or a
 * fallback. Each call casts its three arguments to a scope, a Composer and an Int change mask. It
 * then tests the mask through shouldRender and either emits text, icons, spacers, dividers and
 * indicators through that composer or calls skipToGroupEnd. Several branches build a layout node
 * inline in a fixed order: start a reusable node, create or reuse it, push the measure policy,
 * locals, key hash and modifier, emit the children, then endNode(true). One branch builds a vector
 * icon once and keeps it in BackspaceIconCache for later calls, and every path returns Unit.
 */
package app.receipt.ui2

import app.animation.LazyItemScope
import app.bridge2.ComposeHelpers
import app.bridge2.Composer
import app.font.Weights
import app.graphics.Colors
import app.graphics.SolidFill
import app.layout.Arrangement
import app.layout.BoxHelper
import app.layout.BoxScope
import app.layout.ColumnHelper
import app.layout.OutlinedButtonScope
import app.layout.SpacerComposable
import app.payment.ui.ColorScheme
import app.payment.ui.DividerComposable
import app.payment.ui.IconButtonComposable
import app.payment.ui.LabelComposable
import app.payment.ui.LocalColorScheme
import app.payment.ui.NavButtonKt
import app.payment.ui.ThemeLocal
import app.payment.ui.TypeScale
import app.printsync.BackspaceIconCache
import app.printsync.EmailIcon
import app.printsync.SendIcon
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.style.TextAlignment
import app.ui.actions.LayoutNodes
import app.util.StringResources
import app.vector.PathSteps
import app.vector.VectorDefaults
import app.vector.VectorImageBuilder
import com.google.android.gms.internal.measurement.e2_2
import net.lorsavia.zw.wiiva.staging.R
import p2.k
import p2.e
import app.bridge2.currentLocals
import app.bridge2.shouldRender
import app.bridge2.endNode
import app.bridge2.keyHash
import app.payment.ui.body
import app.payment.ui.headline
import app.payment.ui.label
import app.payment.ui.title

/**
 * Composable content lambdas for buttons, cards and list items; [index]
 * selects which one runs.
 */
class ActionContent(val index: Int) : (Any?, Any?, Any?) -> Any? {
    /**
     * Dispatches on the index fixed at construction, so ActionContent(8) always draws the
     * backspace icon and ActionContent(19) always draws the Items heading. The three untyped
     * parameters are cast inside each branch. A caller that passes a null or non-Int mask,
     * something other than a Composer, or a scope of another type than the branch expects gets an
     * exception before anything is emitted. Any index outside 0 through 28, negative ones
     * included, falls through to the else branch.
     */
    override fun invoke(holder: Any?, composer: Any?, changed: Any?): Any? {
        // Read once, before the dispatch, and used as the start of the modifier chains in the
        // branches that build icons, spacers or columns from it. The fallback branch starts from
        // c_2.c instead, and the plain label branches pass no modifier at all.
        val emptyModifier = ModifierCompanion.empty
        // Several indices produce the same output: 6 and 7 both show Confirm, 13 and 14 show
        // Dismiss, and 10 and 12 show the styled cancel string. Likewise 22, 23 and 25 show the
        // unstyled cancel string, and 24 and 26 the add string. Changing one of these branches
        // therefore changes only the callers constructed with that index, not the others that look
        // the same.
        when (index) {
            // An outlined-button label with the literal Edit text and null in the style position;
            // no icon or spacer comes before it.
            0 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                // The cast throws when the mask is null or not an Int, so the caller must always
                // supply an integer change mask as the third argument.
                val `$changed` = changed as Int
                // Copied unchanged into a second name; nothing adds bits to it before the test, so
                // shouldRender sees exactly the caller's mask.
                val `$dirty` = `$changed`
                // Skips the content when the composer reports nothing changed.
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The string sits in the first position and the composer in the fifteenth; the
                    // three trailing integers differ between calls that pass a style or weight and
                    // calls that do not. When copying a call from another branch, keep its
                    // trailing integers together with its own argument list.
                    LabelComposable.text(
                        "Edit",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    // Reached when shouldRender returns false; nothing is emitted for this label
                    // on that pass.
                    `$composer`.skipToGroupEnd()
                }
                // Each branch returns Unit whether it emitted content or skipped, so a caller
                // cannot tell the two cases apart from the return value.
                return Unit
            }
            // Same shape as branch 0; only the literal label text differs.
            1 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Add Buyer Information",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Unlike the button branches, this one expects a LazyItemScope holder, so it can only
            // serve as list-item content.
            2 -> {
                // Divider, spacing and the "Taxes" section heading.
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$item` = holder as LazyItemScope

                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer`  = composer as Composer
                // The mask is cast straight into the dirty name without the intermediate changed
                // variable; the bit test that follows is the same as everywhere else.
                val `$dirty`     = changed as Int
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The divider is emitted first, so the spacer, heading and second spacer
                    // follow it in call order. The trailing 0 and 7 belong to this particular
                    // argument list.
                    IconButtonComposable.divider(null, 0.0f, 0L, `$composer`, 0, 7)
                    // The spacer before the heading passes 16.0f to c_2.e and the spacer after it
                    // passes 8.0f; the two values are independent, so editing one leaves the other
                    // as it was.
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.e(emptyModifier, 16.0f),
                        `$composer`
                    )
                    // The heading's style is the title entry of the TypeScale read through
                    // ThemeLocal.key, and the cast throws if that local holds another type.
                    // Because a style is passed, the last integer here (131070) differs from the
                    // 262142 used by labels that pass null.
                    LabelComposable.text(
                        "Taxes",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (`$composer`.consume(ThemeLocal.key) as TypeScale).title,
                        `$composer`,
                        6,
                        0,
                        131070
                    )
                    // The second spacer closes the item after the heading; it is emitted only
                    // inside the rendering path, just like the divider.
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.e(emptyModifier, 8.0f),
                        `$composer`
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // The Save Draft label, identical in structure to branches 0 and 1 with only the
            // literal changed.
            3 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Save Draft",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Icon, spacer and text, in that order: an image from R.drawable.ic_menu_gallery
            // loaded through sc.re_2.a, then c_2.o(8.0f), then a literal label.
            4 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Passes null in the second position, where branch 8 passes the string
                    // Backspace, and 20.0f through c_2.k, where branch 8 passes 32.0f. The 432 and
                    // 8 that follow are shared with the other icon calls that pass a c_2.k
                    // modifier.
                    NavButtonKt.painterIcon(
                        sc.re_2.a(R.drawable.ic_menu_gallery, `$composer`),
                        null,
                        androidx.compose.foundation.layout.c_2.k(emptyModifier, 20.0f),
                        0L,
                        `$composer`,
                        432,
                        8
                    )
                    // The icon-to-label spacers call c_2.o with the number alone and no modifier,
                    // which differs from the c_2.e calls in branch 2 that start from
                    // emptyModifier.
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`
                    )
                    LabelComposable.text(
                        "Continue with Facebook",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // The same icon, spacer and label sequence as branch 4, except that the icon is
            // EmailIcon.vector() drawn through vectorIcon rather than a painter loaded from a
            // drawable resource.
            5 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // EmailIcon.vector() is called each time this branch renders; any caching of
                    // that vector is up to EmailIcon, unlike branch 8, which caches its own icon
                    // here.
                    NavButtonKt.vectorIcon(
                        EmailIcon.vector(),
                        null,
                        androidx.compose.foundation.layout.c_2.k(emptyModifier, 20.0f),
                        0L,
                        `$composer`,
                        432,
                        8
                    )
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`
                    )
                    LabelComposable.text(
                        "Continue with Email",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Branches 6 and 7 emit the same Confirm label with identical arguments, so a caller
            // gets the same output from either index.
            6 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Confirm",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A duplicate of branch 6; keep the two in step if both indices are meant to look
            // alike.
            7 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Confirm",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Icon-only content: a backspace vector with the content description Backspace and
            // 32.0f through c_2.k, and no label after it.
            8 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The backspace vector is built once and cached.
                    NavButtonKt.vectorIcon(
                        BackspaceIconCache.cached ?: VectorImageBuilder(
                            "Filled.Backspace",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        ).also { builder ->
                            @Suppress("UNUSED_VARIABLE")
                            val defaultFillType = VectorDefaults.fillType
                            // The whole icon is filled with one SolidFill of Colors.black. Both
                            // subpaths share this fill because addPath receives a single fill
                            // together with every recorded node.
                            val fill = SolidFill(Colors.black)
                            // One PathSteps collects both subpaths. The first close ends the
                            // outline, and the second moveTo starts the cross, whose points all
                            // lie within the outline's span of 0 to 24 across and 3 to 21 down.
                            val path = PathSteps()
                            // The outline is traced in the 24 by 24 units given to the builder. It
                            // starts at (22, 3) and runs left to (7, 3). A relative curve then
                            // ends 1.59 left and 0.88 down at (5.41, 3.88), and a straight line
                            // goes to the point at (0, 12).
                            path.moveTo(22.0f, 3.0f)
                            path.lineTo(7.0f, 3.0f)
                            path.curveToRelative(-0.69f, 0.0f, -1.23f, 0.35f, -1.59f, 0.88f)
                            path.lineTo(0.0f, 12.0f)
                            // A relative step of 5.41 across and 8.11 down from (0, 12) reaches
                            // (5.41, 20.11), mirroring the upper slant across y = 12 within
                            // rounding.
                            path.lineToRelative(5.41f, 8.11f)
                            // Only the last pair of each curveToRelative is its end point. This
                            // curve ends at (7, 21), the horizontal step of 15 reaches (22, 21),
                            // and the next curve ends 2 right and 2 up at (24, 19).
                            path.curveToRelative(0.36f, 0.53f, 0.9f, 0.89f, 1.59f, 0.89f)
                            path.horizontalLineToRelative(15.0f)
                            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            // Straight up the right edge to (24, 5). A relative curve ending at
                            // (-2, -2) then returns to the start point (22, 3) before close.
                            path.lineTo(24.0f, 5.0f)
                            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.close()
                            // The second subpath is a cross of twelve straight segments, symmetric
                            // about (14, 12). Each inner notch sits 1.41 from the centre along an
                            // axis, for example at (12.59, 12) and (15.41, 12). Each arm tip spans
                            // 1.41 between its two corners, for example (19, 15.59) to (17.59,
                            // 17).
                            path.moveTo(19.0f, 15.59f)
                            path.lineTo(17.59f, 17.0f)
                            path.lineTo(14.0f, 13.41f)
                            path.lineTo(10.41f, 17.0f)
                            path.lineTo(9.0f, 15.59f)
                            path.lineTo(12.59f, 12.0f)
                            path.lineTo(9.0f, 8.41f)
                            path.lineTo(10.41f, 7.0f)
                            path.lineTo(14.0f, 10.59f)
                            path.lineTo(17.59f, 7.0f)
                            path.lineTo(19.0f, 8.41f)
                            path.lineTo(15.41f, 12.0f)
                            // This line returns explicitly to the subpath's own start (19, 15.59),
                            // so the point list ends where it began before close runs.
                            path.lineTo(19.0f, 15.59f)
                            path.close()
                            // Called last inside the also block, so every step above is already in
                            // path.nodes when it is read. The result of build() is then stored in
                            // BackspaceIconCache.cached, and later renders take the cached value
                            // instead of rebuilding it.
                            VectorImageBuilder.addPath(builder, path.nodes, fill)
                        }.build().also { BackspaceIconCache.cached = it },
                        "Backspace",
                        androidx.compose.foundation.layout.c_2.k(emptyModifier, 32.0f),
                        0L,
                        `$composer`,
                        432,
                        8
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A horizontally centred column built inline. Its title comes from R.string.credit_all
            // in semi-bold label style, followed by R.string.credit_all_description in body style,
            // tinted with onPrimary at 0.8 alpha.
            9 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    run {
                        // Emits the column layout node inline, then its children.
                        val horizontalAlignment = Alignment.centerHorizontally
                        // Built from Arrangement.top and the centred alignment before the node is
                        // started, so it is ready for the update call that follows createNode or
                        // useNode.
                        val measurePolicy = ColumnHelper.measurePolicy(Arrangement.top, horizontalAlignment, `$composer`, 48)
                        // Read before startReusableNode. On passes that are not inserting, it is
                        // compared with rememberedValue() to decide whether the key hash is
                        // written again.
                        val compositeKeyHash = `$composer`.keyHash.hashCode()
                        // The composer's current locals are captured here and pushed onto the node
                        // through ComposeHelpers.update with LayoutNodes.setLocals.
                        val locals = `$composer`.currentLocals()
                        // The empty modifier is materialized against this composer before the node
                        // exists, and it is applied last, after the key hash.
                        val modifier = ModifierFactory.materialize(emptyModifier, `$composer`)
                        val factory = LayoutNodes.factory
                        // This startReusableNode is matched by the endNode(true) after the two
                        // labels, and the labels sit between them. Keep exactly one end for each
                        // start when adding or removing children.
                        `$composer`.startReusableNode()
                        // The inserting flag chooses between creating a fresh node from
                        // LayoutNodes.factory and reusing the node already in place; exactly one
                        // of createNode or useNode runs.
                        if (`$composer`.inserting) {
                            `$composer`.createNode(factory)
                        } else {
                            `$composer`.useNode()
                        }
                        // The measure policy and the locals go through ComposeHelpers.update in
                        // this order, each paired with its own LayoutNodes setter.
                        ComposeHelpers.update(measurePolicy, LayoutNodes.setMeasurePolicy, `$composer`)
                        ComposeHelpers.update(locals, LayoutNodes.setLocals, `$composer`)
                        val setCompositeKeyHash = LayoutNodes.setKeyHash
                        // The key hash is written on every insert and, otherwise, only when the
                        // remembered value differs. For example, with a remembered 42 and a hash
                        // of 42 on a pass that is not inserting, e2_2.o is skipped.
                        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                            e2_2.o(
                                compositeKeyHash,
                                `$composer`,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        // The modifier is pushed after the key hash, completing the node set-up
                        // before any child is emitted.
                        ComposeHelpers.update(modifier, LayoutNodes.setModifier, `$composer`)
                        // The title is loaded from resources through StringResources.load with
                        // this composer rather than written as a literal, as most label branches
                        // do.
                        val title = StringResources.load(R.string.credit_all, `$composer`)
                        // The typography key is read once into a local and consumed twice: once
                        // for the title's label style and once for the description's body style.
                        val typographyKey = ThemeLocal.key
                        val labelStyle = (`$composer`.consume(typographyKey) as TypeScale).label
                        // Passes Weights.semiBold in the fifth position, where the plain labels
                        // pass null, and its trailing integers differ from theirs as well.
                        LabelComposable.text(
                            title,
                            null,
                            0L,
                            0L,
                            Weights.semiBold,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelStyle,
                            `$composer`,
                            1572864,
                            0,
                            131006
                        )
                        val description = StringResources.load(R.string.credit_all_description, `$composer`)
                        val bodyStyle = (`$composer`.consume(typographyKey) as TypeScale).body
                        // The description colour is onPrimary from the ColorScheme under
                        // LocalColorScheme.key, passed through Colors.withAlpha with 0.8f as the
                        // first argument; that cast also throws on a wrong type.
                        LabelComposable.text(
                            description,
                            null,
                            Colors.withAlpha(
                                0.8f,
                                (`$composer`.consume(LocalColorScheme.key) as ColorScheme).onPrimary
                            ),
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            bodyStyle,
                            `$composer`,
                            0,
                            0,
                            131066
                        )
                        // Closes the column opened by startReusableNode; both labels must stay
                        // above this line to remain inside that node.
                        `$composer`.endNode(true)
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A cancel label loaded from R.string.cancel and styled with the theme's label entry;
            // branch 12 repeats it exactly.
            10 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.cancel, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (`$composer`.consume(ThemeLocal.key) as TypeScale).label,
                        `$composer`,
                        0,
                        0,
                        131070
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // The same inline column as branch 9, but with only the semi-bold debit_items title
            // and no description line below it.
            11 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    run {
                        // Emits the column layout node inline, then its children.
                        val horizontalAlignment = Alignment.centerHorizontally
                        // The same policy arguments as branch 9, so the two columns measure their
                        // children alike.
                        val measurePolicy = ColumnHelper.measurePolicy(Arrangement.top, horizontalAlignment, `$composer`, 48)
                        val compositeKeyHash = `$composer`.keyHash.hashCode()
                        val locals = `$composer`.currentLocals()
                        val modifier = ModifierFactory.materialize(emptyModifier, `$composer`)
                        val factory = LayoutNodes.factory
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(factory)
                        } else {
                            `$composer`.useNode()
                        }
                        ComposeHelpers.update(measurePolicy, LayoutNodes.setMeasurePolicy, `$composer`)
                        ComposeHelpers.update(locals, LayoutNodes.setLocals, `$composer`)
                        val setCompositeKeyHash = LayoutNodes.setKeyHash
                        // The same key-hash rule as the other inline nodes: it is written on
                        // insert, or when the remembered value no longer matches.
                        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                            e2_2.o(
                                compositeKeyHash,
                                `$composer`,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        ComposeHelpers.update(modifier, LayoutNodes.setModifier, `$composer`)
                        // Only one child is emitted, so endNode follows directly after this label.
                        val title = StringResources.load(R.string.debit_items, `$composer`)
                        val labelStyle = (`$composer`.consume(ThemeLocal.key) as TypeScale).label
                        LabelComposable.text(
                            title,
                            null,
                            0L,
                            0L,
                            Weights.semiBold,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelStyle,
                            `$composer`,
                            1572864,
                            0,
                            131006
                        )
                        `$composer`.endNode(true)
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Identical to branch 10: the resource-loaded cancel text with the theme label style.
            12 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.cancel, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (`$composer`.consume(ThemeLocal.key) as TypeScale).label,
                        `$composer`,
                        0,
                        0,
                        131070
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A plain Dismiss label; branch 14 emits the same thing.
            13 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Dismiss",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A duplicate of branch 13.
            14 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Dismiss",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // The icon comes from zb.a_2.c() with a null content description and a null modifier,
            // followed by an 8.0f spacer and the Share label.
            15 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // The icon calls with a null modifier (branches 15 to 18) pass 48 and 12,
                    // while those with a c_2.k modifier (branches 4, 5 and 8) pass 432 and 8. Keep
                    // each pair together with its own argument list.
                    NavButtonKt.vectorIcon(
                        zb.a_2.c(),
                        null,
                        null,
                        0L,
                        `$composer`,
                        48,
                        12
                    )
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`
                    )
                    LabelComposable.text(
                        "Share",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Branches 16, 17 and 18 share the SendIcon vector and the spacer, and differ only in
            // the label literal.
            16 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    NavButtonKt.vectorIcon(
                        SendIcon.vector(),
                        null,
                        null,
                        0L,
                        `$composer`,
                        48,
                        12
                    )
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`
                    )
                    LabelComposable.text(
                        "New Sale",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Same icon and spacer as branch 16, with a different submit label.
            17 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    NavButtonKt.vectorIcon(SendIcon.vector(), null, null, 0L, `$composer`, 48, 12)
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`,
                    )
                    LabelComposable.text(
                        "Submit to PRINEZO",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Same icon and spacer as branches 16 and 17, with the fiscal-day label.
            18 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    NavButtonKt.vectorIcon(SendIcon.vector(), null, null, 0L, `$composer`, 48, 12)
                    SpacerComposable.place(
                        androidx.compose.foundation.layout.c_2.o(8.0f),
                        `$composer`,
                    )
                    LabelComposable.text(
                        "Open Fiscal Day to Submit",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A list-item heading, Items, in the headline style. This is the only branch that
            // passes Weights.bold, and it expects a LazyItemScope holder.
            19 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$item` = holder as LazyItemScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    // Read before the label call, so the cast on the consumed TypeScale happens
                    // only when this branch renders.
                    val headingStyle = (`$composer`.consume(ThemeLocal.key) as TypeScale).headline
                    LabelComposable.text(
                        "Items",
                        null,
                        0L,
                        0L,
                        Weights.bold,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        headingStyle,
                        `$composer`,
                        1572870,
                        0,
                        131006
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Card content expecting a BoxScope holder. It is a column whose modifier comes from
            // a_2.k(emptyModifier, 32.0f), with children spaced by Arrangement.spacedBy(16.0f) and
            // centred. The column holds an indicator tinted with the scheme's primary colour and
            // the Creating Credit Note... label.
            20 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Card` = holder as BoxScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    run {
                        // Emits the centered column layout node inline, then its children.
                        val paddedModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 32.0f)
                        val horizontalAlignment = Alignment.centerHorizontally
                        // Unlike branches 9 and 11, this column uses spacedBy(16.0f) instead of
                        // Arrangement.top and passes 54 where they pass 48.
                        val measurePolicy = ColumnHelper.measurePolicy(
                            Arrangement.spacedBy(16.0f),
                            horizontalAlignment,
                            `$composer`,
                            54
                        )
                        val compositeKeyHash = `$composer`.keyHash.hashCode()
                        val locals = `$composer`.currentLocals()
                        val modifier = ModifierFactory.materialize(paddedModifier, `$composer`)
                        val factory = LayoutNodes.factory
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(factory)
                        } else {
                            `$composer`.useNode()
                        }
                        ComposeHelpers.update(measurePolicy, LayoutNodes.setMeasurePolicy, `$composer`)
                        ComposeHelpers.update(locals, LayoutNodes.setLocals, `$composer`)
                        val setCompositeKeyHash = LayoutNodes.setKeyHash
                        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                            e2_2.o(
                                compositeKeyHash,
                                `$composer`,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        ComposeHelpers.update(modifier, LayoutNodes.setModifier, `$composer`)
                        // The indicator's modifier is c_2.k(emptyModifier, 48.0f); it is separate
                        // from the column's own modifier.
                        val indicatorModifier = androidx.compose.foundation.layout.c_2.k(emptyModifier, 48.0f)
                        // The colour key is read once and consumed twice, giving primary for the
                        // indicator and onSurface for the label.
                        val colorKey = LocalColorScheme.key
                        DividerComposable.indicator(
                            indicatorModifier,
                            (`$composer`.consume(colorKey) as ColorScheme).primary,
                            0.0f,
                            0L,
                            0,
                            0.0f,
                            `$composer`,
                            6,
                            60
                        )
                        val labelStyle = (`$composer`.consume(ThemeLocal.key) as TypeScale).label
                        // The label passes TextAlignment(3) and the onSurface colour along with
                        // the label style, and its trailing integers differ from the other styled
                        // labels.
                        LabelComposable.text(
                            "Creating Credit Note...",
                            null,
                            (`$composer`.consume(colorKey) as ColorScheme).onSurface,
                            0L,
                            null,
                            null,
                            0L,
                            TextAlignment(3),
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelStyle,
                            `$composer`,
                            0,
                            0,
                            130042
                        )
                        // Ends the column node; the indicator and the label are the only calls
                        // inside it.
                        `$composer`.endNode(true)
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Card content: a column anchored at Alignment.start under a_2.k(emptyModifier,
            // 16.0f), with a label in the primary colour and a body-style sentence in
            // onSurfaceVariant.
            21 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Card` = holder as BoxScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    run {
                        // Emits the column layout node inline, then its children.
                        val paddedModifier = androidx.compose.foundation.layout.a_2.k(emptyModifier, 16.0f)
                        // Top arrangement with start alignment and 0 as the last argument, in
                        // contrast to the centred columns, which pass 48 or 54.
                        val measurePolicy = ColumnHelper.measurePolicy(Arrangement.top, Alignment.start, `$composer`, 0)
                        val compositeKeyHash = `$composer`.keyHash.hashCode()
                        val locals = `$composer`.currentLocals()
                        val modifier = ModifierFactory.materialize(paddedModifier, `$composer`)
                        val factory = LayoutNodes.factory
                        `$composer`.startReusableNode()
                        if (`$composer`.inserting) {
                            `$composer`.createNode(factory)
                        } else {
                            `$composer`.useNode()
                        }
                        ComposeHelpers.update(measurePolicy, LayoutNodes.setMeasurePolicy, `$composer`)
                        ComposeHelpers.update(locals, LayoutNodes.setLocals, `$composer`)
                        val setCompositeKeyHash = LayoutNodes.setKeyHash
                        if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                            e2_2.o(
                                compositeKeyHash,
                                `$composer`,
                                compositeKeyHash,
                                setCompositeKeyHash
                            )
                        }
                        ComposeHelpers.update(modifier, LayoutNodes.setModifier, `$composer`)
                        // The typography and colour keys are each read once into locals and
                        // consumed separately for each label. Each consumed value is cast, so a
                        // local holding the wrong type throws at that call.
                        val typographyKey = ThemeLocal.key
                        val labelStyle = (`$composer`.consume(typographyKey) as TypeScale).label
                        val colorKey = LocalColorScheme.key
                        LabelComposable.text(
                            "Setting up Owner Account",
                            null,
                            (`$composer`.consume(colorKey) as ColorScheme).primary,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            labelStyle,
                            `$composer`,
                            6,
                            0,
                            131066
                        )
                        val bodyStyle = (`$composer`.consume(typographyKey) as TypeScale).body
                        LabelComposable.text(
                            "This will be the primary account with full access to all features.",
                            null,
                            (`$composer`.consume(colorKey) as ColorScheme).onSurfaceVariant,
                            0L,
                            null,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            bodyStyle,
                            `$composer`,
                            6,
                            0,
                            131066
                        )
                        // Closes the column after its two labels, matching the startReusableNode
                        // above.
                        `$composer`.endNode(true)
                    }
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Cancel text from R.string.cancel with a null style, unlike branches 10 and 12, which
            // pass the theme label style. Branches 23 and 25 repeat this branch exactly.
            22 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.cancel, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        0,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A duplicate of branch 22.
            23 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.cancel, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        0,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // Add text from R.string.add with a null style; branch 26 emits the same thing.
            24 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.add, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        0,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A duplicate of branch 22.
            25 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.cancel, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        0,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A duplicate of branch 24.
            26 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        StringResources.load(R.string.add, `$composer`),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        0,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A literal Sign Out label with null style, built like branch 0.
            27 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Sign Out",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            // A literal activation label with null style; unlike the cancel and add branches, it
            // is not loaded from resources.
            28 -> {
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$Button` = holder as OutlinedButtonScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                val `$changed` = changed as Int
                val `$dirty` = `$changed`
                if (`$composer`.shouldRender(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    LabelComposable.text(
                        "Activate Device With Prinezo",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        `$composer`,
                        6,
                        0,
                        262142
                    )
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Fallback for every index other than 0 through 28, including negative ones. It
                // renders a lazy-list item holding a box layout node with one indicator.
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$this$item` = holder as LazyItemScope
                @Suppress("LocalVariableName", "VariableNaming", "PropertyName")
                val `$composer` = composer as Composer
                // The raw mask is tested directly, without a dirty copy; the bit test works just
                // as it does in the numbered branches.
                val `$changed`   = changed as Int
                if (`$composer`.shouldRender(`$changed` and 1, (`$changed` and 0x11) != 16)) {
                    // Full-size box with a centered progress indicator.
                    val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                    // A box policy from Alignment.center and false, built before the node starts,
                    // in the same order the columns use.
                    val measurePolicy = BoxHelper.measurePolicy(Alignment.center, false)
                    val compositeKeyHash = `$composer`.keyHash.hashCode()
                    val locals = `$composer`.currentLocals()
                    // The modifier materialized here comes from c_2.c rather than from
                    // emptyModifier.
                    val modifier = ModifierFactory.materialize(fillMaxSize, `$composer`)
                    val factory = LayoutNodes.factory
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(factory)
                    } else {
                        `$composer`.useNode()
                    }
                    ComposeHelpers.update(measurePolicy, LayoutNodes.setMeasurePolicy, `$composer`)
                    ComposeHelpers.update(locals, LayoutNodes.setLocals, `$composer`)
                    val setCompositeKeyHash = LayoutNodes.setKeyHash
                    // The same key-hash rule as the column branches: it is written on insert, or
                    // when rememberedValue() differs from the current hash.
                    if (`$composer`.inserting || `$composer`.rememberedValue() != compositeKeyHash) {
                        e2_2.o(
                            compositeKeyHash,
                            `$composer`,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    ComposeHelpers.update(modifier, LayoutNodes.setModifier, `$composer`)
                    // Every indicator parameter gets a null or zero value, with 63 as the last
                    // integer. Branch 20, by contrast, passes a modifier, the primary colour and
                    // 60.
                    DividerComposable.indicator(null, 0L, 0.0f, 0L, 0, 0.0f, `$composer`, 0, 63)
                    // Closes the box node opened by startReusableNode above; the indicator call
                    // must stay between the two.
                    `$composer`.endNode(true)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
