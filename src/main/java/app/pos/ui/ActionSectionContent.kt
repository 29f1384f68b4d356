package app.pos.ui

/**
 * A payment list section with one action, told apart by [kind]. Kind 0 asks for the customer's tax
 * details, and [onAction] goes to add them.
 */
class ActionSectionContent(private val kind: Int, private val onAction: () -> Unit) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> PaymentScreenParts.compose(composer) { PaymentScreenParts.TaxDetailsSection(onAction) }
            else -> throw IllegalArgumentException("ActionSectionContent kind $kind")
        }
        return Unit
    }
}
