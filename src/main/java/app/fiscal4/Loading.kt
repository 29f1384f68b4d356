/*
 * Migration state that carries a progress message.
 */
package app.fiscal4

data class Loading(val message: String) : MigrationState()
