// Bridge: mi.b_2 is io.github.jan.supabase.OSInformation (supabase-kt 3.2.3). The call without
// arguments is the Android variant of the current-system lookup: the name and the release.
package mi

import android.os.Build
import io.github.jan.supabase.OSInformation

typealias b_2 = OSInformation

fun b_2(): OSInformation = OSInformation("Android", Build.VERSION.RELEASE)
