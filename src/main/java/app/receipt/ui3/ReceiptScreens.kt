package app.receipt.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Composable singletons that the tree names under app.receipt.ui3.ReceiptScreens and did not hold:
 * iconButtonContent is the content of a search field's clear button (app.coroutine.ScreenLambda 21).
 */
object ReceiptScreens {
    @JvmField
    val iconButtonContent: @Composable () -> Unit = { Icon(Icons.Filled.Clear, contentDescription = "Clear search") }
}
