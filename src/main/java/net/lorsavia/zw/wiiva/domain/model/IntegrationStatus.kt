/*
 * Enumerates the five states an integration entry can be in.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class IntegrationStatus {
    NOT_INSTALLED,
    NEEDS_SETUP,
    ACTIVE,
    DISABLED,
    ERROR
}
