// Readable re-homed name of androidx.activity.result.ActivityResultLauncher for an Intent
// (the launcher that registerForActivityResult(StartActivityForResult) returns).
package app.results

typealias IntentLauncher = androidx.activity.result.ActivityResultLauncher<android.content.Intent>
