// app.printsync.BundleFactory: androidx.core.os.BundleKt; bundleOf(pairs) keeps its name.
package app.printsync

import android.os.Bundle

object BundleFactory {
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
