// results.LaunchResult: androidx.activity.result.ActivityResult under a re-homed name (resultCode,
// data).
package results

typealias LaunchResult = androidx.activity.result.ActivityResult
