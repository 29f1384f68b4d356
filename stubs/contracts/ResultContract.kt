// contracts.ResultContract: R8 merged the contracts of androidx.activity.result.contract
// .ActivityResultContracts into one class chosen by a kind; ResultContract(kind) is that contract.
// Kind 5 is StartActivityForResult (its launcher is given the scanner's Intent); no other kind is
// called.
package contracts

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

fun ResultContract(kind: Int): ActivityResultContract<Intent, ActivityResult> = when (kind) {
    5 -> ActivityResultContracts.StartActivityForResult()
    else -> throw IllegalArgumentException("No contract of kind $kind")
}
