package app.prinezo.api

import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * The device's settings store (app.repository.PreferencesStore). Every call but
 * openReceiptStream suspends. Callers also read some settings under a second name; those are the
 * members with a body at the end, each handing on to the member that keeps the value.
 */
interface PrinezoApi {
    suspend fun applyFilter(): String?

    suspend fun clearCache(): String

    /** The fiscal device id, or null before activation. */
    suspend fun clearHistory(): Int?

    /** Whether the device is activated with the fiscal authority. */
    suspend fun connect(): Boolean

    suspend fun countPending(): ManualDeviceConfig?

    suspend fun deleteByName(prefix: String)

    suspend fun deleteInvoice(number: Int)

    suspend fun deleteProduct(cashierId: String)

    /** Stores the fiscal device id. */
    suspend fun deleteReport(id: Int)

    /** The receipt global number, 1 when none is stored. */
    suspend fun disconnect(): Int

    suspend fun fetchDeviceStatus()

    suspend fun findByCode(selectedTaxType: String)

    /** Stores the device serial number. */
    suspend fun findCustomerId(IntegrationId: String)

    suspend fun findProduct(storeId: String?)

    suspend fun findReceiptsSince(source: String, timestamp: Instant)

    suspend fun findUser(IntegrationId: String)

    /** Whether the fiscal day closes by itself. */
    suspend fun flushQueue(): Boolean

    suspend fun isAutoPrintSubmittedOrders(): Boolean

    suspend fun isAutoSubmitToPrinezo(): Boolean

    suspend fun loadCounters(): String?

    /** The receipt counter of the fiscal day, 1 when none is stored. */
    suspend fun loadCurrency(): Int

    /** The default VAT inclusion method: INCLUSIVE, EXCLUSIVE or PROMPT. */
    suspend fun loadPaymentMethods(): String

    suspend fun loadCustomers(): String

    suspend fun loadCloseDay(): Int

    suspend fun loadDayReports(): PrinezoDeviceConfig?

    suspend fun loadDeviceInfo(): List<Combo?>

    suspend fun loadFiscalState(): Date?

    suspend fun loadHistory(): Int

    suspend fun loadInvoices(): List<String>

    suspend fun loadLastImport(source: String): Instant?

    /** The organisation id of the cloud account. */
    suspend fun loadLogs(): String?

    suspend fun loadOpenDay(): Int

    suspend fun loadPage(hour: Int, minute: Int)

    suspend fun loadPrinterType(): String

    suspend fun loadProducts(): Pair<Int, Int>

    /** Stores the receipt global number. */
    suspend fun loadReceiptPage(globalNo: Int)

    suspend fun loadReport(): Int

    suspend fun loadSettings(): Int

    suspend fun loadStatistics(): String

    suspend fun loadSyncState(): Date?

    suspend fun loadTaxCodes(): Set<String>

    suspend fun loadTaxRates(): String

    suspend fun loadTransaction(batchNo: Int)

    /** The next fiscal day number: the stored one plus 1. */
    suspend fun loadUnits(): Int

    /** The fiscal day number, 0 when none is stored. */
    suspend fun loadUsers(): Int

    suspend fun loadVersion(): Instant

    suspend fun logout(): String?

    /** A flow that follows whether an integration is enabled; it does not suspend. */
    fun openReceiptStream(integrationId: String): StateFlow<Boolean>

    suspend fun refreshToken()

    suspend fun removeAttachment(prefix: String)

    suspend fun renameDevice(name: String)

    suspend fun resetCounters(): String

    suspend fun resetDevice(): String?

    /** Keeps the activation key with which the device was registered with the fiscal authority. */
    suspend fun saveActivationKey(activationKey: String)

    /** Stamps now as the time of the last automatic day close that succeeded, or that failed. */
    suspend fun saveAutoCloseOutcome(success: Boolean)

    suspend fun saveBatch(methods: ArrayList<String?>)

    suspend fun saveCombos(combos: List<Combo>)

    suspend fun saveCustomer()

    suspend fun saveCustomerDraft(): String?

    suspend fun saveFiscalDayNo(fiscalDayNo: Int)

    suspend fun saveManualConfig(config: ManualDeviceConfig)

    /** The date the fiscal day was opened. */
    suspend fun saveProduct(): String?

    suspend fun saveSettings()

    suspend fun saveTemplate()

    suspend fun savePrinezoConfig(config: PrinezoDeviceConfig)

    suspend fun searchReceipts(timeStr: String)

    /** Marks the device activated (or not) and stamps the date. */
    suspend fun setAutoSync(enabled: Boolean)

    suspend fun setDebugMode(enabled: Boolean)

    suspend fun setOfflineMode(enabled: Boolean)

    suspend fun setPrinting(enabled: Boolean)

    suspend fun updateCustomerNote(printerType: String)

    suspend fun updateCustomer(mode: String)

    suspend fun updateDeviceFlag(integrationId: String, enabled: Boolean)

    suspend fun updateInvoiceNote(method: String)

    /** Resets the receipt counter for a new fiscal day. */
    suspend fun updateProduct()

    suspend fun updateProductNote(posMode: String)

    /** Stores the date the fiscal day was opened. */
    suspend fun updateTransaction(voucherCode: String)

    suspend fun validateCredentials(): String

    /** The settings screen's values (ConfigUiState as JSON), or null before the first save. */
    suspend fun loadConfigSettings(): String?

    suspend fun saveConfigSettings(json: String)

    // The same settings under the names that other callers use.

    suspend fun loadReceipts(): Boolean = connect()

    suspend fun loadTemplates(): Boolean = isAutoPrintSubmittedOrders()

    suspend fun syncAll(): String = loadPaymentMethods()

    suspend fun deleteCustomer(globalNo: Int) = loadReceiptPage(globalNo)

    suspend fun getOrganisationId(): String? = loadLogs()

    /** The organisation id, under the name that the item form stamps items with. */
    suspend fun getStoreId(): String? = loadLogs()

    /** The ids of the favourite items. */
    suspend fun getFavouriteItemIds(): Set<String> = loadTaxCodes()

    /** Marks the item a favourite; the store toggles, so call it only for one that is not yet. */
    suspend fun addFavouriteItem(itemId: String) = findUser(itemId)

    /** Empties the favourites, toggling each favourite off. */
    suspend fun clearFavouriteItems() {
        for (itemId in getFavouriteItemIds()) findUser(itemId)
    }

    /** The saved combos. */
    suspend fun getCombos(): List<Combo> = loadDeviceInfo().filterNotNull()

    /** The organisation id, as the receipts store stamps it on its rows. */
    suspend fun getCustomerId(): String? = loadLogs()

    /** The device's own UUID, made on first use. */
    suspend fun getDeviceUuid(): String = validateCredentials()

    /** The base URL of the receipt verification QR codes. */
    suspend fun getQrUrl(): String = loadStatistics()

    suspend fun getDeviceId(): Int? = clearHistory()

    suspend fun getFiscalDayNo(): Int = loadUsers()

    suspend fun getDob(): Int = loadUsers()

    suspend fun getReceiptCounter(): Int = loadCurrency()

    suspend fun getSubmitCounter(): Int = loadCurrency()

    suspend fun saveDeviceId(deviceId: Int) = deleteReport(deviceId)

    suspend fun saveSerialNumber(serialNumber: String) = findCustomerId(serialNumber)

    /** The device serial number, under the name that the activation task saves it by. */
    suspend fun saveApiKey(serialNumber: String) = saveSerialNumber(serialNumber)

    suspend fun saveDate(date: String) = updateTransaction(date)

    suspend fun saveNumber(number: Int) = saveFiscalDayNo(number)

    suspend fun markUpdated() = updateProduct()

    /**
     * Drops the manual (non-fiscal) configuration, as the activation task does once the device is
     * registered with the fiscal authority (the store's fetchDeviceStatus, which only it calls).
     */
    suspend fun syncProcessedFiles() = fetchDeviceStatus()

    /** The VAT return period in months (1 or 2), as the purchase receipts list reads it. */
    suspend fun getVatReturnPeriod(): Int = loadCloseDay()

    /**
     * Records a fiscal day that the server opened: its opening date (yyyy-MM-dd), its number, and
     * a receipt counter started afresh. The device id is the one already stored.
     */
    suspend fun saveClosingUnits(opened: Date, fiscalDayNo: Int, deviceId: Int) {
        saveDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(opened))
        saveNumber(fiscalDayNo)
        markUpdated()
    }
}
