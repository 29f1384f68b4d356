// z5.c1_2: androidx.core.view.WindowInsetsCompat.Builder (R8 kept its per-API implementations);
// g(insets) is setSystemWindowInsets(insets) and b() is build().
package z5

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

typealias c1_2 = WindowInsetsCompat.Builder

fun WindowInsetsCompat.Builder.g(insets: Insets): WindowInsetsCompat.Builder = setSystemWindowInsets(insets)

fun WindowInsetsCompat.Builder.b(): WindowInsetsCompat = build()
