package app.integration

/**
 * Validation invalid result
 */
data class Invalid(
    val errors: List<String?>
) : MarkerBase()
