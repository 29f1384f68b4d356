/*
 * Runs one SQL statement, picked by index, against the workspec, dependency, workname, worktag,
 * Preference, SystemIdInfo and WorkProgress tables, always keyed by the single string in key.
 * invoke takes a connection as its only argument, casts it to e8.a_2 and dispatches on index: 16
 * to 28 each select one query, and every other index increments period_count. Each branch passes
 * key to L with position 1 and closes its statement in a finally block, so the statement is
 * released whether the work succeeds or throws. Results are a list, a Boolean, a nullable value,
 * the result of da_2.c, or Unit. Any argument that is not an e8.a_2 fails the cast with
 * ClassCastException.
 */
package app.orders.store

import app.util.he_2
import app.printsync.da_2
import app.printsync.ea_2
import e8.A0
import e8.L
import e8.c0
import e8.w0

/**
 * WorkManager's own statements on its tables (workspec, dependency, workname, worktag,
 * SystemIdInfo, WorkProgress, Preference), keyed by a spec id, a tag or a name, that R8 merged into
 * SqlQueries as its indexes 16 to 28 and the period_count update. Nothing in the app builds them,
 * and they read WorkManager's internal converters, so this class stays out of the build.
 */
class WorkSpecStatements(val key: String, val index: Int) : Function1<Any?, Any?> {
    /**
     * Collects the ids of workspec rows tagged with key whose state is not 2, 3 or 5. Each row's
     * first column is read with c0 and appended in loop order. When nothing matches, the result is
     * an empty list, not null.
     */
    private fun findIdsByTag(it: Any?): Any {
        val connection = it as e8.a_2
        val stmt = connection.A0("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id " +
                "IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
        val result = ArrayList<Any?>()
        try {
            stmt.L(1, key)
            // The loop continues as long as w0 returns true and adds one value per pass. The list
            // is built before the finally block, so a throw partway through discards it.
            while (stmt.w0()) {
                val string = stmt.c0(0)
                result += string
            }
        } finally {
            stmt.close()
        }
        return result
    }

    /**
     * Sets run_attempt_count to 0 for the row whose id is key, then returns whatever da_2.c yields
     * for the same connection. An unknown id changes no row but still reaches that call.
     */
    private fun resetRunAttemptCount(it: Any?): Any {
        val connection = it as e8.a_2
        val stmt = connection.A0("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
        try {
            stmt.L(1, key)
            stmt.w0()
            val value_ = da_2.c(connection)
            return value_
        } finally {
            // The return value is computed before this finally block runs, so closing the
            // statement cannot change it.
            stmt.close()
        }
    }

    /**
     * Lists the work_spec_id of every dependency row that names key as its prerequisite, which
     * means the specs waiting on key. There is no DISTINCT, so a repeated dependency row shows up
     * twice.
     */
    private fun findDependentWorkSpecIds(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT work_spec_id FROM dependency WHERE " +
                "prerequisite_id=?")
        val _result = ArrayList<Any?>()
        try {
            _stmt.L(1, key)
            while (_stmt.w0()) {
                val string = _stmt.c0(0)
                _result += string
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    /**
     * True when key has no prerequisite whose state differs from 2. For example, prerequisites in
     * states 2 and 2 give COUNT(*)=0 as true, while one in state 1 makes it false. A spec with no
     * dependency rows also gives true.
     */
    private fun hasNoUnfinishedPrerequisites(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT COUNT(*)=0 FROM dependency WHERE " +
                "work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        try {
            _stmt.L(1, key)
            // The SQL yields 1 or 0, and any non-zero long maps to true. The false fallback covers
            // a missing row, which COUNT(*) without GROUP BY does not produce.
            val value_ = if (_stmt.w0()) _stmt.getLong(0).toInt() != 0 else false
            return value_
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads long_value from the Preference row whose `key` column equals key. The backticks quote
     * that column name because KEY is an SQL keyword. An absent row and a NULL long_value both
     * return null, so callers cannot tell them apart.
     */
    private fun getLongPreference(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT long_value FROM Preference where `key`=?")
        try {
            _stmt.L(1, key)
            return if (_stmt.w0() && !_stmt.isNull(0)) {
                _stmt.getLong(0)
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Removes every SystemIdInfo row of spec key and returns Unit. Matching no rows is not treated
     * as an error.
     */
    private fun deleteSystemIdInfo(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("DELETE FROM SystemIdInfo where work_spec_id=?")
        try {
            _stmt.L(1, key)
            _stmt.w0()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Returns the names that workname attaches to spec key, in row order. A spec without names
     * gives an empty list.
     */
    private fun findWorkNames(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT name FROM workname WHERE work_spec_id=?")
        val _result = ArrayList<Any?>()
        try {
            _stmt.L(1, key)
            while (_stmt.w0()) {
                val string = _stmt.c0(0)
                _result += string
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    /**
     * Deletes all WorkProgress rows of spec key and returns Unit whether or not any existed.
     */
    private fun deleteWorkProgress(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("DELETE from WorkProgress where work_spec_id=?")
        try {
            _stmt.L(1, key)
            _stmt.w0()
        } finally {
            _stmt.close()
        }
        return Unit
    }

    /**
     * Loads the full workspec row whose id is key. Every column position is looked up by name with
     * ea_2.c before a row is read, so the mapping does not depend on the column order of SELECT *.
     * Without a row the method returns null. With one, it builds a z8.n_2 from 33 columns: 24
     * passed directly and 9 grouped into an r8.f_2.
     */
    private fun findWorkSpec(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT * FROM workspec WHERE id=?")
        try {
            _stmt.L(1, key)
            val idIdx = ea_2.c(_stmt, "id")
            val stateIdx = ea_2.c(_stmt, "state")
            val workerClassNameIdx = ea_2.c(_stmt, "worker_class_name")
            val inputMergerClassNameIdx = ea_2.c(_stmt, "input_merger_class_name")
            val inputIdx = ea_2.c(_stmt, "input")
            val outputIdx = ea_2.c(_stmt, "output")
            val initialDelayIdx = ea_2.c(_stmt, "initial_delay")
            val intervalDurationIdx = ea_2.c(_stmt, "interval_duration")
            val flexDurationIdx = ea_2.c(_stmt, "flex_duration")
            val runAttemptCountIdx = ea_2.c(_stmt, "run_attempt_count")
            val backoffPolicyIdx = ea_2.c(_stmt, "backoff_policy")
            val backoffDelayDurationIdx = ea_2.c(_stmt, "backoff_delay_duration")
            val lastEnqueueTimeIdx = ea_2.c(_stmt, "last_enqueue_time")
            val minimumRetentionDurationIdx = ea_2.c(_stmt, "minimum_retention_duration")
            val scheduleRequestedAtIdx = ea_2.c(_stmt, "schedule_requested_at")
            val runInForegroundIdx = ea_2.c(_stmt, "run_in_foreground")
            val outOfQuotaPolicyIdx = ea_2.c(_stmt, "out_of_quota_policy")
            val periodCountIdx = ea_2.c(_stmt, "period_count")
            val generationIdx = ea_2.c(_stmt, "generation")
            val nextScheduleTimeOverrideIdx = ea_2.c(_stmt, "next_schedule_time_override")
            val nextScheduleTimeOverrideGenerationIdx = ea_2.c(_stmt,
                "next_schedule_time_override_generation")
            val stopReasonIdx = ea_2.c(_stmt, "stop_reason")
            val traceTagIdx = ea_2.c(_stmt, "trace_tag")
            val backoffOnSystemInterruptionsIdx = ea_2.c(_stmt, "backoff_on_system_interruptions")
            val requiredNetworkTypeIdx = ea_2.c(_stmt, "required_network_type")
            val requiredNetworkRequestIdx = ea_2.c(_stmt, "required_network_request")
            val requiresChargingIdx = ea_2.c(_stmt, "requires_charging")
            val requiresDeviceIdleIdx = ea_2.c(_stmt, "requires_device_idle")
            val requiresBatteryNotLowIdx = ea_2.c(_stmt, "requires_battery_not_low")
            val requiresStorageNotLowIdx = ea_2.c(_stmt, "requires_storage_not_low")
            val triggerContentUpdateDelayIdx = ea_2.c(_stmt, "trigger_content_update_delay")
            val triggerMaxContentDelayIdx = ea_2.c(_stmt, "trigger_max_content_delay")
            val contentUriTriggersIdx = ea_2.c(_stmt, "content_uri_triggers")
            // Only the first row is read. Any further rows are ignored.
            return if (_stmt.w0()) {
                val id = _stmt.c0(idIdx)
                // The integer columns state, backoff_policy, out_of_quota_policy and
                // required_network_type are each passed through a bc.h_2 member before use.
                // Changing the stored numbering would break that mapping.
                val state = _stmt.getLong(stateIdx).toInt().let { bc.h_2.i(it) }
                val workerClassName = _stmt.c0(workerClassNameIdx)
                val inputMergerClassName = _stmt.c0(inputMergerClassNameIdx)
                val input = he_2.b(_stmt.getBlob(inputIdx))
                val output = he_2.b(_stmt.getBlob(outputIdx))
                val initialDelay = _stmt.getLong(initialDelayIdx)
                val intervalDuration = _stmt.getLong(intervalDurationIdx)
                val flexDuration = _stmt.getLong(flexDurationIdx)
                val runAttemptCount = _stmt.getLong(runAttemptCountIdx).toInt()
                val backoffPolicy = _stmt.getLong(backoffPolicyIdx).toInt().let { bc.h_2.f(it) }
                val backoffDelayDuration = _stmt.getLong(backoffDelayDurationIdx)
                val lastEnqueueTime = _stmt.getLong(lastEnqueueTimeIdx)
                val minimumRetentionDuration = _stmt.getLong(minimumRetentionDurationIdx)
                val scheduleRequestedAt = _stmt.getLong(scheduleRequestedAtIdx)
                // Flag columns are read as longs and count as true when non-zero, so 2 is true
                // just as 1 is.
                val runInForeground = _stmt.getLong(runInForegroundIdx).toInt() != 0
                val outOfQuotaPolicy = _stmt.getLong(outOfQuotaPolicyIdx).toInt().let { bc.h_2.h(it) }
                val periodCount = _stmt.getLong(periodCountIdx).toInt()
                val generation = _stmt.getLong(generationIdx).toInt()
                val nextScheduleTimeOverride = _stmt.getLong(nextScheduleTimeOverrideIdx)
                val nextScheduleTimeOverrideGeneration =
                    _stmt.getLong(nextScheduleTimeOverrideGenerationIdx).toInt()
                val stopReason = _stmt.getLong(stopReasonIdx).toInt()
                // trace_tag and backoff_on_system_interruptions are the only columns checked for
                // NULL here. A NULL backoff flag therefore stays null rather than becoming false.
                val traceTag = if (_stmt.isNull(traceTagIdx)) null else _stmt.c0(traceTagIdx)
                val backoffOnSystemInterruptions = if
                        (_stmt.isNull(backoffOnSystemInterruptionsIdx)) null else
                    _stmt.getLong(backoffOnSystemInterruptionsIdx).toInt() != 0
                val requiredNetworkType = _stmt.getLong(requiredNetworkTypeIdx).toInt().let { bc.h_2.g(it) }
                val requiredNetworkRequest = _stmt.getBlob(requiredNetworkRequestIdx).let { bc.h_2.m(it) }
                val requiresCharging = _stmt.getLong(requiresChargingIdx).toInt() != 0
                val requiresDeviceIdle = _stmt.getLong(requiresDeviceIdleIdx).toInt() != 0
                val requiresBatteryNotLow = _stmt.getLong(requiresBatteryNotLowIdx).toInt() != 0
                val requiresStorageNotLow = _stmt.getLong(requiresStorageNotLowIdx).toInt() != 0
                val triggerContentUpdateDelay = _stmt.getLong(triggerContentUpdateDelayIdx)
                val triggerMaxContentDelay = _stmt.getLong(triggerMaxContentDelayIdx)
                val contentUriTriggers = _stmt.getBlob(contentUriTriggersIdx).let { bc.h_2.b(it) }
                // Argument order differs from lookup order: the constraint group sits between
                // flexDuration and runAttemptCount, and inside r8.f_2 the network request blob
                // comes before the network type. Moving any argument would change which value
                // lands in which field.
                z8.n_2(
                    id,
                    state,
                    workerClassName,
                    inputMergerClassName,
                    input,
                    output,
                    initialDelay,
                    intervalDuration,
                    flexDuration,
                    r8.f_2(
                        requiredNetworkRequest,
                        requiredNetworkType,
                        requiresCharging,
                        requiresDeviceIdle,
                        requiresBatteryNotLow,
                        requiresStorageNotLow,
                        triggerContentUpdateDelay,
                        triggerMaxContentDelay,
                        contentUriTriggers
                    ),
                    runAttemptCount,
                    backoffPolicy,
                    backoffDelayDuration,
                    lastEnqueueTime,
                    minimumRetentionDuration,
                    scheduleRequestedAt,
                    runInForeground,
                    outOfQuotaPolicy,
                    periodCount,
                    generation,
                    nextScheduleTimeOverride,
                    nextScheduleTimeOverrideGeneration,
                    stopReason,
                    traceTag,
                    backoffOnSystemInterruptions
                )
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns null both when no row has id key and when its state is NULL. Otherwise it returns
     * the integer state passed through bc.h_2.i.
     */
    private fun findWorkSpecState(arg: Any?): Any? {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT state FROM workspec WHERE id=?")
        try {
            _stmt.L(1, key)
            return if (_stmt.w0()) {
                val nullableValue = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
                if (nullableValue != null) { bc.h_2.i(nullableValue) } else { null }
            } else { null }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same state filter as the tag lookup, excluding 2, 3 and 5, but selects by the
     * spec's name in workname. An unknown name gives an empty list.
     */
    private fun findIdsByWorkName(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND " +
                "id IN (SELECT work_spec_id FROM workname WHERE name=?)")
        val _result = ArrayList<Any?>()
        try {
            _stmt.L(1, key)
            while (_stmt.w0()) {
                val string = _stmt.c0(0)
                _result += string
            }
        } finally {
            _stmt.close()
        }
        return _result
    }

    /**
     * Sets state to 5 for spec key and writes stop_reason 1 if the state was 1, otherwise -256.
     * Expressions in an SQL SET clause see the row's old values, so the CASE reads the previous
     * state and the SET order does not matter. It then returns da_2.c of the connection.
     */
    private fun cancelWorkSpec(arg: Any?): Any {
        val _connection = arg as e8.a_2
        val _stmt = _connection.A0("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN " +
                "1 ELSE -256 END, state=5 WHERE id=?")
        try {
            _stmt.L(1, key)
            _stmt.w0()
            return da_2.c(_connection)
        } finally {
            _stmt.close()
        }
    }

    /**
     * Index 16 runs inline, indexes 17 to 28 call the private helpers, and any other index,
     * negatives included, runs the period_count increment. The return type is Any? because the
     * branches return different types.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
        16 -> {
            val _connection = p1 as e8.a_2
            // True when at least one dependency row names key as its prerequisite, so another spec
            // depends on it. No such rows gives false.
            val _stmt = _connection.A0("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
            try {
                _stmt.L(1, key)
                val value_ = if (_stmt.w0()) _stmt.getLong(0).toInt() != 0 else false
                return value_
            } finally {
                _stmt.close()
            }
        }
        17 -> {
            findDependentWorkSpecIds(p1)
        }
        18 -> {
            hasNoUnfinishedPrerequisites(p1)
        }
        19 -> {
            getLongPreference(p1)
        }
        20 -> {
            deleteSystemIdInfo(p1)
        }
        21 -> {
            findWorkNames(p1)
        }
        22 -> {
            deleteWorkProgress(p1)
        }
        23 -> {
            findWorkSpec(p1)
        }
        24 -> {
            findWorkSpecState(p1)
        }
        25 -> {
            findIdsByWorkName(p1)
        }
        26 -> {
            cancelWorkSpec(p1)
        }
        27 -> {
            findIdsByTag(p1)
        }
        28 -> {
            resetRunAttemptCount(p1)
        }
        else -> {
            // Fallback branch: adds one to period_count of spec key, so 3 becomes 4. An unknown id
            // changes nothing and still returns Unit.
            val _connection = p1 as e8.a_2
            val _stmt = _connection.A0("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
            try {
                _stmt.L(1, key)
                _stmt.w0()
            } finally {
                _stmt.close()
            }
            Unit
        }
        }
    }
}
