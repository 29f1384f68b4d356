// cd.h_2: com.google.android.gms.tasks.TaskCompletionSource, which the services' remote calls
// complete (not a CameraX class); b(result) is setResult(result).
package cd

import com.google.android.gms.tasks.TaskCompletionSource

typealias h_2 = TaskCompletionSource<Any?>

fun TaskCompletionSource<Any?>.b(result: Any?) = setResult(result)
