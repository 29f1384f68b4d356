// app.util.ComponentLookup, R8-merged: dagger.hilt.android.internal.Contexts, whose of(context) is
// getApplication(context), and androidx.navigation.fragment.FragmentKt, whose find(fragment) is
// findNavController(fragment); goBack() is NavController.popBackStack().
package app.util

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.internal.Contexts

object ComponentLookup {
    @JvmStatic
    fun of(context: Context): Application = Contexts.getApplication(context)

    @JvmStatic
    fun find(fragment: Fragment): NavController = fragment.findNavController()
}

fun NavController.goBack(): Boolean = popBackStack()
