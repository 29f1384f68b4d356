package app.auth.model

/**
 * The signed-in cloud account as the account card shows it.
 */
data class CustomerSummary(
    val userId: String,
    val email: String?,
    val displayName: String
)
