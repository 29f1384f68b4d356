/*
 * Bundles many small two-argument callbacks into one class, where the integer id fixed at
 * construction picks which branch invoke runs. Most branches take a Composer and an Int of change
 * flags. Each of those either draws one fixed piece of screen content (a label, an icon button, or
 * a row holding both) or skips to the end of the group when shouldExecute says no work is needed.
 * The other branches do non-UI work: saving a list scroll position, saving registry values, and
 * three fold steps over context elements that count, find or update ThreadElement entries in a
 * shared ThreadState. Two vector icons are built lazily on first draw and kept in static cache
 * fields.
 */
package app.pos.ui2

import app.bridge2.ComposeHelpers
import app.bridge2.Composer
import app.context.ContextElement
import app.elements.LayoutElements
import app.functions.Function2
import app.graphics.ColorValues
import app.graphics.SolidFill
import app.icons.SwitchAccountIcon
import app.lazylist.ItemSpan
import app.lazylist.ListScrollState
import app.payment.ui.ColorScheme
import app.payment.ui.LabelComposable
import app.payment.ui.LocalColorScheme
import app.payment.ui.LocalPalette
import app.payment.ui.NavButtonKt
import app.payment.ui.TextStyles
import app.printsync.BackLabelKt
import app.printsync.CoroutineFactory
import app.printsync.CursorColumns
import app.printsync.ListBuilders
import app.printsync.ListsKt
import app.printsync.LockIcon
import app.printsync.MoreVertIcon
import app.printsync.SaveIcon
import app.printsync.SetOperations
import app.query.Alignment
import app.query.ModifierCompanion
import app.query.ModifierFactory
import app.results.UnitResult
import app.saveable.StateRegistry
import app.strings.ScreenController
import app.threadstate.ThreadElement
import app.threadstate.ThreadState
import app.ui.actions.ComposeNodes
import app.ui.cashier.Arrangement
import app.ui.cashier.BoxMeasureContext
import app.vector.PathBuilder
import app.vector.PathDefaults
import app.vector.VectorBuilder
import app.vectorpaths.PathStarts
import com.google.android.gms.internal.measurement.e2_2
import net.lorsavia.zw.wiiva.staging.R
import app.bridge2.end
import app.bridge2.currentLocalMap
import app.bridge2.shouldExecute
import app.payment.ui.iconTint
import app.payment.ui.titleStyle

/**
 * Two-argument callback whose behaviour is selected by [id]: composable content slots,
 * state saver callbacks and thread-context folds.
 */
class ScreenContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke and is set once by either constructor. Values 0 to 28 have
     * their own branch; every other value, negatives included, runs the else branch that draws the
     * "Name (Required)" label.
     */
    @JvmField
    val id: Int

    /**
     * Builds a callback for the branch numbered variant. No range check is made here, so an
     * unknown number only shows up later as the else branch.
     */
    constructor(variant: Int) {
        id = variant
    }

    /**
     * Dispatches on id, and the meaning of both arguments depends on the branch. Drawing branches
     * expect first to be a Composer and second the Int change flags. Branches 2, 3, 4, 5 and 26
     * expect state or context objects, and an argument of the wrong type makes a cast throw
     * instead of returning a value. Drawing branches return the shared Unit result, saver branches
     * return the saved value, and fold branches return the new accumulator.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Fetched once up front so every drawing branch returns this same Unit instance.
        val unit = UnitResult.instance
        return when (id) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // The skip test passes bit 0 of changed, plus whether bits 0 and 1 together differ
                // from 2. For example changed = 2 gives (0, false) and changed = 3 gives (1,
                // true). When the test fails nothing is drawn and skipToGroupEnd is called
                // instead.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Draws a fixed English prompt from a string literal, so unlike the
                    // resource-based labels further down it is not looked up through
                    // ScreenController.stringOf.
                    LabelComposable.label(
                        "Select VAT Inclusion Method",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    // Taken when shouldExecute returns false; the same skip branch closes every
                    // drawing case below.
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Ignores both arguments and returns a span of 1, so every item that uses this
            // callback gets the same span.
            1 ->
                ItemSpan(1)
            2 -> {
                // Saves the scroll position as a list of two ints
                val state = second as ListScrollState
                // The list holds the current index at position 0 and the current offset at
                // position 1. For a list at item 5 with offset 30 the saved value is [5, 30], and
                // anything reading it back must take the two entries in that order.
                ListBuilders.fromArray(
                    arrayOf(state.position.index.current(), state.position.offset.current())
                )
            }
            3 -> {
                // Counts thread-context elements while folding a context
                val element = second as ContextElement
                // Works as a fold step where first is the running result and second is the next
                // element. Non-thread elements pass the result through untouched. Starting from 0
                // with three ThreadElements the results are the first element itself, then 2, then
                // 3.
                var result: Any? = first
                if (element is ThreadElement) {
                    // The as? cast turns null, or an element stored by an earlier step, into 1,
                    // which is how a single earlier element gets counted before the new one is
                    // added.
                    val count = (first as? Int) ?: 1
                    // A zero count keeps the element itself instead of a number, so after exactly
                    // one ThreadElement the result is that element rather than an Int.
                    result = if (count == 0) element else count + 1
                }
                result
            }
            4 -> {
                // Keeps the first thread-context element found
                val found = first as ThreadElement?
                val element = second as ContextElement
                // Once an element has been found it is returned for every later step. Only the
                // first ThreadElement in fold order is kept, and if none of the elements is a
                // ThreadElement the result stays null.
                if (found != null) {
                    found
                } else if (element is ThreadElement) {
                    element
                } else {
                    null
                }
            }
            5 -> {
                // Updates each thread-context element and records its previous value
                val state = first as ThreadState
                val element = second as ContextElement
                if (element is ThreadElement) {
                    // updateContext receives the shared context, and its return value is kept as
                    // the old value to be stored beside the element at the same index.
                    val oldValue = element.updateContext(state.context)
                    val values = state.values
                    // index must point at a free slot in both values and elements. Each
                    // ThreadElement uses one slot, so both need room for every ThreadElement in
                    // the context or the store fails.
                    val index = state.index
                    values[index] = oldValue
                    val elements = state.elements
                    // The cursor advances before the element is stored, but both stores use the
                    // saved index, so values[i] and elements[i] always describe the same element.
                    state.index = index + 1
                    elements[index] = element
                }
                state
            }
            6 -> {
                val composer = first as Composer
                // Runs with no skip test and ignores second, so this emits a LayoutElements node
                // built from ComposeHelpers.create(1) on every call.
                LayoutElements.emit(ComposeHelpers.create(1), composer)
                unit
            }
            7 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The vector is built only on the first draw and then kept in
                    // SwitchAccountIcon.cached; later draws reuse it. Edits to the path below only
                    // show once that cache is empty.
                    var icon = SwitchAccountIcon.cached
                    if (icon == null) {
                        val builder = VectorBuilder("Filled.SwitchAccount", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val fill = SolidFill(ColorValues.defaultFill)
                        // Four closed subpaths are drawn. The first is an L-shaped strip along the
                        // left and bottom from (2, 6) to (18, 22), the second a rounded rectangle
                        // spanning x 6 to 22 and y 2 to 18, the third a circle of radius 3 centred
                        // at (14, 7), and the last a rounded shape spanning y 11.5 to 16 beneath
                        // it.
                        val path = PathBuilder()
                        path.moveTo(4.0f, 6.0f)
                        path.lineTo(2.0f, 6.0f)
                        path.verticalLineToRelative(14.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(14.0f)
                        path.verticalLineToRelative(-2.0f)
                        path.lineTo(4.0f, 20.0f)
                        path.lineTo(4.0f, 6.0f)
                        path.close()
                        path.moveTo(20.0f, 2.0f)
                        path.lineTo(8.0f, 2.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.verticalLineToRelative(12.0f)
                        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.horizontalLineToRelative(12.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.lineTo(22.0f, 4.0f)
                        path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(14.0f, 4.0f)
                        path.curveToRelative(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                        path.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
                        path.reflectiveCurveToRelative(-3.0f, -1.34f, -3.0f, -3.0f)
                        path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                        path.close()
                        path.moveTo(20.0f, 16.0f)
                        path.lineTo(8.0f, 16.0f)
                        path.verticalLineToRelative(-1.5f)
                        path.curveToRelative(0.0f, -1.99f, 4.0f, -3.0f, 6.0f, -3.0f)
                        path.reflectiveCurveToRelative(6.0f, 1.01f, 6.0f, 3.0f)
                        path.lineTo(20.0f, 16.0f)
                        path.close()
                        // All four subpaths are added as one path entry with the single solid
                        // fill, and the result is built and cached in the next two steps.
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        SwitchAccountIcon.cached = icon
                    }
                    // The tint comes from the ColorScheme stored under LocalPalette.key; if that
                    // key holds any other type the cast throws.
                    NavButtonKt.render(
                        icon,
                        "Switch Cashier",
                        null,
                        (composer.consume(LocalPalette.key) as ColorScheme).iconTint,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            8 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same button call and flags as the switch-account button, but the icon comes
                    // from LockIcon.icon() and no cache is kept in this branch.
                    NavButtonKt.render(
                        LockIcon.icon(),
                        "Lock",
                        null,
                        (composer.consume(LocalPalette.key) as ColorScheme).iconTint,
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            9 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Title text comes from a string resource, and the style is read from
                    // LocalColorScheme.key, which must hold a TextStyles for the cast to succeed.
                    // Branch 17 draws the matching title for debit items in the same way.
                    LabelComposable.label(
                        ScreenController.stringOf(R.string.credit_items_title, composer),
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
                        (composer.consume(LocalColorScheme.key) as TextStyles).titleStyle,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            10 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Back button with a resource label and no tint argument. Branch 18 draws
                    // exactly the same button, while branches 22 and 27 use the literal text
                    // "Back" with different flags.
                    NavButtonKt.render(
                        BackLabelKt.icon(),
                        ScreenController.stringOf(R.string.back, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            11 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This select-all button and the clear-all button in the next branch both take
                    // their icon tint from the ColorScheme under LocalPalette.key.
                    NavButtonKt.render(
                        SetOperations.icon(),
                        ScreenController.stringOf(R.string.select_all, composer),
                        null,
                        (composer.consume(LocalPalette.key) as ColorScheme).iconTint,
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            12 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Clear-all button, laid out the same way as select-all but with the icon from
                    // CoroutineFactory.icon() and the clear_all string.
                    NavButtonKt.render(
                        CoroutineFactory.icon(),
                        ScreenController.stringOf(R.string.clear_all, composer),
                        null,
                        (composer.consume(LocalPalette.key) as ColorScheme).iconTint,
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            13 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This quantity label and the amount label in the next branch use resource
                    // strings and pass null for the style, unlike the two title branches.
                    LabelComposable.label(
                        ScreenController.stringOf(R.string.credit_quantity, composer),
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
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            14 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelComposable.label(
                        ScreenController.stringOf(R.string.credit_amount, composer),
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
                        composer,
                        0,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            15 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Heading for the credit reason field, drawn from a string literal; branch 16
                    // supplies the example placeholder text under it.
                    LabelComposable.label(
                        "Reason for Credit",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            16 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Placeholder text for the credit reason field, also drawn from a string
                    // literal with the same arguments as the heading above.
                    LabelComposable.label(
                        "Enter reason (e.g., customer return, damaged items)",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            17 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Debit counterpart of branch 9: a resource title styled from the TextStyles
                    // under LocalColorScheme.key.
                    LabelComposable.label(
                        ScreenController.stringOf(R.string.debit_items_title, composer),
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
                        (composer.consume(LocalColorScheme.key) as TextStyles).titleStyle,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            18 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same call and arguments as branch 10, so both draw the identical
                    // resource-labelled Back button.
                    NavButtonKt.render(
                        BackLabelKt.icon(),
                        ScreenController.stringOf(R.string.back, composer),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            19 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Literal label for the corrected price field on the debit side.
                    LabelComposable.label(
                        "Corrected Unit Price",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            20 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Heading for the debit reason field; branch 21 draws its placeholder text.
                    LabelComposable.label(
                        "Reason for Debit",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            21 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Placeholder text for the debit reason field, with the same literal-label
                    // arguments as the credit placeholder.
                    LabelComposable.label(
                        "Enter reason (e.g., price correction, damage charge)",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Identical to branch 27: a literal "Back" button with no tint argument.
                    NavButtonKt.render(BackLabelKt.icon(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            23 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // New Sale button whose icon comes from CursorColumns.icon().
                    NavButtonKt.render(CursorColumns.icon(), "New Sale", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            24 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Built once and cached in MoreVertIcon.cached in the same way as the
                    // switch-account icon, so a path edit only shows while that cache is empty.
                    var icon = MoreVertIcon.cached
                    if (icon == null) {
                        val builder = VectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = PathDefaults.fillType
                        val fill = SolidFill(ColorValues.defaultFill)
                        // startPathAt supplies the first moveTo. The path draws three circles of
                        // radius 2 centred at (12, 6), (12, 12) and (12, 18), each made of one
                        // curve and three reflective curves.
                        val path = PathStarts.startPathAt(12.0f, 8.0f)
                        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.close()
                        path.moveTo(12.0f, 10.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        path.moveTo(12.0f, 16.0f)
                        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
                        path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
                        path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        MoreVertIcon.cached = icon
                    }
                    NavButtonKt.render(icon, "More options", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            25 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Row node holding the duplicate icon and its label
                    val alignment = Alignment.centerVertically
                    // The row's steps run in a fixed order: build the measure policy, start the
                    // node, create or reuse it, apply the policy, local map, key hash and
                    // modifier, emit the two children, then close with end(true).
                    val policy = BoxMeasureContext.rowPolicy(Arrangement.spaced(8), alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val modifier = ModifierFactory.materialize(ModifierCompanion.base, composer)
                    val factory = ComposeNodes.nodeFactory
                    composer.startReusableNode()
                    // createNode runs only while composer.inserting is true; otherwise useNode is
                    // called for the existing node.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeHelpers.update(policy, ComposeNodes.setMeasurePolicy, composer)
                    ComposeHelpers.update(localMap, ComposeNodes.setLocalMap, composer)
                    val setKeyHash = ComposeNodes.setKeyHash
                    // The key hash call runs only when inserting, or when the remembered value
                    // differs from keyHash, so an unchanged hash skips it.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeHelpers.update(modifier, ComposeNodes.setModifier, composer)
                    // First child is an icon button with no text, followed by the "Duplicate"
                    // label as the second child.
                    NavButtonKt.render(ListsKt.icon(), null, null, 0L, composer, 48, 12)
                    LabelComposable.label(
                        "Duplicate",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                    // Closes the node opened by startReusableNode, so it has to stay after both
                    // children.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            26 -> {
                // Saves the registry values, or nothing when there are none
                val values = (second as StateRegistry).snapshotValues()
                // An empty snapshot becomes null, so an empty registry saves nothing instead of an
                // empty collection.
                if (!values.isEmpty()) values else null
            }
            27 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    NavButtonKt.render(BackLabelKt.icon(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            28 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Save button using the icon from SaveIcon.icon() and the literal text "Save".
                    NavButtonKt.render(SaveIcon.icon(), "Save", null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Reached for id 29 and for any other number outside 0 to 28, all of which draw
                // the "Name (Required)" label.
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    LabelComposable.label(
                        "Name (Required)",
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
                        composer,
                        6,
                        0,
                        262142
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }

    /**
     * Sets id the same way as the first constructor; marker is never read.
     */
    constructor(id: Int, marker: Byte) {
        this.id = id
    }
}
