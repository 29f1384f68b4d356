/*
 * Autofill focus callback: builds a new Rect from the four edges and tells the host's
 * AutofillManager that the virtual view with virtualId was entered at those bounds.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class ViewEnteredCallback(
    val host: AutofillViewHost,
    val virtualId: Int,
) : Function4<Int, Int, Int, Int, Unit> {

    override fun invoke(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val taggedDelegate = host.manager
        val view = host.view
        val rect = Rect(left, top, right, bottom)
        (taggedDelegate.delegate as AutofillManager).notifyViewEntered(view, virtualId, rect)
    }
}
