/*
 * Four shared list-item bodies in the three-argument form. Each ignores its first and third
 * arguments and passes the composer to PaymentScreenParts.compose with either one section title or
 * the footer spacer.
 */
package app.pos.ui

/** Fixed items of the payment list, which capture nothing: section titles and the closing space. */
object ScreenFragments {
    @JvmField
    val methodSelectionHeader: (Any?, Any?, Any?) -> Any? = { _, composer, _ ->
        PaymentScreenParts.compose(composer) { PaymentScreenParts.SectionTitle("Payment method") }
    }

    @JvmField
    val entriesHeader: (Any?, Any?, Any?) -> Any? = { _, composer, _ ->
        PaymentScreenParts.compose(composer) { PaymentScreenParts.SectionTitle("Payments") }
    }

    @JvmField
    val doneHeader: (Any?, Any?, Any?) -> Any? = { _, composer, _ ->
        PaymentScreenParts.compose(composer) { PaymentScreenParts.SectionTitle("Paid in full") }
    }

    @JvmField
    val footerSpacer: (Any?, Any?, Any?) -> Any? = { _, composer, _ ->
        PaymentScreenParts.compose(composer) { PaymentScreenParts.FooterSpacer() }
    }
}
