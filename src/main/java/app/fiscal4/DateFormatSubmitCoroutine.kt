package app.fiscal4

import app.certificates.ApiResult
import app.certificates.Success
import app.prinezo.api.PrinezoApi2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * On a successful result, stores the formatted date and the number in preferences, then runs [afterSaved].
 */
internal fun persistOnSuccess(
    preferencesRepository: PrinezoApi2,
    date: Date,
    number: Int,
    nextValue: Int,
    afterSaved: suspend (Int) -> Unit,
): suspend (ApiResult<*>) -> Unit = { result ->
    if (result is Success) {
        // Results other than Success save nothing and skip afterSaved.
        val formattedDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
        preferencesRepository.saveDate(formattedDate)
        preferencesRepository.saveNumber(number)
        preferencesRepository.markUpdated()
        // This runs only after all three saves, and it receives nextValue, not number.
        afterSaved(nextValue)
    }
}
