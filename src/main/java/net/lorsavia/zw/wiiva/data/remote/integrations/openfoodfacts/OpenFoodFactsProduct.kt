package net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The product object of an OpenFoodFacts barcode lookup. Every key is optional and may be null;
 * OpenFoodFactsProductJsonAdapter reads and writes the snake_case names below.
 */
@JsonClass(generateAdapter = true)
data class OpenFoodFactsProduct(
    @Json(name = "abbreviated_product_name") val abbreviatedProductName: String? = null,
    @Json(name = "product_name") val productName: String? = null,
    @Json(name = "product_name_en") val productNameEn: String? = null,
    @Json(name = "generic_name") val genericName: String? = null,
    @Json(name = "generic_name_en") val genericNameEn: String? = null,
    @Json(name = "ingredients_text") val ingredientsText: String? = null,
    @Json(name = "ingredients_text_en") val ingredientsTextEn: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "image_front_url") val imageFrontUrl: String? = null,
    @Json(name = "image_front_small_url") val imageFrontSmallUrl: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "brands") val brands: String? = null,
    @Json(name = "quantity") val quantity: String? = null,
    @Json(name = "categories") val categories: String? = null,
    @Json(name = "stores") val stores: String? = null,
    @Json(name = "countries") val countries: String? = null
)
