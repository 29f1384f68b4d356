// g.b_2: androidx.activity.result.ActivityResultCallback under R8's name; c(result) is
// onActivityResult(result), which the tree's callbacks implement.
package g

import androidx.activity.result.ActivityResultCallback

interface b_2 : ActivityResultCallback<Any?> {
    fun c(result: Any?)

    override fun onActivityResult(result: Any?) = c(result)
}
