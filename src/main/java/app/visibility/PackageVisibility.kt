package app.visibility

import app.access.Visibility
import app.access.levels.PrivateToThisVisibility
import app.access.levels.PrivateVisibility
import app.access.levels.ProtectedVisibility

internal object PackageVisibility : Visibility("package", false) {

    override val displayName: String
        get() = "public/*package*/"

    override fun normalize(): Visibility = ProtectedVisibility


    // Package visibility ranks above the private visibilities and below every other one.
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this === visibility -> 0
            // Only identity counts: a different instance equal in content to PrivateVisibility
            // still gets -1.
            visibility === PrivateVisibility || visibility === PrivateToThisVisibility -> 1
            else -> -1
        }
    }

}
