package app.receipt3

import android.content.Context
import bc.ModuleAvailabilityChecker
import bc.ModuleLoadResult
import bc.ModuleVersionProvider

/**
 * Moved out of ReceiptPrinter unchanged: selectModule, which prefers the local version of a module
 * over the remote one. This is library code that R8 merged into ReceiptPrinter; nothing in the
 * program builds or calls it here, so the class stays out of the build.
 */
class ModuleVersionSelector : ModuleAvailabilityChecker {
    @JvmField
    val variant: Int

    override fun selectModule(
        context: Context,
        moduleId: String,
        versions: ModuleVersionProvider
    ): ModuleLoadResult {
        // A nonzero local version wins: selection is -1 and remoteVersionOf is never called.
        // Otherwise selection becomes 1 only for a nonzero remote version and stays unset when
        // both are 0.
        val result = ModuleLoadResult()
        result.localVersion = versions.localVersionOf(context, moduleId)
        if (result.localVersion != 0) {
            result.selection = -1
            return result
        }
        result.remoteVersion = versions.remoteVersionOf(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        }
        return result
    }
}
