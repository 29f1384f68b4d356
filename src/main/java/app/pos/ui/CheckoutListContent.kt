/*
 * Builds the checkout list as a series of sections handed to the receiver in a fixed order: an
 * optional customer section, a header, the items, extra items when details are shown, a total row,
 * payments, an optional balance section, the actions and a closing spacer. Each section is a small
 * content object built from the fields held here. List sections also pass a size and a key object
 * built from their list. The same filter string goes to the item, extra, total, payment and
 * balance rows.
 */
package app.pos.ui

import `as`.AmountRowContent
import `as`.ItemKey
import app.fragments.IndexedKey
import app.receipt.ui.ListRowContent
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer

/**
 * Keeps no state between calls, so each invocation rebuilds every section from these fields;
 * changing a section means changing a field passed in here.
 */
public class CheckoutListContent(
    @JvmField public val headerTitle: String?,
    @JvmField public val filter: String?,
    @JvmField public val balance: BigDecimal,
    @JvmField public val total: BigDecimal?,
    @JvmField public val taxAmount: BigDecimal?,
    @JvmField public val items: List<*>,
    @JvmField public val extraItems: Any?,
    @JvmField public val payments: List<*>,
    @JvmField public val onRemove: (() -> Unit)?,
    @JvmField public val onAction: (() -> Unit)?,
    @JvmField public val headerContent: ((Any?) -> Unit)?,
    @JvmField public val customer: Customer?,
    @JvmField public val uiState: p2.y0_2<Any?>,
    @JvmField public val showDetails: Boolean,
    @JvmField public val hasCredit: Boolean,
    @JvmField public val allowEdit: Boolean,
    @JvmField public val isEnabled: Boolean) : (r1.g_2) -> Unit {
  /**
   * The call order here is the order of the sections; moving a call moves its section. A null
   * customer drops both the customer header and the customer row.
   */
  public override operator fun invoke(LazyColumn: r1.g_2) {
    val customer = this.customer
    val showDetails = this.showDetails
    if (customer != null) {
      r1.n(LazyColumn, null, PaymentComposables.customerHeader, 3)
      val customerRow = CustomerRowContent(customer, showDetails, 1)
      r1.n(LazyColumn, null, x2.b_2(customerRow, true, -2078757781), 3)
    }
    val header = HeaderContent(0, headerTitle, headerContent)
    r1.n(LazyColumn, null, x2.b_2(header, true, -1034411523), 3)
    r1.n(LazyColumn, null, PaymentComposables.itemsHeader, 3)
    val items = this.items
    val itemCount = items.size
    val itemKey = ItemKey(9, items)
    val filter = this.filter
    val itemRow = ItemRowContent(filter, items, showDetails)
    LazyColumn.o(itemCount, null, itemKey, x2.b_2(itemRow, true, 802480018))
    if (showDetails) {
      val extraItems = this.extraItems
      // Precondition: when showDetails is true, extraItems must be a non-null List, because it is
      // cast without a check. When details are hidden it is never read.
      if (!(extraItems as Collection<*>).isEmpty()) {
        r1.n(LazyColumn, null, PaymentComposables.extraItemsHeader, 3)
        val extraCount = (extraItems as List<*>).size
        val extraKey = IndexedKey(11, extraItems)
        val extraRow = ListRowContent(extraItems, filter, 2)
        LazyColumn.o(extraCount, null, extraKey, x2.b_2(extraRow, true, 802480018))
      }
    }
    val totalRow = AmountRowContent(total, 9, filter)
    r1.n(LazyColumn, null, x2.b_2(totalRow, true, 773754309), 3)
    val payments = this.payments
    // An empty payments list leaves out both the payments header and its rows.
    if (!payments.isEmpty()) {
      r1.n(LazyColumn, null, PaymentComposables.paymentsHeader, 3)
      val paymentCount = payments.size
      val paymentKey = ItemKey(8, payments)
      val paymentRow = ListRowContent(payments, filter, 1)
      LazyColumn.o(paymentCount, null, paymentKey, x2.b_2(paymentRow, true, 802480018))
    }
    val zero = BigDecimal.ZERO
    val balance = this.balance
    // compareTo ignores scale, so a balance of 0.00 equals ZERO and is not positive. For example,
    // balance 0.00 with hasCredit false skips the balance section, while balance 5.00 gives 1 and
    // shows it.
    val comparison = balance.compareTo(zero)
    val hasCredit = this.hasCredit
    // The balance section is shown for a positive balance or when credit is available.
    if (comparison > 0 || hasCredit) {
      r1.n(LazyColumn, null, PaymentComposables.balanceHeader, 3)
      val balanceRow = BalanceContent(hasCredit, taxAmount, balance, filter, 1)
      r1.n(LazyColumn, null, x2.b_2(balanceRow, true, -288120622), 3)
    }
    // The actions and the bottom spacer are emitted in every case, whatever the customer, payments
    // or balance.
    val actions = ActionsContent(uiState, showDetails, allowEdit, onRemove, isEnabled, onAction)
    r1.n(LazyColumn, null, x2.b_2(actions, true, -1693713948), 3)
    r1.n(LazyColumn, null, PaymentComposables.bottomSpacer, 3)
  }
}
