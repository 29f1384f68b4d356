/*
 * Defers one call to slotTableDelegate.f1 until invoke, passing it the captured values plus one
 * built by g_2.e from selectItemUseCaseDelegate and newIndexedItemHolder.
 */
package app.ui.actions

import app.ui.actions.e_2
import app.ui.actions.g_2
import app.ui.actions.o1_2
import app.ui.actions.u_2

import app.query.s_2

import kotlin.jvm.internal.Lambda

class LayoutPassAction(
    val slotTableDelegate: o1_2,
    val selectItemUseCaseDelegate: s_2,
    val newIndexedItemHolder: e_2,
    val colorForAddressBook: Long,
    val locationSelectorDelegate: u_2,
    val helpActivityDelegate: Int,
    val foldingSubjectCapabilityOuterToInnerNodeCoordinatorDelegate: Boolean,
    val openIssues: Float,
    val remindersTasks: Boolean,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        // b() is called on each invoke rather than at construction, so f1 gets the holder's result
        // at call time.
        val restoreRule = newIndexedItemHolder.b()
        slotTableDelegate.f1(
            g_2.e(selectItemUseCaseDelegate, restoreRule),
            newIndexedItemHolder,
            colorForAddressBook,
            locationSelectorDelegate,
            helpActivityDelegate,
            foldingSubjectCapabilityOuterToInnerNodeCoordinatorDelegate,
            openIssues,
            remindersTasks,
        )
        // Returns Unit, so callers of this Function0 receive no value.
        return Unit
    }
}
