/*
 * Pairs an Item with an optional category name, a favourite flag and a set of combo names.
 */
package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.Item

data class ParsedRow(
    val item: Item,
    val categoryName: String?,
    val isFavourite: Boolean,
    val comboNames: Set<String>,
)
