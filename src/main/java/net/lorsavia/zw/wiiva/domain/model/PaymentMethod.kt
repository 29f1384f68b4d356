/*
 * Lists the supported payment methods, each with a stored code, a display label and an integration
 * flag that only BELTALIX sets.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class PaymentMethod(val code: String, val displayName: String, val isIntegrated: Boolean = false) {
    CASH("Cash", "Cash"),
    CARD("Card", "Card"),
    MOBILE_WALLET("MobileWallet", "Mobile Wallet"),
    BANK_TRANSFER("BankTransfer", "Bank Transfer"),
    CREDIT("Credit", "Credit"),
    COUPON("Coupon", "Coupon"),
    OTHER("Other", "Other"),
    BELTALIX("Beltalix", "Beltalix", isIntegrated = true);

    companion object {
        val ALL: List<PaymentMethod> = entries.toList()

        // Default enabled methods (excluding Beltalix)
        val DEFAULT_ENABLED: List<PaymentMethod> = entries.filter { it != BELTALIX }

        /**
         * Matching is exact and case-sensitive on code, not displayName, so an unknown code such
         * as "cash" returns null.
         */
        fun fromCode(code: String): PaymentMethod? {
            return entries.find { it.code == code }
        }
    }
}
