// ii.j_2: dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper, whose
// constructors are package-private: it is used as the ContextWrapper that
// FragmentComponentManager.createContextWrapper(context or inflater, fragment) returns, which
// j_2(...) calls.
package ii

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

typealias j_2 = ContextWrapper

fun j_2(context: Context?, fragment: Fragment): j_2 =
    FragmentComponentManager.createContextWrapper(context, fragment)

fun j_2(inflater: LayoutInflater?, fragment: Fragment): j_2 =
    FragmentComponentManager.createContextWrapper(inflater, fragment)
