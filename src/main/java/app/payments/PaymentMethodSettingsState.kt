package app.payments

/**
 * Screen data; isLoading is true until the first load ends, successfully or not.
 */
data class PaymentMethodSettingsState(
    val methods: List<PaymentMethodOption>,
    val isLoading: Boolean
)
