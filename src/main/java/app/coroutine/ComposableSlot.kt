package app.coroutine

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * A screen slot that a content function composes, picked by [kind], with the action it captured.
 * Kind 6 is the HS code mapping screen's top bar (HsCodeComposables): its title and a back arrow
 * that runs [action]; kind 17 is the held-orders screen's top bar (OrdersScreen), the same with
 * its own title. Another kind fails with IllegalStateException when composed.
 */
class ComposableSlot(
    private val kind: Int,
    private val action: Function0<*>,
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        when (kind) {
            6 -> ScreenTopBar("Map HS Codes", action)
            17 -> ScreenTopBar("Orders", action)
            else -> throw IllegalStateException("ComposableSlot: no slot of kind $kind")
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScreenTopBar(title: String, onBack: Function0<*>) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = { onBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}

