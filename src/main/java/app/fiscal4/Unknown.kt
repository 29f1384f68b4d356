/*
 * Pairs an optional receipt with its payload string as a FiscalTaskBase.
 */
package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class Unknown(
    val receipt: Receipt?,
    val payload: String
) : FiscalTaskBase()
