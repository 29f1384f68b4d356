package net.lorsavia.zw.wiiva.domain.model

/**
 * icon holds a drawable resource id, and productId is null whenever feature is null.
 */
data class IntegrationSetup(
    val id: String,
    val name: String,
    val description: String,
    val icon: Int, // Resource ID
    val packageName: String,
    val playStoreUrl: String,
    val status: IntegrationStatus,
    val feature: Feature? = null
) {
    // Product id of the linked feature, if any
    val productId: String?
        get() = feature?.productId
}
