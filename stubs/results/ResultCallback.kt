// results.ResultCallback: androidx.activity.result.ActivityResultCallback under a re-homed name;
// onResult(result) is onActivityResult(result), which CallbackDispatcher implements.
package results

import androidx.activity.result.ActivityResultCallback

interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(o: Any?)

    override fun onActivityResult(result: Any?) = onResult(result)
}
