/*
 * Enumerates the two VAT inclusion methods, inclusive and exclusive.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class VatInclusionMethod {
    INCLUSIVE,
    EXCLUSIVE
}
