package net.lorsavia.zw.wiiva.domain.model

/**
 * A currency built under the names that the settings screen's built-in list uses: id is the uuid,
 * code and name the currency code and name, and isEnabled whether it is active.
 */
fun Currency(
    id: String,
    code: String,
    name: String?,
    symbol: String?,
    isDefault: Boolean,
    isEnabled: Boolean,
): Currency = Currency(
    uuid = id,
    currencyCode = code,
    currencyName = name,
    symbol = symbol,
    isDefault = isDefault,
    isActive = isEnabled,
)
