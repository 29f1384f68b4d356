// app.result.PermissionContract: R8 merged the contracts of androidx.activity.result.contract
// .ActivityResultContracts into one class chosen by a kind; PermissionContract(kind) is that
// contract. Kind 3 is RequestMultiplePermissions (its launcher is given the permission names as an
// array); no other kind is called.
package app.result

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun PermissionContract(kind: Int): ActivityResultContract<Array<String>, Map<String, Boolean>> = when (kind) {
    3 -> ActivityResultContracts.RequestMultiplePermissions()
    else -> throw IllegalArgumentException("No contract of kind $kind")
}
