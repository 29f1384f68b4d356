// z5.n1_2: androidx.core.view.WindowInsetsCompat. a(), b(), c() and d() are the bottom, left,
// right and top system window insets and f() is toWindowInsets(). Its static
// g(view, insets), WindowInsetsCompat.toWindowInsetsCompat(insets, view), has no bridge: a
// typealias of a Java class cannot carry a static member.
package z5

import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

typealias n1_2 = WindowInsetsCompat

fun WindowInsetsCompat.a(): Int = systemWindowInsetBottom

fun WindowInsetsCompat.b(): Int = systemWindowInsetLeft

fun WindowInsetsCompat.c(): Int = systemWindowInsetRight

fun WindowInsetsCompat.d(): Int = systemWindowInsetTop

fun WindowInsetsCompat.f(): WindowInsets? = toWindowInsets()
