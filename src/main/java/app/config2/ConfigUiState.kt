package app.config2

/**
 * What the settings screen (ConfigFragment's ConfigScreen) edits: the business name, the tags and
 * the tag being typed, the receipt colours as #RRGGBB text, the printer paper width in mm and
 * whether item ids show. The settings store keeps it as JSON (ConfigViewModel.save).
 */
data class ConfigUiState(
    val businessName: String = "",
    val tagName: String = "",
    val tags: List<String> = emptyList(),
    val textColor: String = "#000000",
    val backgroundColor: String = "#FFFFFF",
    val logoColor: String = "#000000",
    val planColor: String = "#000000",
    val printerWidth: Int = 58,
    val showProductId: Boolean = false
)
