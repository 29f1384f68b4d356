/*
 * A migration state holding an error message; equality and hash use only that message, so equal
 * texts compare equal.
 */
package app.fiscal4

class ErrorState(val message: String) : MigrationState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Error(message=$message)"
    }
}
