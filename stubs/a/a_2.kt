// a.a_2: androidx.work.impl.model.WorkSpecKt; a(workSpec) is workSpec.generationalId().
package a

import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId

object a_2 {
    @JvmStatic
    fun a(workSpec: WorkSpec): WorkGenerationalId = workSpec.generationalId()
}
