/*
 * Retrofit interface that fetches a barcode's product reply as a raw Response, leaving status
 * checks to callers.
 */
package net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OpenFoodFactsService {

    @GET("api/v0/product/{barcode}.json")
    suspend fun getProductByBarcode(
        @Path("barcode") barcode: String
    ): Response<OpenFoodFactsProductResponse>
}
