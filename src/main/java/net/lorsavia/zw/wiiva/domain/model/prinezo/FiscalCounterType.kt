/*
 * Seven counter kinds named in mixed case, so `valueOf` lookups must match that exact spelling.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class FiscalCounterType {
    SaleByTax,
    SaleTaxByTax,
    CreditNoteByTax,
    CreditNoteTaxByTax,
    DebitNoteByTax,
    DebitNoteTaxByTax,
    BalanceByMoneyType
}
