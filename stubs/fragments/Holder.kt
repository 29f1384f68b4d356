// fragments.Holder: androidx.activity.result.ActivityResultLauncher under a re-homed name, as
// registerForActivityResult returns it.
package fragments

typealias Holder = androidx.activity.result.ActivityResultLauncher<Any?>
