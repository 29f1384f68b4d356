/*
 * Runs one of three actions on its argument, chosen by operationIndex, each using argumentValue as
 * its long input. Index 7 draws on a DrawContext with a radius taken from its size. Index 8 posts
 * a background request for ScreenKind.Cursor to a ScreenHost. Any other index queries the workspec
 * table on a SqlConnection, using argumentValue as the lower bound of last_enqueue_time. Each row
 * becomes a WorkRecord with its Constraints, and the statement is closed before the list is
 * returned. The caller must pass the argument type that matches the index, because a mismatched
 * cast throws ClassCastException.
 */
package app.sync

import app.animation.FrameCallbackAction
import app.actions.NetworkRequest
import app.background.BackgroundPlacement
import app.background.BackgroundRequest
import app.background.Zone
import app.printsync.Scaling
import app.screen.ScreenKind
import app.util.toCopyMap
import converters.Converters
import draw.DrawContext
import graphics.ColorFilterHolder
import host.ScreenHost
import work.BackoffPolicy
import work.Constraints
import work.CopyMap
import work.NetworkType
import work.OutOfQuotaPolicy
import work.WorkState
import workspec.WorkRecord
import app.printsync.CursorColumns
import sqlite.SqlConnection

// The branches that R8 merged into SyncDatabaseAction besides its database actions: a draw step and
// a handle request of a text field (Compose foundation internals) and WorkManager's query for
// finished specs. Nothing in the app builds them, so this class stays out of the build.
// Runs one of several database queries or UI callbacks, picked by operationIndex,
// with argumentValue as its long argument.
class DrawAndWorkSpecAction(
    val argumentValue: Long,
    val operationIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Only 7 and 8 are matched exactly. Every other value, negative ones included, falls to the
     * query, so an unexpected index fails only at the SqlConnection cast.
     */
    override fun invoke(argument: Any?): Any? = when (operationIndex) {
        7 -> {
            val _drawContext = argument as DrawContext
            val _size = _drawContext.size
            // Half of the width held in the upper 32 bits of the packed size.
            val _radius = Float.fromBits((_size.packedValue() shr 32).toInt()) / 2.0f
            // For a width of 100 the radius is 50. Scaling.scaleFor receives that 50 with the
            // context, and both the radius and the scaled value go into the FrameCallbackAction.
            val _scaled = Scaling.scaleFor(_drawContext, _radius)
            // Here argumentValue is the first argument of ColorFilterHolder, passed with the fixed
            // 5, rather than a time.
            val _color = ColorFilterHolder(argumentValue, 5)
            // The result of draw is what invoke returns for index 7. Index 8, by contrast, always
            // returns Unit.
            _drawContext.draw(FrameCallbackAction(_radius, _scaled, _color))
        }
        8 -> {
            val _screenHost = argument as ScreenHost
            // argumentValue rides in the request beside Zone.Middle and animated = true, placed
            // with BackgroundPlacement.DEFAULT. Whatever post returns is dropped.
            _screenHost.post(BackgroundPlacement.DEFAULT, BackgroundRequest(ScreenKind.Cursor, argumentValue, Zone.Middle, animated = true))
            Unit
        }
        else -> {
            // This branch is reached for every index other than 7 and 8, and it expects a
            // SqlConnection.
            val _connection = argument as SqlConnection
            // argumentValue is the only bound value. With argumentValue 1000, rows whose
            // last_enqueue_time is 1000 or more and whose state is 2, 3 or 5 come back, largest
            // time first. Rows with equal times have no set order among themselves.
            val _sql = "SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC"
            // The statement is prepared before the try, so a failure to prepare leaves nothing to
            // close.
            val _stmt = _connection.prepare(_sql)
            try {
              // SQLite bind positions start at 1, so position 1 is the single placeholder in the
              // query.
              var _argIndex = 1
              _stmt.bindLong(_argIndex, argumentValue)
              // Every index is looked up by name once, before stepping, and reused for each row.
              // Because lookups are by name, the order of the table's columns does not matter.
              val _columnIndexOfId = CursorColumns.indexOf(_stmt, "id")
              val _columnIndexOfState = CursorColumns.indexOf(_stmt, "state")
              val _columnIndexOfWorkerClassName =
                  CursorColumns.indexOf(_stmt, "worker_class_name")
              val _columnIndexOfInputMergerClassName =
                  CursorColumns.indexOf(_stmt, "input_merger_class_name")
              val _columnIndexOfInput = CursorColumns.indexOf(_stmt, "input")
              val _columnIndexOfOutput = CursorColumns.indexOf(_stmt, "output")
              val _columnIndexOfInitialDelay = CursorColumns.indexOf(_stmt, "initial_delay")
              val _columnIndexOfIntervalDuration =
                  CursorColumns.indexOf(_stmt, "interval_duration")
              val _columnIndexOfFlexDuration = CursorColumns.indexOf(_stmt, "flex_duration")
              val _columnIndexOfRunAttemptCount =
                  CursorColumns.indexOf(_stmt, "run_attempt_count")
              val _columnIndexOfBackoffPolicy = CursorColumns.indexOf(_stmt, "backoff_policy")
              val _columnIndexOfBackoffDelayDuration =
                  CursorColumns.indexOf(_stmt, "backoff_delay_duration")
              val _columnIndexOfLastEnqueueTime =
                  CursorColumns.indexOf(_stmt, "last_enqueue_time")
              val _columnIndexOfMinimumRetentionDuration =
                  CursorColumns.indexOf(_stmt, "minimum_retention_duration")
              val _columnIndexOfScheduleRequestedAt =
                  CursorColumns.indexOf(_stmt, "schedule_requested_at")
              val _columnIndexOfRunInForeground =
                  CursorColumns.indexOf(_stmt, "run_in_foreground")
              val _columnIndexOfOutOfQuotaPolicy =
                  CursorColumns.indexOf(_stmt, "out_of_quota_policy")
              val _columnIndexOfPeriodCount = CursorColumns.indexOf(_stmt, "period_count")
              val _columnIndexOfGeneration = CursorColumns.indexOf(_stmt, "generation")
              val _columnIndexOfNextScheduleTimeOverride =
                  CursorColumns.indexOf(_stmt, "next_schedule_time_override")
              val _columnIndexOfNextScheduleTimeOverrideGeneration =
                  CursorColumns.indexOf(_stmt, "next_schedule_time_override_generation")
              val _columnIndexOfStopReason = CursorColumns.indexOf(_stmt, "stop_reason")
              val _columnIndexOfTraceTag = CursorColumns.indexOf(_stmt, "trace_tag")
              val _columnIndexOfBackoffOnSystemInterruptions =
                  CursorColumns.indexOf(_stmt, "backoff_on_system_interruptions")
              val _columnIndexOfRequiredNetworkType =
                  CursorColumns.indexOf(_stmt, "required_network_type")
              val _columnIndexOfRequiredNetworkRequest =
                  CursorColumns.indexOf(_stmt, "required_network_request")
              val _columnIndexOfRequiresCharging =
                  CursorColumns.indexOf(_stmt, "requires_charging")
              val _columnIndexOfRequiresDeviceIdle =
                  CursorColumns.indexOf(_stmt, "requires_device_idle")
              val _columnIndexOfRequiresBatteryNotLow =
                  CursorColumns.indexOf(_stmt, "requires_battery_not_low")
              val _columnIndexOfRequiresStorageNotLow =
                  CursorColumns.indexOf(_stmt, "requires_storage_not_low")
              val _columnIndexOfTriggerContentUpdateDelay =
                  CursorColumns.indexOf(_stmt, "trigger_content_update_delay")
              val _columnIndexOfTriggerMaxContentDelay =
                  CursorColumns.indexOf(_stmt, "trigger_max_content_delay")
              val _columnIndexOfContentUriTriggers =
                  CursorColumns.indexOf(_stmt, "content_uri_triggers")
              // A query that matches no rows returns an empty list, not null.
              val _result: MutableList<WorkRecord> = mutableListOf()
              // step returns false once the rows run out, which ends the loop.
              while (_stmt.step()) {
                val _item: WorkRecord
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpState: WorkState
                val _tmp_1: Int
                // State is stored as an integer. It is read as Long, narrowed with toInt and
                // mapped by Converters. Backoff policy, out-of-quota policy and required network
                // type go the same way.
                _tmp_1 = _stmt.getLong(_columnIndexOfState).toInt()
                _tmpState = Converters.toWorkState(_tmp_1)
                val _tmpWorkerClassName: String
                _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                val _tmpInputMergerClassName: String
                _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                val _tmpInput: CopyMap
                val _tmp_2: ByteArray
                _tmp_2 = _stmt.getBlob(_columnIndexOfInput)
                // The input and output columns are blobs that toCopyMap turns into CopyMap values.
                _tmpInput = toCopyMap(_tmp_2)
                val _tmpOutput: CopyMap
                val _tmp_3: ByteArray
                _tmp_3 = _stmt.getBlob(_columnIndexOfOutput)
                _tmpOutput = toCopyMap(_tmp_3)
                val _tmpInitialDelay: Long
                _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                val _tmpIntervalDuration: Long
                _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                val _tmpFlexDuration: Long
                _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                val _tmpRunAttemptCount: Int
                _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                val _tmpBackoffPolicy: BackoffPolicy
                val _tmp_5: Int
                _tmp_5 = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
                _tmpBackoffPolicy = Converters.toBackoffPolicy(_tmp_5)
                val _tmpBackoffDelayDuration: Long
                _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                val _tmpLastEnqueueTime: Long
                _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                val _tmpMinimumRetentionDuration: Long
                _tmpMinimumRetentionDuration =
                    _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                val _tmpScheduleRequestedAt: Long
                _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                val _tmpRunInForeground: Boolean
                // Flag columns are integers compared with 0. Any nonzero value, such as 2, reads
                // as true, and only 0 reads as false.
                _tmpRunInForeground =
                    (_stmt.getLong(_columnIndexOfRunInForeground)).toInt() != 0
                val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                val _tmp_6: Int
                _tmp_6 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
                _tmpOutOfQuotaPolicy = Converters.toOutOfQuotaPolicy(_tmp_6)
                val _tmpPeriodCount: Int
                // Counters such as period_count, generation and stop_reason are read as Long and
                // narrowed with toInt, which keeps the low 32 bits.
                _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                val _tmpGeneration: Int
                _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                val _tmpNextScheduleTimeOverride: Long
                _tmpNextScheduleTimeOverride =
                    _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                val _tmpNextScheduleTimeOverrideGeneration: Int
                _tmpNextScheduleTimeOverrideGeneration =
                    _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                val _tmpStopReason: Int
                _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                // trace_tag may be NULL, so isNull is checked before getText and a NULL becomes
                // null.
                val _tmpTraceTag: String?
                if (_stmt.isNull(_columnIndexOfTraceTag)) {
                  _tmpTraceTag = null
                } else {
                  _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
                }
                // This flag keeps three values. SQL NULL gives null, 0 gives false, and any other
                // number, such as 1, gives true.
                val _tmpBackoffOnSystemInterruptions: Boolean?
                val _tmp_7: Int?
                if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                  _tmp_7 = null
                } else {
                  _tmp_7 = (_stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions)).toInt()
                }
                _tmpBackoffOnSystemInterruptions = _tmp_7?.let{ it != 0 }
                val _tmpRequiredNetworkType: NetworkType
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
                _tmpRequiredNetworkType = Converters.toNetworkType(_tmp_8)
                // The network request and content URI triggers are blobs handed to Converters as
                // nullable arrays. What a null array turns into is left to those converters.
                val _tmpRequiredNetworkRequest: NetworkRequest?
                val _tmp_9: ByteArray?
                _tmp_9 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
                _tmpRequiredNetworkRequest = Converters.toNetworkRequest(_tmp_9)
                val _tmpRequiresCharging: Boolean
                _tmpRequiresCharging =
                    (_stmt.getLong(_columnIndexOfRequiresCharging)).toInt() != 0
                val _tmpRequiresDeviceIdle: Boolean
                _tmpRequiresDeviceIdle =
                    (_stmt.getLong(_columnIndexOfRequiresDeviceIdle)).toInt() != 0
                val _tmpRequiresBatteryNotLow: Boolean
                _tmpRequiresBatteryNotLow =
                    (_stmt.getLong(_columnIndexOfRequiresBatteryNotLow)).toInt() != 0
                val _tmpRequiresStorageNotLow: Boolean
                _tmpRequiresStorageNotLow =
                    (_stmt.getLong(_columnIndexOfRequiresStorageNotLow)).toInt() != 0
                val _tmpTriggerContentUpdateDelay: Long
                _tmpTriggerContentUpdateDelay =
                    _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                val _tmpTriggerMaxContentDelay: Long
                _tmpTriggerMaxContentDelay =
                    _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                val _tmp_10: ByteArray?
                _tmp_10 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
                val _tmpContentUriTriggers = Converters.toTriggerSet(_tmp_10)
                // The nine requirement values are gathered into one Constraints, which becomes the
                // tenth WorkRecord argument. Both constructors take their arguments by position,
                // so the order here must match their parameter order.
                val _tmpConstraints: Constraints
                _tmpConstraints =
                    Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers)
                _item =
                    WorkRecord(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,_tmpConstraints,_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
                _result.add(_item)
              }
              // The list is the result of this branch, and the finally block still closes the
              // statement before it leaves invoke.
              _result
            } finally {
              // Closing in finally frees the statement even when a lookup, a step or a converter
              // throws; the exception then propagates to the caller.
              _stmt.close()
            }
        }
    }

}
