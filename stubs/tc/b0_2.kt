// tc.b0_2: androidx.core.os.BundleKt; a(pairs) is bundleOf(pairs).
package tc

import android.os.Bundle
import androidx.core.os.bundleOf

object b0_2 {
    @JvmStatic
    fun a(pairs: Array<out Pair<String, Any?>>): Bundle = bundleOf(*pairs)
}
