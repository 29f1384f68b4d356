// app.fragment.Holder: androidx.activity.result.ActivityResultLauncher under a re-homed name, as
// registerForActivityResult returns it.
package app.fragment

typealias Holder = androidx.activity.result.ActivityResultLauncher<Any?>
