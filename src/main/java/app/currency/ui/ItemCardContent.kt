package app.currency.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Displays a colored circle followed by the category name.
 */
@Composable
private fun ItemCardContent(payload: Category, color: Color) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The clip comes before the background, so the square fill is drawn inside the 40dp
        // circle. Swapping the two modifiers would paint a full square behind the clip.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(color, RectangleShape),
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = payload.name,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }
}

/**
 * Displays item details: image or placeholder icon, name, optional SKU and optional price.
 */
@Composable
private fun ItemCardContent(payload: Item, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only a null URL gets the placeholder tinted with the card color. An empty or invalid
            // URL still goes to AsyncImage.
            if (payload.imageUrl == null) {
                Icon(
                    imageVector = Icons.Filled.Photo,
                    contentDescription = "No Image",
                    modifier = Modifier.fillMaxSize(),
                    tint = color
                )
            } else {
                AsyncImage(
                    model = payload.imageUrl,
                    contentDescription = "Item Image",
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        // Weight 1 makes the text column take all the width left after the image and price. This
        // keeps the price at the trailing edge and lets long names wrap instead of pushing it off.
        Column(
            modifier = Modifier.Companion
                .weight(1f),
            horizontalAlignment = Alignment.Companion.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = payload.receiptLineName,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,

                )
            // The SKU line is hidden when the SKU is null, empty or only whitespace.
            if (!payload.sku.isNullOrBlank()) {
                Text(
                    text = "SKU: ${payload.sku}",
                    style = MaterialTheme.typography.bodySmall,

                    )
            }
        }
        // Reading the price into a local lets the null check smart-cast, and the text shows the
        // same value that was checked.
        val defaultPrice = payload.defaultPrice
        if (defaultPrice != null) {
            // A price of 4.99 with pricing type "each" shows "4.99 each". A null type leaves just
            // the price and a trailing space.
            Text(
                text = "$defaultPrice ${payload.defaultPricingType ?: ""}",
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium,

            )
        }
    }
}

/**
 * Text label for a plain string.
 */
@Composable
private fun ItemCardContent(payload: String, color: Color) {
    // Simple text card
    Text(
        text = payload,
        style = MaterialTheme.typography.labelSmall,
        fontWeight = FontWeight.Bold,
        color = color,
        modifier = Modifier
            .padding(horizontal = 6.dp, vertical = 2.dp)

    )
}
