/*
 * A PrinezoResponse carrying validation error messages, printed as Invalid(errors=...).
 */
package app.fiscal4

data class InvalidResult(
        val errors: List<String>
) : PrinezoResponse() {
    override fun toString(): String = "Invalid(errors=$errors)"
}
