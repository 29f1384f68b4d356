/*
 * Kinds of money that a fiscal day counter can be split by.
 */
package net.lorsavia.zw.wiiva.domain.model.prinezo

enum class MoneyType {
    Cash,
    Card,
    MobileWallet,
    Coupon,
    Credit,
    BankTransfer,
    Other
}
