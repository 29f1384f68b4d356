package app.navigation

import app.balance.CustomerBalanceService

/**
 * Reads a customer's recent balance transactions for the balance screen: the component builds it
 * over the [CustomerBalanceService] (ComponentSwitchingProvider 9) and CashierViewModel reads the
 * service as [repository].
 */
class Navigator(@JvmField val repository: CustomerBalanceService)
