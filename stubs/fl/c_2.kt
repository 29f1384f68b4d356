// fl.c_2: kotlin.io.FilesKt (the file utilities of the Kotlin standard library); b(source,
// target) is File.copyTo(target) with its other arguments dropped by R8: the copy replaces a
// file that a former copy left at the target (overwrite), with the default buffer size.
package fl

import java.io.File

object c_2 {
    @JvmStatic
    fun b(source: File, target: File): File = source.copyTo(target, overwrite = true)
}
