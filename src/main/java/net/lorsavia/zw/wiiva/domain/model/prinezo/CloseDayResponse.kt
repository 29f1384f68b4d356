/*
 * Holds only one field: an operation identifier string, which is never null.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

data class CloseDayResponse(
    val operationID: String
)
