/*
 * Wraps one OpenFoodFactsService in a class that exposes it read-only.
 */
package app.repository

import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsService

class OpenFoodFactsHolder(
    val openFoodFactsService: OpenFoodFactsService
)
