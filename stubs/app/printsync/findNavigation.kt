// app.printsync.findNavigation: androidx.navigation.fragment.FragmentKt.findNavController;
// navigateBack() is NavController.popBackStack().
@file:JvmName("FindNavigation")

package app.printsync

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun findNavigation(fragment: Fragment): NavController = fragment.findNavController()

fun NavController.navigateBack(): Boolean = popBackStack()
