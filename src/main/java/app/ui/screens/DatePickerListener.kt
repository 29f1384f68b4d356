/*
 * Turns a date picked in a DatePickerDialog into one bound of the history filter. The given
 * Calendar is mutated to the start or end of that day, and its millisecond value is stored on the
 * view model. The formatted date is pushed into the UI state, then receipts and the summary are
 * reloaded.
 */
package app.ui.screens

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar
import java.util.Date

class DatePickerListener(
    private val isFromDate: Boolean,
    private val calendar: Calendar,
    private val viewModel: HistoryViewModel
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Month is zero-based in both APIs. The range takes whole days: the from-date starts at
        // 00:00:00.000 and the to-date ends at 23:59:59.999.
        calendar.set(year, month, dayOfMonth, if (isFromDate) 0 else 23, if (isFromDate) 0 else 59, if (isFromDate) 0 else 59)
        calendar.set(Calendar.MILLISECOND, if (isFromDate) 0 else 999)
        val date = calendar.timeInMillis

        if (isFromDate) {
            viewModel.startTime = date
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value
                    .copy(fromDate = viewModel.dateFormat.format(Date(date)))
            viewModel.loadReceipts()
        } else {
            viewModel.endTime = date
            viewModel.uiStateFlow.value =
                viewModel.uiStateFlow.value.copy(toDate = viewModel.dateFormat.format(Date(date)))

            viewModel.loadReceipts()
        }
        // Runs for both bounds after loadReceipts, so the summary always follows the range just
        // set.
        viewModel.loadSummary()
    }
}
