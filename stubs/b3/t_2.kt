// b3.t_2 (≡ app.query.t_2): androidx.compose.ui.Modifier; f(other) is then(other).
package b3

import androidx.compose.ui.Modifier

typealias t_2 = Modifier

fun Modifier.f(other: Modifier): Modifier = then(other)
