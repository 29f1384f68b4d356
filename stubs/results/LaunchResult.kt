package results

/** Stands for androidx.activity.result.ActivityResult (results.LaunchResult in the obfuscated tree). */
typealias LaunchResult = androidx.activity.result.ActivityResult
