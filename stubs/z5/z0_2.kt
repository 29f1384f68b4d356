// z5.z0_2: the API 30 implementation of androidx.core.view.WindowInsetsCompat.Builder, which the
// library keeps package-private; z0_2(insets) is WindowInsetsCompat.Builder(insets), which picks that
// implementation by API level.
package z5

import androidx.core.view.WindowInsetsCompat

fun z0_2(insets: WindowInsetsCompat): WindowInsetsCompat.Builder = WindowInsetsCompat.Builder(insets)
