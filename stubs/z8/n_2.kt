// z8.n_2: androidx.work.impl.model.WorkSpec; c is its workerClassName.
package z8

import androidx.work.impl.model.WorkSpec

typealias n_2 = WorkSpec

val WorkSpec.c: String
    get() = workerClassName
