// u6.m_2: androidx.activity.result.ActivityResultLauncher, what registerForActivityResult gives;
// a(input) is launch(input).
package u6

import androidx.activity.result.ActivityResultLauncher

typealias m_2 = ActivityResultLauncher<Any?>

fun <I> ActivityResultLauncher<I>.a(input: I) = launch(input)
