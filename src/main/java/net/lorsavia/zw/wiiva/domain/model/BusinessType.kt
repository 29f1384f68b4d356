/*
 * Enumerates four business kinds as plain constants with no attached data.
 */
package net.lorsavia.zw.wiiva.domain.model

enum class BusinessType(
) {
    SOLE_TRADER,

    PARTNERSHIP,

    COMPANY,

    TRUST,
}
