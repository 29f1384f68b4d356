// hiltfragment.FragmentContextWrapper: dagger.hilt.android.internal.managers.ViewComponentManager
// .FragmentContextWrapper, whose constructors are package-private: it is used as the ContextWrapper
// that FragmentComponentManager.createContextWrapper(context or inflater, fragment) returns, which
// FragmentContextWrapper(...) calls.
package hiltfragment

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

typealias FragmentContextWrapper = ContextWrapper

fun FragmentContextWrapper(context: Context?, fragment: Fragment): FragmentContextWrapper =
    FragmentComponentManager.createContextWrapper(context, fragment)

fun FragmentContextWrapper(inflater: LayoutInflater?, fragment: Fragment): FragmentContextWrapper =
    FragmentComponentManager.createContextWrapper(inflater, fragment)
