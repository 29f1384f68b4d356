/*
 * Autofill bounds callback: stores the four edges in the host's shared rect, then asks the host's
 * AutofillManager to request autofill for the request's virtual id.
 */
package app.autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager
import node.RequestData

class RequestAutofillCallback(
    val host: AutofillViewHost,
    val request: RequestData,
) : Function4<Int, Int, Int, Int, Unit> {

    override fun invoke(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Mutates the host's rect in place; that same object is passed below.
        host.rect.set(left, top, right, bottom)
        val taggedDelegate = host.manager
        val view = host.view
        val virtualId = request.virtualId
        val rect: Rect = host.rect
        (taggedDelegate.delegate as AutofillManager).requestAutofill(view, virtualId, rect)
    }
}
