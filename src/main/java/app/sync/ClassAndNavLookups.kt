package app.sync

import fp.e1_2
import iterables.ObjIterable
import app.util.ab_2
import app.util.q1_2
import text.TextHolder
import values.ValueMapper

// The lookups that R8 merged into UtilityLambda (cases 4, 5, 8, 9, 11, 12, 20 and 24): a class's
// serializer, value mapping, text and iterator helpers and the navigation graph's start destination,
// all on library internals that are not identified here. Nothing in the app builds them, so this
// class stays out of the build.
class ClassAndNavLookups(
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        return when (caseId) {
            4 -> {
                val klass = p0 as pl.d_2
                var result = q1_2.f(klass)
                if (result == null) {
                    // bp.d_2 is tried only when q1_2.f gave null and e1_2.g holds. Otherwise the
                    // result stays null.
                    result = if (e1_2.g(klass)) {
                        bp.d_2(klass)
                    } else {
                        null
                    }
                }
                result
            }

            5 -> {
                val klass = p0 as pl.d_2
                var result = q1_2.f(klass)
                if (result == null) {
                    result = if (e1_2.g(klass)) {
                        bp.d_2(klass)
                    } else {
                        null
                    }
                }
                // A null result stays null and never reaches ab_2.c.
                if (result != null) {
                    ab_2.c(result)
                } else {
                    null
                }
            }

            8 -> ValueMapper.map(p0)

            9 -> ValueMapper.map(p0)

            11 -> (p0 as TextHolder).text.length

            12 -> (p0 as ObjIterable<*>).iterator()

            20 -> g7.m_2()

            24 -> {
                val destination = p0 as g7.u_2
                if (destination is g7.v_2) {
                    val graph = destination
                    graph.q(graph.J1.X)
                } else {
                    null
                }
            }

            else -> throw IllegalArgumentException("ClassAndNavLookups has no case $caseId")
        }
    }
}
