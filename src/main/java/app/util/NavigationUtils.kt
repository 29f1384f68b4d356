/*
 * Gets an activity's x_2 from its root view (through b_2 on API 28 and up, otherwise the nav host
 * view id) by way of the l.i, l.m, l.f chain, and throws IllegalStateException when that chain
 * yields null.
 */
package app.util

import android.app.Activity
import android.os.Build
import android.view.View
import app.sync.i0_2
import iterables.l
import g7.x_2
import n5.b_2
import net.lorsavia.zw.wiiva.staging.R

object NavigationUtils {
  fun findNavController(activity: Activity): x_2 {
    val rootView: View = if (Build.VERSION.SDK_INT >= 28) {
      b_2.a(activity)
    } else {
      activity.findViewById<View>(R.id.nav_host_fragment_content_main)
        ?: throw IllegalArgumentException("ID does not reference a View inside this Activity")
    }

    val sequence = l.i(i0_2(25), rootView)
    val mapped = l.m(sequence, i0_2(26))
    val first = l.f(mapped) as x_2?

    return checkNotNull(first) {
      "Activity $activity does not have a NavController set on 2131296667"
    }
  }

  /**
   * 0..13 shift up by one, e.g. 13 gives 14; 14 or -1 give 0.
   */
  fun toOneBased(zeroBased: Int): Int = when (zeroBased) {
    in 0..13 -> zeroBased + 1
    else -> 0
  }
}
