/*
 * Adds a string uuid to whatever Versioned requires of a type.
 */
package app.sync

interface IdentifiedVersioned : Versioned {
    val uuid: String
}
