// Stands for a material-icons getter that R8 renamed icons.receiptNoticeIcon: Icons.Filled.Lock
// (material-icons 1.7.8), chosen from the screen it is drawn on (the notice that a receipt can't be
// edited any more).
@file:JvmName("ReceiptNoticeIcon")

package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

fun receiptNoticeIcon(): ImageVector = Icons.Filled.Lock
