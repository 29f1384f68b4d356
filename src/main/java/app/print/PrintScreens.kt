package app.print

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bridge3.PrintEvent
import java.text.SimpleDateFormat
import java.util.Locale

/** Day-of-week and time format for print timestamps. */
@JvmField
val printTimeFormat = SimpleDateFormat("EEE HH:mm:ss", Locale.getDefault())

/**
 * Single print history entry.
 *
 * @param event The persisted print history entry.
 * @param bitmap The decoded thumbnail, if already available.
 * @param reprintEnabled When true, the card shows the reprint badge.
 * @param onLoadThumbnail Called when the event carries a thumbnail.
 * @param onReprint Called when the card is tapped.
 */
@Composable
internal fun showReceiptPreview(
    event: PrintEvent,
    bitmap: Bitmap?,
    reprintEnabled: Boolean,
    onLoadThumbnail: () -> Unit,
    onReprint: () -> Unit,
) {
    // Only a print whose payload held a raster image (widthPx set) has a thumbnail; any other
    // event never requests a load and never shows an image.
    val hasThumbnail = event.widthPx != null
    // Keyed on the event id as well as the flag, so a reused list slot showing a different event
    // requests its own thumbnail again.
    LaunchedEffect(event.id, hasThumbnail) {
        if (hasThumbnail) onLoadThumbnail()
    }
    // The whole card is tappable whether or not reprintEnabled is set; the flag only controls the
    // badge.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onReprint() },
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            printTypeCard(event.printType)
            if (reprintEnabled) reprintSection()
        }
        // Both conditions must hold. A cached bitmap is ignored for an event with no thumbnail,
        // and until the bitmap arrives the card renders without an image.
        if (hasThumbnail && bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun printScreen(
    viewModel: PrintViewModel,
    onNavigateBack: () -> Unit,
) {
    val printEvents by viewModel.printEvents.collectAsState()
    val thumbnails by viewModel.thumbnails.collectAsState()
    // Plain remember keeps the selection across recompositions but not across configuration
    // changes.
    val selectedEvent = remember { mutableStateOf<PrintEvent?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Print History") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back")
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A card asks for its thumbnail (DispatchLambda kind 0: from the cache or decoded),
            // which redraws it once published in thumbnails. The badge shows for a reprint.
            items(printEvents) { event ->
                showReceiptPreview(
                    event = event,
                    bitmap = thumbnails[event.id],
                    reprintEnabled = event.isReprint,
                    onLoadThumbnail = { DispatchLambda(viewModel, 0, event).invoke() },
                    onReprint = { selectedEvent.value = event },
                )
            }
        }
    }
}

/** Small colored label for a print type; unknown types show as "OTHER". */
@Composable
internal fun printTypeCard(
    type: String,
) {
    // Matching is exact and case-sensitive. DRAWER and unknown types share colors but keep
    // different labels.
    val (label, barColor, accentColor) = when (type) {
        "TICKET" -> Triple(
            "TICKET",
            MaterialTheme.colorScheme.tertiaryContainer,
            MaterialTheme.colorScheme.onTertiaryContainer,
        )
        "BILL" -> Triple(
            "BILL",
            MaterialTheme.colorScheme.secondaryContainer,
            MaterialTheme.colorScheme.onSecondaryContainer,
        )
        "RECEIPT" -> Triple(
            "RECEIPT",
            MaterialTheme.colorScheme.primaryContainer,
            MaterialTheme.colorScheme.onPrimaryContainer,
        )
        "DRAWER" -> Triple(
            "DRAWER",
            MaterialTheme.colorScheme.surfaceVariant,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
        else -> Triple(
            "OTHER",
            MaterialTheme.colorScheme.surfaceVariant,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    // The Int overload of RoundedCornerShape takes a percent of the size, not dp.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4))
            .background(barColor)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = label,
            color = accentColor,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** "REPRINT" label in the error container colors. */
@Composable
internal fun reprintSection() {
    // Uses the same shape and padding as printTypeCard, so the two badges line up in the row.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(4))
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(horizontal = 6.dp, vertical = 2.dp),
    ) {
        Text(
            text = "REPRINT",
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** reprintSection as the lowered callers call it, with the changed flags and the composer. */
internal fun reprintSection(changed: Int, composer: Composer) {
    val content: @Composable () -> Unit = { reprintSection() }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, changed)
}
