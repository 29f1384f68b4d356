// contracts.ResultContract: R8 merged the contracts of androidx.activity.result.contract
// .ActivityResultContracts into one class chosen by a kind; ResultContract(kind) is that contract.
// Kind 0 is CreateDocument for a JSON file (its launcher is given the file name), kind 2 is
// OpenDocument (given the MIME types), kind 5 is StartActivityForResult (given the scanner's
// Intent); no other kind is called.
package contracts

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNCHECKED_CAST")
fun ResultContract(kind: Int): ActivityResultContract<Any?, Any?> = when (kind) {
    0 -> ActivityResultContracts.CreateDocument("application/json")
    2 -> ActivityResultContracts.OpenDocument()
    5 -> ActivityResultContracts.StartActivityForResult()
    else -> throw IllegalArgumentException("No contract of kind $kind")
} as ActivityResultContract<Any?, Any?>
