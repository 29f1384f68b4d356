// Readable re-homed name of material3 ButtonDefaults.ContentPadding.
package material

object PaddingDefaults {
    @JvmField
    val contentPadding: androidx.compose.foundation.layout.PaddingValues = androidx.compose.material3.ButtonDefaults.ContentPadding
}
