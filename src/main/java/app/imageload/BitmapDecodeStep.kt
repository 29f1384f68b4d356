/*
 * Keeps the local state of BitmapDecoder.decode between suspension points. When resumed,
 * invokeSuspend stores the result, flags the label and calls decode again with null arguments and
 * itself, so decode continues from the saved fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.imageload

import kotlin.coroutines.Continuation
import al.ContinuationImpl
import kotlin.jvm.internal.Ref
import request.ImageContext

// ContinuationImpl is internal to the standard library, hence the suppression above.
internal class BitmapDecodeStep(
    val owner: BitmapDecoder,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var refState: Ref.ObjectRef<*>? = null
    var refBuffer: Ref.ObjectRef<*>? = null
    var refCounter: Ref.ObjectRef<*>? = null
    var savedResult: Result<Any?> = Result.success(null)
    var labelBits: Int = 0
    var androidContext: ImageContext? = null
    var savedTarget: Any? = null
    var savedIndex: Any? = null
    var refSource: Ref.ObjectRef<*>? = null
    var sourceDecoder: BitmapDecoder? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        savedResult = result
        // Setting the sign bit tells decode that it is being resumed with this object, so it
        // reuses the saved fields.
        labelBits = labelBits or Int.MIN_VALUE
        return owner.decode(null, null, null, null, this)
    }
}
