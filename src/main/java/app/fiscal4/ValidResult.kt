package app.fiscal4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Validation passed.
 */
data class Valid(val receipt: Receipt) : PrinezoResponse()
