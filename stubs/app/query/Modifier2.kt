// app.query.Modifier2 (≡ b3.t_2): androidx.compose.ui.Modifier under a readable name.
package app.query

typealias Modifier2 = androidx.compose.ui.Modifier
