package app.bridge3

import android.content.Context
import java.io.File

class PrintEventRepository(
    val context: Context,
    val dao: CanteenPosViewModel
) {
    /** Directory where raw payloads are written. Created on demand. */
    val outputDir: File by lazy {
        // Evaluated once; a directory removed afterwards is not recreated here.
        File(context.filesDir, "prints").also { it.mkdirs() }
    }
}
