package app.checkout.tagged

import android.content.SharedPreferences
import java.math.BigDecimal
import app.prinezo.api.PrinezoApi
import app.repository.ExchangeRateRepository as j0_2
import app.balance.CustomerBalanceService as v_2

class TaggedDelegate {
    @JvmField
    var tag: Int = 0

    @JvmField
    var delegate: Any? = null

    constructor(tag: Int, delegate: Any?) {
        this.tag = tag
        this.delegate = delegate
    }

    constructor(customerBalanceService: v_2) {
        tag = 22
        delegate = customerBalanceService
    }

    constructor(repository: j0_2) {
        tag = 21
        delegate = repository
    }

    constructor(preferencesRepository: PrinezoApi) {
        tag = 23
        delegate = preferencesRepository
    }

    /** Tag 21: the exchange-rate repository that the delegate holds, as the settings loader names it. */
    val repository: Any? get() = delegate

    fun getString(key: String): String? {
        val preferences = delegate as SharedPreferences
        return if (preferences.contains(key)) {
            preferences.getString(key, "")
        } else null
    }

    fun putString(key: String, value: String?) {
        (delegate as SharedPreferences).edit().putString(key, value).apply()
    }

    fun removeKey(str: String) {
        (delegate as SharedPreferences).edit().remove(str).apply()
    }

    /** Tag 22: posts to the customer's balance account through the customer balance service. */
    suspend fun submitPayment(first: String, amount: BigDecimal, second: String, third: String): Result<Any?> =
        RecordTransactionActions(delegate).submitPayment(first, amount, second, third)
}
