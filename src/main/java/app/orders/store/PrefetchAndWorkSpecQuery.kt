/*
 * Serves as one callable with two unrelated jobs chosen by selector, and argument means something
 * different in each. With selector 5 the input must be a PrefetchScope, and argument is the first
 * item index of a run of consecutive indices handed to schedulePrefetch. With any other selector
 * the input must be an open SqlConnection, and argument is a bound for a workspec query: the rows
 * that fit under it are each turned into a WorkRecord and returned as a list. No state is kept
 * between calls, so each invoke works only from its two constructor values and its input.
 */
package app.orders.store

import app.util.toCopyMap
import app.work.converters.WorkTypeConverters.blobToContentUriTriggers
import app.work.converters.WorkTypeConverters.blobToNetworkRequest
import app.work.converters.WorkTypeConverters.intToBackoffPolicy
import app.work.converters.WorkTypeConverters.intToNetworkType
import app.work.converters.WorkTypeConverters.intToOutOfQuotaPolicy
import app.work.converters.WorkTypeConverters.intToState
import app.work.CopyMap
import app.work.Constraints
import androidx.work.impl.model.WorkSpec as WorkRecord
import app.work.WorkInfoState
import app.work.BackoffPolicy
import app.work.OutOfQuotaPolicy
import app.work.NetworkType
import app.actions.NetworkRequest
import app.lazylist.PrefetchOwner
import app.prefetch.PrefetchScope
import app.snapshot.StateSnapshot
import app.state.SnapshotSupport
import app.printsync.CursorColumns.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection as SqlConnection

// The branches that R8 merged into LocalQueryRunner besides its queries: the lazy-list prefetch
// step (selector 5) and WorkManager's query for specs to schedule (any other selector). Nothing in
// the app builds them, and they run on Compose and WorkManager internals, so this class stays out
// of the build.
/**
 * Runs one of several queries (or a prefetch step) chosen by [selector],
 * binding [argument] as the query parameter.
 */
class PrefetchAndWorkSpecQuery(val argument: Int, val selector: Int) : Function1<Any?, Any?> {
  /**
   * Fixes selector to 5 so invoke takes the prefetch branch, with argument as the first index to
   * prefetch.
   */
  constructor(owner: PrefetchOwner, argument: Int) : this(argument, 5)

  /**
   * The input's type has to match the branch, because the cast of a wrong type throws
   * ClassCastException before any work is done; the query branch returns a List and the prefetch
   * branch returns Unit.
   */
  public override operator fun invoke(input: Any?): Any? = when (selector) {
    5 -> {
      val scope = input as PrefetchScope
      // Switch to a snapshot that records no reads and restore the previous one right away.
      val previousSnapshot: StateSnapshot? = SnapshotSupport.current()
      // With no current snapshot the ?. call makes observer null, and both values are passed on as
      // they are.
      val observer = previousSnapshot?.readObserver
      SnapshotSupport.restoreNonObservable(previousSnapshot, SnapshotSupport.makeCurrentNonObservable(previousSnapshot), observer)
      // -1 means no count was set; two items are prefetched then.
      var n = scope.itemCount
      if (n == -1) {
        n = 2
      }
      // Schedules the indices argument to argument + n - 1: with argument 10 and itemCount -1 (so
      // n is 2) it asks for 10 and 11, while an itemCount of 0, or any negative count other than
      // -1, gives an empty range and nothing is scheduled.
      for (i in 0..<n) {
        scope.schedulePrefetch(argument + i)
      }
      // The prefetch branch yields Unit, since its work is the schedulePrefetch calls.
      Unit
    }
    else -> {
      val _connection = input as SqlConnection
      // The LIMIT subquery counts rows with schedule_requested_at other than -1, an empty
      // content_uri_triggers blob and a state outside 2, 3 and 5, and subtracts that count from
      // the bound parameter. With argument 20 and 15 such rows the limit is 5; with 25 such rows
      // it is 0 and the list comes back empty. A negative LIMIT in SQLite means no limit, so
      // MAX(..., 0) keeps an over-full count from returning every matching row.
      val _stmt = _connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
      val _argValue: Int = argument
      try {
        var _argIndex = 1
        // The only ? sits inside the LIMIT subquery, so it is bound at index 1 before the first
        // step.
        _stmt.bindLong(_argIndex, _argValue.toLong())
        // Each column position is resolved once by name before the loop, so every row is then read
        // by index; these names must match the workspec table's columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfWorkerClassName: Int = getColumnIndexOrThrow(_stmt, "worker_class_name")
        val _columnIndexOfInputMergerClassName: Int =
            getColumnIndexOrThrow(_stmt, "input_merger_class_name")
        val _columnIndexOfInput: Int = getColumnIndexOrThrow(_stmt, "input")
        val _columnIndexOfOutput: Int = getColumnIndexOrThrow(_stmt, "output")
        val _columnIndexOfInitialDelay: Int = getColumnIndexOrThrow(_stmt, "initial_delay")
        val _columnIndexOfIntervalDuration: Int = getColumnIndexOrThrow(_stmt, "interval_duration")
        val _columnIndexOfFlexDuration: Int = getColumnIndexOrThrow(_stmt, "flex_duration")
        val _columnIndexOfRunAttemptCount: Int = getColumnIndexOrThrow(_stmt, "run_attempt_count")
        val _columnIndexOfBackoffPolicy: Int = getColumnIndexOrThrow(_stmt, "backoff_policy")
        val _columnIndexOfBackoffDelayDuration: Int = getColumnIndexOrThrow(_stmt,
            "backoff_delay_duration")
        val _columnIndexOfLastEnqueueTime: Int = getColumnIndexOrThrow(_stmt, "last_enqueue_time")
        val _columnIndexOfMinimumRetentionDuration: Int =
            getColumnIndexOrThrow(_stmt, "minimum_retention_duration")
        val _columnIndexOfScheduleRequestedAt: Int = getColumnIndexOrThrow(_stmt,
            "schedule_requested_at")
        val _columnIndexOfRunInForeground: Int = getColumnIndexOrThrow(_stmt, "run_in_foreground")
        val _columnIndexOfOutOfQuotaPolicy: Int = getColumnIndexOrThrow(_stmt, "out_of_quota_policy")
        val _columnIndexOfPeriodCount: Int = getColumnIndexOrThrow(_stmt, "period_count")
        val _columnIndexOfGeneration: Int = getColumnIndexOrThrow(_stmt, "generation")
        val _columnIndexOfNextScheduleTimeOverride: Int =
            getColumnIndexOrThrow(_stmt, "next_schedule_time_override")
        val _columnIndexOfNextScheduleTimeOverrideGeneration: Int =
            getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation")
        val _columnIndexOfStopReason: Int = getColumnIndexOrThrow(_stmt, "stop_reason")
        val _columnIndexOfTraceTag: Int = getColumnIndexOrThrow(_stmt, "trace_tag")
        val _columnIndexOfBackoffOnSystemInterruptions: Int =
            getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions")
        val _columnIndexOfRequiredNetworkType: Int =
            getColumnIndexOrThrow(_stmt, "required_network_type")
        val _columnIndexOfRequiredNetworkRequest: Int =
            getColumnIndexOrThrow(_stmt, "required_network_request")
        val _columnIndexOfRequiresCharging: Int = getColumnIndexOrThrow(_stmt, "requires_charging")
        val _columnIndexOfRequiresDeviceIdle: Int = getColumnIndexOrThrow(_stmt, "requires_device_idle")
        val _columnIndexOfRequiresBatteryNotLow: Int =
            getColumnIndexOrThrow(_stmt, "requires_battery_not_low")
        val _columnIndexOfRequiresStorageNotLow: Int =
            getColumnIndexOrThrow(_stmt, "requires_storage_not_low")
        val _columnIndexOfTriggerContentUpdateDelay: Int =
            getColumnIndexOrThrow(_stmt, "trigger_content_update_delay")
        val _columnIndexOfTriggerMaxContentDelay: Int =
            getColumnIndexOrThrow(_stmt, "trigger_max_content_delay")
        val _columnIndexOfContentUriTriggers: Int =
            getColumnIndexOrThrow(_stmt, "content_uri_triggers")
        val _result: MutableList<WorkRecord> = mutableListOf()
        // Each step moves to the next row and the loop ends when none remain, so an empty result
        // set gives an empty list.
        while (_stmt.step()) {
          val _item: WorkRecord
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpState: WorkInfoState
          val _tmp: Int
          // Stored integer codes are read as Long and narrowed to Int before the converter maps
          // them to the enum.
          _tmp = _stmt.getLong(_columnIndexOfState).toInt()
          _tmpState = intToState(_tmp)
          val _tmpWorkerClassName: String
          _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
          val _tmpInputMergerClassName: String
          _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
          val _tmpInput: CopyMap
          val _tmpBlob: ByteArray
          _tmpBlob = _stmt.getBlob(_columnIndexOfInput)
          // The input and output blobs become CopyMap values through toCopyMap.
          _tmpInput = _tmpBlob.toCopyMap()
          val _tmpOutput: CopyMap
          val _tmpBlob_1: ByteArray
          _tmpBlob_1 = _stmt.getBlob(_columnIndexOfOutput)
          _tmpOutput = _tmpBlob_1.toCopyMap()
          val _tmpInitialDelay: Long
          _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
          val _tmpIntervalDuration: Long
          _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
          val _tmpFlexDuration: Long
          _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
          val _tmpRunAttemptCount: Int
          _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
          val _tmpBackoffPolicy: BackoffPolicy
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfBackoffPolicy).toInt()
          _tmpBackoffPolicy = intToBackoffPolicy(_tmp_1)
          val _tmpBackoffDelayDuration: Long
          _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
          val _tmpLastEnqueueTime: Long
          _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
          val _tmpMinimumRetentionDuration: Long
          _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
          val _tmpScheduleRequestedAt: Long
          _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
          val _tmpRunInForeground: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfRunInForeground).toInt()
          // Booleans are stored as integers: 0 gives false and any other value true.
          _tmpRunInForeground = _tmp_2 != 0
          val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt()
          _tmpOutOfQuotaPolicy = intToOutOfQuotaPolicy(_tmp_3)
          val _tmpPeriodCount: Int
          _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
          val _tmpGeneration: Int
          _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
          val _tmpNextScheduleTimeOverride: Long
          _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
          val _tmpNextScheduleTimeOverrideGeneration: Int
          _tmpNextScheduleTimeOverrideGeneration =
              _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
          val _tmpStopReason: Int
          _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
          // trace_tag is one of the two columns checked with isNull, so a NULL yields null instead
          // of being read as text.
          val _tmpTraceTag: String?
          if (_stmt.isNull(_columnIndexOfTraceTag)) {
            _tmpTraceTag = null
          } else {
            _tmpTraceTag = _stmt.getText(_columnIndexOfTraceTag)
          }
          val _tmpBackoffOnSystemInterruptions: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions).toInt()
          }
          // A NULL backoff_on_system_interruptions stays null, 0 becomes false and any other
          // integer true, so all three cases stay distinct.
          _tmpBackoffOnSystemInterruptions = _tmp_4?.let { it != 0 }
          val _tmpRequiredNetworkType: NetworkType
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfRequiredNetworkType).toInt()
          _tmpRequiredNetworkType = intToNetworkType(_tmp_5)
          val _tmpRequiredNetworkRequest: NetworkRequest
          val _tmpBlob_2: ByteArray
          _tmpBlob_2 = _stmt.getBlob(_columnIndexOfRequiredNetworkRequest)
          // The decoded network request goes into Constraints ahead of the network type, the
          // reverse of the order they are read here.
          _tmpRequiredNetworkRequest = blobToNetworkRequest(_tmpBlob_2)
          val _tmpRequiresCharging: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfRequiresCharging).toInt()
          _tmpRequiresCharging = _tmp_6 != 0
          val _tmpRequiresDeviceIdle: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt()
          _tmpRequiresDeviceIdle = _tmp_7 != 0
          val _tmpRequiresBatteryNotLow: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt()
          _tmpRequiresBatteryNotLow = _tmp_8 != 0
          val _tmpRequiresStorageNotLow: Boolean
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt()
          _tmpRequiresStorageNotLow = _tmp_9 != 0
          val _tmpTriggerContentUpdateDelay: Long
          _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
          val _tmpTriggerMaxContentDelay: Long
          _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
          val _tmpBlob_3: ByteArray
          _tmpBlob_3 = _stmt.getBlob(_columnIndexOfContentUriTriggers)
          // content_uri_triggers is the column the LIMIT subquery tests for zero length; here it
          // is decoded into the triggers passed to Constraints.
          val _tmpContentUriTriggers = blobToContentUriTriggers(_tmpBlob_3)
          // Arguments are positional, so their order must match WorkRecord's constructor: the nine
          // constraint values are bundled into Constraints and placed after flex duration and
          // before run attempt count. Adding a column means adding both its index lookup and its
          // place here.
          _item = WorkRecord(_tmpId,_tmpState,_tmpWorkerClassName,_tmpInputMergerClassName,_tmpInput,_tmpOutput,_tmpInitialDelay,_tmpIntervalDuration,_tmpFlexDuration,Constraints(_tmpRequiredNetworkRequest,_tmpRequiredNetworkType,_tmpRequiresCharging,_tmpRequiresDeviceIdle,_tmpRequiresBatteryNotLow,_tmpRequiresStorageNotLow,_tmpTriggerContentUpdateDelay,_tmpTriggerMaxContentDelay,_tmpContentUriTriggers),_tmpRunAttemptCount,_tmpBackoffPolicy,_tmpBackoffDelayDuration,_tmpLastEnqueueTime,_tmpMinimumRetentionDuration,_tmpScheduleRequestedAt,_tmpRunInForeground,_tmpOutOfQuotaPolicy,_tmpPeriodCount,_tmpGeneration,_tmpNextScheduleTimeOverride,_tmpNextScheduleTimeOverrideGeneration,_tmpStopReason,_tmpTraceTag,_tmpBackoffOnSystemInterruptions)
          _result.add(_item)
        }
        // The list is the branch's value and is built in full before the finally block closes the
        // statement.
        _result
      } finally {
        // Closing in finally releases the statement even if binding, a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }
}
