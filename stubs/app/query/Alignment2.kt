// app.query.Alignment2: androidx.compose.ui.Alignment.Vertical.
package app.query

typealias Alignment2 = androidx.compose.ui.Alignment.Vertical
