package net.lorsavia.zw.wiiva.domain.model

/**
 * Role of a cashier.
 */
enum class CashierRole {
    /**
     * Names are stored as strings, so renaming one changes how stored roles map back.
     */
    OWNER,
    MANAGER,
    CASHIER;

    companion object {
        /** Case-insensitive lookup; falls back to CASHIER when nothing matches. */
        fun fromString(value: String?): CashierRole =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CASHIER
    }
}
