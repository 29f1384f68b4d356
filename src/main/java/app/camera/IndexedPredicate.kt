package app.camera

import conditions.Condition
import kotlin.jvm.internal.Ref

class IndexedPredicate(val owner: Request, val state: Ref.ObjectRef<DebitNoteContinuation>, val index: Int) : Condition {
    override fun evaluate(): Boolean {
        return owner.matches(state.element, index)
    }
}
