package app.print

import java.util.Calendar

/**
 * The date ranges of the print summary, in chip order; the chips show the constant names. Each
 * range is half-open, [startTime, endTime), in local time, and is worked out when read.
 */
enum class PrintRange {
    TODAY,
    YESTERDAY,
    WEEK,
    MONTH;

    /** First millisecond of the range. WEEK is today and the six days before it. */
    val startTime: Long
        get() {
            val calendar = startOfToday()
            when (this) {
                TODAY -> Unit
                YESTERDAY -> calendar.add(Calendar.DAY_OF_MONTH, -1)
                WEEK -> calendar.add(Calendar.DAY_OF_MONTH, -6)
                MONTH -> calendar.set(Calendar.DAY_OF_MONTH, 1)
            }
            return calendar.timeInMillis
        }

    /** First millisecond after the range: midnight ending today, or ending yesterday. */
    val endTime: Long
        get() {
            val calendar = startOfToday()
            if (this != YESTERDAY) calendar.add(Calendar.DAY_OF_MONTH, 1)
            return calendar.timeInMillis
        }

    fun toMillisRange(): Pair<Long, Long> = startTime to endTime

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
