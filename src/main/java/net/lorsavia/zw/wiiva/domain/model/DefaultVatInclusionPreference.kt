/*
 * Lists three default VAT inclusion choices, one of them a prompt.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class DefaultVatInclusionPreference {
    INCLUSIVE,
    EXCLUSIVE,
    PROMPT
}
