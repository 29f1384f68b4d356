/*
 * A MigrationState carrying a message, printed as Success(message=...).
 */
package app.fiscal4

data class SuccessResult(
    val message: String,
) : MigrationState() {
    override fun toString(): String = "Success(message=$message)"
}
