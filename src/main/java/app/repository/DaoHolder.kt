/*
 * Holds one shopping list remote source as a single public value.
 */
package app.repository

import app.orders.store.ShoppingListRemoteSource

public class DaoHolder(
  public val dao: ShoppingListRemoteSource,
)
