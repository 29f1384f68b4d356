// results.ResultCallback: androidx.activity.result.ActivityResultCallback under the name that the
// de-obfuscator gave it in CallbackDispatcher; onResult is its onActivityResult, which hands on.
package results

import androidx.activity.result.ActivityResultCallback

interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(o: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
