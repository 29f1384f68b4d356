/*
 * Lists four tax codes, each carrying its own name as code.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class TaxCode(val code: String) {
    VAT("VAT"),

    ZER("ZER"),

    EXE("EXE"),

    NON("NON")
}
