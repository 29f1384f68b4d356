package app.fiscal4

/**
 * Whether a fiscalised receipt is printed at once (the auto-print setting).
 */
enum class PrintMode {
    NONE,
    PRINT,
}
