/*
 * Maps a case number to one small operation on the argument. Three cases count rows in sync
 * tables; the rest format a key and value pair, read a length or a field, test for null or a
 * character, or step from a Context or View to a related object. A call depends only on caseId and
 * p0.
 */
package app.sync

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.db.entity.ProductHsCodeMappingEntity
import java.lang.ref.WeakReference
import net.lorsavia.zw.wiiva.staging.R
import e8.A0
import g7.Y
import e8.w0

/**
 * Small stateless helpers (counts, lookups, context and view walking), chosen by [caseId].
 */
class UtilityLambda(
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * The type p0 must have depends on caseId, and a mismatch throws ClassCastException. Cases 16,
     * 17 never read p0.
     */
    override fun invoke(p0: Any?): Any? {
        // Case numbers without a branch here, such as 4 or 5, fall to the else branch, which casts
        // p0 to Char and throws ClassCastException for anything else.
        return when (caseId) {
            0 -> {
                val loadOutboxValue = p0
                val loadDeadLetters = loadOutboxValue as e8.a_2
                // Cases 0, 1 and 2 share one shape: a COUNT(*) whose single column is read at
                // index 0, with 0 returned when w0 gives no row and the statement closed in
                // finally.
                val statement = "SELECT COUNT(*) FROM sync_conflicts WHERE notified = 0"
                val loadConflicts = loadDeadLetters
                val statement_ = loadConflicts.A0(statement)
                try {
                    val conflictCount = run {
                        val hasRow = statement_.w0()
                        if (hasRow) {
                            val idx = 0
                            // The count is narrowed with toInt, so a count above Int.MAX_VALUE
                            // would wrap.
                            statement_.getLong(idx).toInt()
                        } else {
                            0
                        }
                    }
                    conflictCount
                } finally {
                    statement_.close()
                }
            }

            1 -> {
                val loadConflicts = p0 as e8.a_2
                val statement = "SELECT COUNT(*) FROM sync_dead_letter"
                val loadOutboxValue = loadConflicts
                val statement_ = loadOutboxValue.A0(statement)
                try {
                    val deadLetterCount = run {
                        val hasRow = statement_.w0()
                        if (hasRow) {
                            val idx = 0
                            statement_.getLong(idx).toInt()
                        } else {
                            0
                        }
                    }
                    deadLetterCount
                } finally {
                    statement_.close()
                }
            }

            2 -> {
                val second = p0 as e8.a_2
                val statement = "SELECT COUNT(*) FROM sync_outbox"
                val loadDeadLetters = second
                val statement_ = loadDeadLetters.A0(statement)
                try {
                    val outboxCount = run {
                        val hasRow = statement_.w0()
                        if (hasRow) {
                            val idx = 0
                            statement_.getLong(idx).toInt()
                        } else {
                            0
                        }
                    }
                    outboxCount
                } finally {
                    statement_.close()
                }
            }

            3 -> {
                // Case 3 renders the pair as key=value, or only the key when the second part is
                // null: ("page", 2) gives "page=2" and ("page", null) gives "page"; a non-String
                // first throws ClassCastException.
                val pair = p0 as Pair<*, *>
                val key = pair.first as String
                val value = pair.second
                if (value != null) {
                    "$key=$value"
                } else {
                    key
                }
            }

            6 -> {
                // Cases 6 and 7 only check that p0 is a String and return Unit.
                p0 as String
                Unit
            }

            7 -> {
                p0 as String
                Unit
            }

            10 -> (p0 as CharSequence).length
            13 -> p0 == null
            15 -> (p0 as ProductHsCodeMappingEntity).productId
            16 -> Unit

            17 -> Unit

            18 -> {
                // Cases 18, 19 and 21 behave the same: each steps one level into a ContextWrapper
                // and returns its baseContext, or null when the context is not a wrapper.
                val context = p0 as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            19 -> {
                val context = p0 as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            21 -> {
                val context = p0 as Context
                if (context is ContextWrapper) context.baseContext else null
            }

            22 -> {
                // Case 22 returns the context itself only when it is an Activity, and null
                // otherwise.
                val context = p0 as Context
                if (context is Activity) context else null
            }

            23 -> {
                val destination = p0 as g7.u_2
                destination.Y
            }

            25 -> {
                val view = p0 as View
                // Case 25 returns the parent only when it is a View; a parent that is some other
                // ViewParent, or no parent at all, gives null.
                val parent = view.parent
                if (parent is View) parent else null
            }

            26 -> {
                val view = p0 as View
                val result = run {
                    // The tag may hold a WeakReference or the object directly; a cleared reference
                    // or any other tag type gives null, but a WeakReference to some other type
                    // throws ClassCastException.
                    val tag = view.getTag(R.id.nav_controller_view_tag)
                    when (tag) {
                        is WeakReference<*> -> tag.get() as g7.x_2?
                        is g7.x_2 -> tag
                        else -> null
                    }
                }
                result
            }

            // Cases 27 and 28 are the same test, true only for a hyphen.
            27 -> (p0 as Char) == '-'
            28 -> (p0 as Char) == '-'
            else -> {
                // Both 'T' and 't' give true; every other Char gives false.
                val character = p0 as Char
                character == 'T' || character == 't'
            }
        }
    }
}
