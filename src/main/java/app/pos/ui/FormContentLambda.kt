/*
 * Lays out a scrolling column inside the padding the caller passes in, with 16 spacing between
 * items and the items supplied by a FormListContent. invoke compares all seventeen captured inputs
 * against the previous pass. It builds a new FormListContent only when one of them changed or
 * nothing was remembered yet, so unchanged inputs keep reusing the same content object.
 */
package app.pos.ui

import app.bridge2.ComposerSentinels
import app.bridge2.StateHolder
import app.bridge2.UiComposer
import functions.NoArgFunction
import functions.OneArgFunction
import functions.ThreeArgFunction
import layoutkit.ContentPadding
import layoutkit.Spacings
import lists.ScrollingColumn
import net.lorsavia.zw.wiiva.domain.model.Customer
import java.math.BigDecimal
import p2.m
import app.bridge2.changedBoolean
import app.bridge2.shouldExecute

//region FormContentLambda
class FormContentLambda(
    title: String,
    subtitle: String,
    balance: BigDecimal,
    total: BigDecimal,
    taxAmount: BigDecimal,
    lineItems: List<*>,
    methods: List<*>,
    categories: List<*>,
    onAction: NoArgFunction<Unit>,
    onRemove: NoArgFunction<Unit>,
    onSave: OneArgFunction<Any?, Unit>,
    customer: Customer,
    state: StateHolder<*>,
    showTax: Boolean,
    isEditable: Boolean,
    allowEdit: Boolean,
    isEnabled: Boolean
) : ThreeArgFunction<Any?, Any?, Any?, Any?> {
    val customer: Customer = customer
    val showTax: Boolean = showTax
    val title: String = title
    val onSave: OneArgFunction<Any?, Unit> = onSave
    val lineItems: List<*> = lineItems
    val subtitle: String = subtitle
    /**
     * Stored as Any although the constructor takes a List, so casting it back to List when
     * building the content always succeeds.
     */
    val methods: Any = methods
    val balance: BigDecimal = balance
    val categories: List<*> = categories
    val total: BigDecimal = total
    val isEditable: Boolean = isEditable
    val taxAmount: BigDecimal = taxAmount
    val allowEdit: Boolean = allowEdit
    val onAction: NoArgFunction<Unit> = onAction
    val isEnabled: Boolean = isEnabled
    val onRemove: NoArgFunction<Unit> = onRemove
    val state: StateHolder<*> = state

    /**
     * param0 is the content padding, param1 the composer and param2 the change flags.
     */
    override fun invoke(param0: Any?, param1: Any?, param2: Any?): Any? {
        val paddingValues = param0 as ContentPadding
        val composer = param1 as UiComposer
        var changedFlags = param2 as Int
        // The padding is always compared with changed, never with the instance check; a difference
        // adds 4 and equality adds 2.
        if ((changedFlags and 6) == 0) {
            changedFlags = changedFlags or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // Skips only when flags and 0x13 equal 18 (0x10 and 0x2 set, 1 bit clear); skipToGroupEnd
        // then keeps the earlier column.
        if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.layout.c_2.c, paddingValues)
            val spacing = 16f
            // The 16 value is both the second argument here and the column's item spacing.
            val horizontalModifier = androidx.compose.foundation.layout.a_2.m(paddedModifier, spacing, 0.0f, 2)
            val arrangement = Spacings.spaced(spacing)
            val customer = this.customer
            // Every input feeds a single invalid flag through non-short-circuit or, so each check
            // runs on every pass. lineItems, methods and categories use the instance check, the
            // four Booleans use changedBoolean, and the rest use changed.
            val changedCustomer = composer.changed(customer)
            val showTax = this.showTax
            val changed1 = changedCustomer or composer.changedBoolean(showTax)
            val title = this.title
            val changed2 = changed1 or composer.changed(title)
            val onSave = this.onSave
            val changed3 = changed2 or composer.changed(onSave)
            val lineItems = this.lineItems
            val changed4 = changed3 or composer.changedInstance(lineItems)
            val subtitle = this.subtitle
            val changed5 = changed4 or composer.changed(subtitle)
            val methods = this.methods
            val changed6 = changed5 or composer.changedInstance(methods)
            val balance = this.balance
            val changed7 = changed6 or composer.changed(balance)
            val categories = this.categories
            val changed8 = changed7 or composer.changedInstance(categories)
            val total = this.total
            val changed9 = changed8 or composer.changed(total)
            val isEditable = this.isEditable
            val changed10 = changed9 or composer.changedBoolean(isEditable)
            val taxAmount = this.taxAmount
            val changed11 = changed10 or composer.changed(taxAmount)
            val allowEdit = this.allowEdit
            val changed12 = changed11 or composer.changedBoolean(allowEdit)
            val onAction = this.onAction
            val changed13 = changed12 or composer.changed(onAction)
            val isEnabled = this.isEnabled
            val changed14 = changed13 or composer.changedBoolean(isEnabled)
            val onRemove = this.onRemove
            // state is compared as the holder object passed in, alongside onRemove.
            val invalid = changed14 or composer.changed(onRemove) or composer.changed(state)
            var content = composer.rememberedValue()
            // Rebuild the list content when any of the inputs changed
            if (invalid || content === ComposerSentinels.empty) {
                // Arguments follow FormListContent's own order: total comes before balance here,
                // while this class's constructor lists balance first.
                val listContent = FormListContent(
                    title, subtitle, total, balance, taxAmount, lineItems, methods as List<*>, categories,
                    onAction, onRemove, onSave, customer, state, showTax, isEditable, allowEdit, isEnabled
                )
                composer.updateRememberedValue(listContent)
                content = listContent
            }
            // The remembered content is the column's item builder, and 24576 and 494 are passed
            // through as flags.
            ScrollingColumn.show(
                horizontalModifier, null, null, arrangement, null, null, false, null,
                content as OneArgFunction<Any?, Unit>, composer, 24576, 494
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
//endregion
