/*
 * Holds a barcode lookup reply, and isProductFound is true only when status equals 1 and a product
 * is present.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenFoodFactsProductResponse(
    @Json(name = "status") val status: Int,
    @Json(name = "status_verbose") val statusVerbose: String? = null,
    @Json(name = "product") val product: OpenFoodFactsProduct? = null
) {
    val isProductFound: Boolean get() = status == 1 && product != null
}
