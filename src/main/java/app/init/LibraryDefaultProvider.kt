package app.init

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

/**
 * The library kinds that R8 merged into ServiceProvider: kotlinx.serialization enum serializers of
 * ktor's WeekDay and Month (3, 4), a Compose material default (15), and library defaults and
 * factories (22 to 26), and the Compose runtime's error for an unset default provider (27). Nothing
 * in the program builds these kinds; their lines are kept here as they were, and this file stays
 * out of the build.
 */
class LibraryDefaultProvider(@JvmField val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            3 -> {
                return fp.b0_2("io.ktor.util.date.WeekDay", WeekDay.values())
            }
            4 -> {
                return fp.b0_2("io.ktor.util.date.Month", Month.values())
            }
            15 -> {
                return m2.u3_2.a
            }
            22 -> {
                return ik.e_2()
            }
            23 -> {
                return fp.d_2(fp.t1_2.a, 0)
            }
            24 -> {
                return qp.f_2()
            }
            25 -> {
                return qp.j_2(0)
            }
            26 -> {
                return p1.x_2()
            }
            // This branch has no return, so this call must throw or otherwise never complete
            // normally.
            27 -> p2.s_2.d("Unexpected call to default provider")
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
