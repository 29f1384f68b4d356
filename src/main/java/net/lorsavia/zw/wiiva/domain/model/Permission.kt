/*
 * Fifteen separately grantable actions, from making a sale through issuing credit and debit notes
 * to managing cashiers, managers, configuration and purchase receipts.
 */
package net.lorsavia.zw.wiiva.domain.model

/**
 * Simple permission enum for role-based access checks.
 */
enum class Permission {
    MAKE_SALE,
    VIEW_HISTORY,
    ISSUE_CREDIT_NOTE,
    ISSUE_DEBIT_NOTE,
    MANAGE_CASHIERS,
    MANAGE_MANAGERS,
    MANAGE_ITEMS,
    VIEW_REPORTS,
    MANAGE_CONFIG,
    MANAGE_CUSTOMERS,
    MANAGE_EXCHANGE_RATES,
    MANAGE_INTEGRATIONS,
    MANAGE_TAX_CONFIG,
    MANAGE_ORDERS,
    MANAGE_PURCHASE_RECEIPTS
}
