/*
 * Describes what an integration needs: an optional package, permissions and a description.
 */
package net.lorsavia.zw.wiiva.domain.model

data class IntegrationRequirement(
    val packageName: String? = null,
    val permissions: List<String> = emptyList(),
    val description: String
)
