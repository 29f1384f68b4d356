// j.g_2: androidx.appcompat.app.AppCompatActivity (R8 put it beside AppCompatDelegateImpl, j.w_2),
// extended by the tree's plain activities; o(callback, contract) is
// registerForActivityResult(contract, callback).
package j

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity

open class g_2 : AppCompatActivity() {
    fun <I, O> o(callback: ActivityResultCallback<O>, contract: ActivityResultContract<I, O>): ActivityResultLauncher<I> =
        registerForActivityResult(contract, callback)
}
