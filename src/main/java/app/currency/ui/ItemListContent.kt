/*
 * Supplies the item content of lazy lists as a Function4 of item scope, index, composer and
 * changed flags. It draws items[index] in the form switchIndex picks: 0 an Item row, 1 an HS code
 * row with a divider, 2 an organization card, and any other index an order ticket card. invoke
 * wraps Render in a composable lambda and runs it with the given composer, and every form calls
 * onClick with the entry it drew.
 */
package app.currency.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Organization
import app.db.entity.HsCodeEntity
import app.bridge3.OrderSummaryRow
import app.currency.ui.ItemScreensKt.ItemRow
import app.print.TicketCard
import app.organizations.OrganizationCardContent

class ItemListContent(
    private val items: List<Any>,
    private val onClick: (Any) -> Unit,
    private val switchIndex: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /** The form of the lazy lists' item content (ActionDispatcher opcode 14): switchIndex first. */
    @Suppress("UNCHECKED_CAST")
    constructor(switchIndex: Int, items: List<*>, onClick: Function1<*, *>) :
        this(items as List<Any>, onClick as (Any) -> Unit, switchIndex)

    /** Draws the entry at index, as a lazy list's item content, with the composer it is given. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // The changed flags received are not passed on: the lambda runs with 0, and the scope is
        // unused.
        val content: @Composable () -> Unit = { Render(index) }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    @Composable
    fun Render(index: Int) {
        when (switchIndex) {
            0 -> {
                // An index outside items throws IndexOutOfBoundsException here and in every
                // branch.
                val item = items[index] as Item
                ItemRow(
                    item = item,
                    onClick = { onClick(item) }
                )
            }

            1 -> {
                val item = items[index] as HsCodeEntity
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick(item) }
                        .padding(horizontal = 4.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.hscode,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // weight(1f) lets the description column take the width left after the code
                    // text.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = item.description, style = MaterialTheme.typography.bodyMedium)
                        // A description of "EXEMPT: books" shows that text plus a VAT Exempt
                        // label. The prefix is matched case-sensitively and is not removed from
                        // the shown text.
                        if (item.description.startsWith("EXEMPT:")) {
                            Text(
                                text = "VAT Exempt",
                                color = MaterialTheme.colorScheme.tertiary,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
                // The divider is drawn after every code row, including the last one.
                HorizontalDivider()
            }

            2 -> {
                val o = items[index] as Organization
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .clickable { onClick(o) }
                        .testTag("organizationCard_${o.id}")
                ) {
                    OrganizationCardContent(o)
                }
            }

            else -> {
                val item = items[index] as OrderSummaryRow
                TicketCard(item){
                    onClick(item)
                }
            }
        }
    }
}
