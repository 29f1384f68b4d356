// app.query.HorizontalAlignment: androidx.compose.ui.Alignment.Horizontal.
package app.query

typealias HorizontalAlignment = androidx.compose.ui.Alignment.Horizontal
