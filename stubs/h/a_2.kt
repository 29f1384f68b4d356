// h.a_2: androidx.activity.result.contract.ActivityResultContracts, whose contracts R8 merged into
// one class told apart by an id: 1 is GetContent (its callers take one Uri), 4 is
// RequestPermission, 5 is StartActivityForResult and 7 is TakePicture, as the tree launches them
// (a MIME type, a permission, an Intent, a file Uri).
package h

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
fun a_2(kind: Int): ActivityResultContract<Any?, Any?> = when (kind) {
    1 -> ActivityResultContracts.GetContent()
    4 -> ActivityResultContracts.RequestPermission()
    5 -> ActivityResultContracts.StartActivityForResult()
    7 -> ActivityResultContracts.TakePicture()
    else -> throw IllegalArgumentException("Unknown activity result contract $kind")
} as ActivityResultContract<Any?, Any?>
