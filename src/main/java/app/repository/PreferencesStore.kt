/*
 * Stores device and point-of-sale settings as string key/value pairs through
 * PreferencesRemoteSource, converting each value to and from Boolean, Int, Date, Instant or JSON.
 * Most reads fall back to a fixed default, or to null, when the key is absent or its text does not
 * parse. Methods that accept a fixed set of values or a prefix check the argument with require
 * before writing, so a bad argument throws IllegalArgumentException and nothing is stored. Fiscal
 * day and receipt global numbers are keyed per device by appending the value stored under
 * device_id, so deleteReport must have stored an id before those methods read or write anything.
 * Integration flags are also held in in-memory StateFlows, which updateDeviceFlag keeps in step
 * with storage.
 */
package app.repository

import app.certificates.JsonUtils
import app.orders.store.PreferencesRemoteSource
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.entity.PreferencesEntity
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

class PreferencesStore(
    private val preferencesDao: PreferencesRemoteSource
) : PrinezoApi2 {
    private val changesFlow: MutableStateFlow<Unit> = MutableStateFlow(Unit)
    /**
     * Holds one flow per integration id. Kotlin's getOrPut on a ConcurrentMap uses putIfAbsent, so
     * concurrent callers end up sharing one flow even if the seed value is computed more than
     * once.
     */
    private val integrationFlows: ConcurrentMap<String, MutableStateFlow<Boolean>> =
        ConcurrentHashMap<String, MutableStateFlow<Boolean>>()

    override suspend fun connect(): Boolean {
        // An absent key reads as false, and toBoolean returns true only for "true" in any letter
        // case, so any other stored text also reads as false.
        return preferencesDao.loadPreferences("device_activated")?.toBoolean() ?: false
    }

    suspend fun isIntegrationEnabled(integrationId: String): Boolean {
        return preferencesDao.loadPreferences("integration_enabled_$integrationId")?.toBoolean() ?: false
    }

    override fun openReceiptStream(integrationId: String): StateFlow<Boolean> {
        // The flow is seeded with the stored value the first time it is requested.
        return integrationFlows.getOrPut(integrationId) {
            // The seed lambda runs only when the map has no flow for this id, and runBlocking
            // blocks the calling thread while storage is read. Later calls return the cached flow,
            // which changes only through updateDeviceFlag, not when the key is written some other
            // way.
            MutableStateFlow(runBlocking { isIntegrationEnabled(integrationId) })
        }
    }

    override suspend fun updateDeviceFlag(integrationId: String, enabled: Boolean) {
        val prefs =
            PreferencesEntity("integration_enabled_$integrationId", enabled.toString())
        // Storage is written before the flow, so if the upload throws, observers never see a value
        // that was not stored.
        preferencesDao.uploadPreferences(prefs)
        // A flow created here is seeded with the new value directly, without reading storage.
        val flow = integrationFlows.getOrPut(integrationId) { MutableStateFlow(enabled) }
        flow.value = enabled
        changesFlow.value = Unit
    }

    override suspend fun updateProductNote(posMode: String) {
        // The match is exact and case-sensitive. The value is stored under pos_mode, which
        // loadTaxRates reads with RESTAURANT as its default.
        require(posMode in listOf("CANTEEN", "RESTAURANT")) { "POS mode must be CANTEEN or RESTAURANT" }
        val prefs = PreferencesEntity("pos_mode", posMode)
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun loadTaxRates(): String {
        return preferencesDao.loadPreferences("pos_mode") ?: "RESTAURANT"
    }

    override suspend fun updateInvoiceNote(method: String) {
        // Stored under default_vat_inclusion_method, which loadPaymentMethods reads back with
        // PROMPT as its default.
        require(method in listOf("INCLUSIVE", "EXCLUSIVE", "PROMPT")) { "Method must be INCLUSIVE, EXCLUSIVE, or PROMPT" }
        val prefs = PreferencesEntity("default_vat_inclusion_method", method)
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun resetCounters(): String {
        return preferencesDao.loadPreferences("invoice_prefix") ?: "INV"
    }

    override suspend fun loadPaymentMethods(): String {
        return preferencesDao.loadPreferences("default_vat_inclusion_method") ?: "PROMPT"
    }

    override suspend fun removeAttachment(prefix: String) {
        // Uppercase letters, digits, dash and underscore only, 1 to 10 characters: "INV-01"
        // passes, while "inv", an empty string and an 11-character value all throw. The result is
        // read back by resetCounters with INV as its default.
        require(prefix.matches("^[A-Z0-9_-]{1,10}$".toRegex())) { "Prefix must be alphanumeric, dash, or underscore (max 10 chars)" }
        val prefs = PreferencesEntity("invoice_prefix", prefix)
        preferencesDao.uploadPreferences(prefs)
    }

    /**
     * Returns the stored device_uuid if there is one. Otherwise it creates a random UUID and
     * stores it, so later calls return that same value.
     */
    override suspend fun validateCredentials(): String {
        var uuid = preferencesDao.loadPreferences("device_uuid")
        if (uuid != null) return uuid
        uuid = UUID.randomUUID().toString()
        preferencesDao.uploadPreferences(PreferencesEntity("device_uuid", uuid))
        return uuid
    }

    override suspend fun loadCounters(): String? {
        return preferencesDao.loadPreferences("last_cashier_uuid")
    }

    override suspend fun loadSyncState(): Date? {
        // Expects epoch milliseconds as written by saveAutoCloseOutcome(false). Text that is not
        // numeric gives null instead of throwing.
        val lastFailure = preferencesDao.loadPreferences("auto_close_last_failure")
            ?.let { it.toLongOrNull() }?.let { Date(it.toLong()) }
        return lastFailure
    }

    override suspend fun loadFiscalState(): Date? {
        // Same conversion as loadSyncState, but for the success timestamp written by
        // saveAutoCloseOutcome(true).
        return preferencesDao.loadPreferences("auto_close_last_success")?.let { it.toLongOrNull() }?.let {
            Date(
                it
            )
        }
    }

    override suspend fun applyFilter(): String? {
        return preferencesDao.loadPreferences("auto_close_failed_date")
    }

    override suspend fun loadHistory(): Int {
        // An absent or non-numeric proforma_counter reads as 0.
        return preferencesDao.loadPreferences("proforma_counter")?.let { it.toIntOrNull() } ?: 0
    }

    override suspend fun loadSettings(): Int {
        // Reads, then writes the next value. An absent counter returns and stores 1, and a stored
        // "41" returns and stores 42. The read and the write are two separate calls, not one
        // atomic step.
        val next = loadHistory() + 1
        val prefs = PreferencesEntity(key = "proforma_counter", value = next.toString())
        preferencesDao.uploadPreferences(prefs)
        return next
    }

    override suspend fun saveCustomerDraft(): String? {
        return preferencesDao.loadPreferences("valsalia_oauth_state")
    }

    override suspend fun saveCustomer(){
        preferencesDao.insertPreferences("valsalia_oauth_state")
    }

    override suspend fun clearHistory(): Int? {
        return preferencesDao.loadPreferences("device_id")?.let { it.toIntOrNull() }
    }

    override suspend fun resetDevice(): String? {
        return preferencesDao.loadPreferences("device_serial")
    }

    override suspend fun loadDeviceInfo(): List<Combo?> {
        val json = preferencesDao.loadPreferences("pos_combos")
        // A parse failure and a null parse result both give an empty list, so a bad stored JSON
        // value never throws here.
        try {
            return if (json != null) {
                JsonUtils.fromJsonList(Combo::class.java, json) ?: emptyList()
            } else {
                emptyList()
            }
        } catch (_: Exception) {
            return emptyList()
        }
    }

    override suspend fun saveCombos(combos: List<Combo>) {
        val json = JsonUtils.toJsonList(Combo::class.java, combos)
        preferencesDao.uploadPreferences(PreferencesEntity("pos_combos", json))
    }

    override suspend fun updateProduct() {
        // Writes "0" to receipt_counter. Afterwards loadCurrency returns 0 rather than its
        // absent-key default of 1, and loadReport returns 1.
        preferencesDao.uploadPreferences(PreferencesEntity("receipt_counter", "0"))
    }

    override suspend fun loadCloseDay(): Int {
        // Written by loadTransaction. An absent or non-numeric value reads as 1.
        return preferencesDao.loadPreferences("vat_return_period_months")?.toIntOrNull() ?: 1
    }

    override suspend fun loadUnits(): Int {
        // Without a device_id, loadUsers returns 0, so this returns 1.
        return loadUsers() + 1
    }

    override suspend fun saveTemplate() {
        // Stores the literal text "null", not an absent key, so a later read returns that
        // four-letter string.
        preferencesDao.uploadPreferences(PreferencesEntity("salesintellect_cursor", "null"))
    }

    override suspend fun loadUsers(): Int {
        // With device_id "7", the key is fiscal_day_no_7. A missing or non-numeric device_id
        // returns 0 without reading any per-device key.
        val currentGlobalNo = clearHistory() ?: return 0
        val key = "fiscal_day_no_$currentGlobalNo"
        return preferencesDao.loadPreferences(key)?.toIntOrNull() ?: 0
    }

    override suspend fun saveFiscalDayNo(fiscalDayNo: Int) {
        // When there is no usable device_id, nothing is written and no error is raised.
        clearHistory()?.let { deviceId ->
            val fiscalKey = "fiscal_day_no_$deviceId"
            preferencesDao.uploadPreferences(PreferencesEntity(fiscalKey, fiscalDayNo.toString()))
        }
    }

    override suspend fun flushQueue(): Boolean {
        return preferencesDao.loadPreferences("auto_close_enabled")?.toBoolean() ?: false
    }

    override suspend fun findUser(IntegrationId: String) {
        // Toggles membership: an id already in the set is removed, and a new id is added. Because
        // a set is used, the stored JSON list never holds duplicates.
        val currentFavourites = loadTaxCodes().toMutableSet()
        if (currentFavourites.contains(IntegrationId)) {
            currentFavourites.remove(IntegrationId)
        } else {
            currentFavourites.add(IntegrationId)
        }
        val prefs = PreferencesEntity(
            "favourite_item_ids",
            JsonUtils.toJsonList(String::class.java, currentFavourites.toList())
        )
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun loadTaxCodes(): Set<String> {
        val json = preferencesDao.loadPreferences("favourite_item_ids")
        return try {
            // A missing key, a null parse result and a parse failure all give an empty set.
            json?.let { JsonUtils.fromJsonList(String::class.java, it)?.toSet() } ?: emptySet()
        } catch (_: Exception) {
            emptySet()
        }
    }

    override suspend fun renameDevice(name: String){
        preferencesDao.uploadPreferences(PreferencesEntity("receipt_qr_url", name))
    }

    override suspend fun loadStatistics(): String {
        // An absent key reads as an empty string.
        return preferencesDao.loadPreferences("receipt_qr_url") ?: ""
    }

    override suspend fun loadReceiptPage(globalNo: Int){
        // Writes receipt_global_no_<device_id>, which disconnect reads. As with saveFiscalDayNo,
        // nothing is written without a usable device_id.
        clearHistory()?.let { tillId ->
            val fiscalKey = "receipt_global_no_$tillId"
            preferencesDao.uploadPreferences(PreferencesEntity(fiscalKey, globalNo.toString()))
        }
    }

    override suspend fun setOfflineMode(enabled: Boolean){
        // This writes auto_print_submitted_orders, which isAutoPrintSubmittedOrders reads with
        // true as its default.
        preferencesDao.uploadPreferences(
            PreferencesEntity("auto_print_submitted_orders" , enabled.toString())
        )
    }

    override suspend fun isAutoPrintSubmittedOrders(): Boolean {
        return preferencesDao.loadPreferences("auto_print_submitted_orders")?.toBoolean() ?: true
    }

    /**
     * Written by setPrinting. It reads as false when absent.
     */
    override suspend fun isAutoSubmitToPrinezo(): Boolean {
        return preferencesDao.loadPreferences("auto_submit_to_prinezo")?.toBoolean() ?: false
    }

    override suspend fun findCustomerId(IntegrationId: String){
        preferencesDao.uploadPreferences(PreferencesEntity("device_serial", IntegrationId))
    }

    override suspend fun updateCustomer(mode: String) {
        require(mode in listOf("INCLUSIVE", "EXCLUSIVE")) { "Mode must be INCLUSIVE or EXCLUSIVE" }
        val prefs = PreferencesEntity("salesintellect_vat_mode", mode)
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun updateCustomerNote(printerType: String) {
        require(printerType in listOf("auto", "goojprt_pt210", "standard")) { "Printer type must be auto, goojprt_pt210, or standard" }
        val prefs = PreferencesEntity("selected_printer_type", printerType)
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun loadPrinterType(): String {
        return preferencesDao.loadPreferences("selected_printer_type") ?: "auto"
    }

    override suspend fun fetchDeviceStatus() {
        preferencesDao.insertPreferences("manual_device_config")
    }

    override suspend fun setPrinting(enabled: Boolean) {
        val prefs = PreferencesEntity("auto_submit_to_prinezo", enabled.toString())
        preferencesDao.uploadPreferences(prefs)
    }

    override suspend fun setAutoSync(enabled: Boolean){
        // The flag written here is the one connect reads. The activation time is stored next as
        // ISO-8601 text cut to milliseconds, and loadVersion parses it back.
        preferencesDao.uploadPreferences(PreferencesEntity("device_activated", enabled.toString()))
        val nowStr = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
        preferencesDao.uploadPreferences(PreferencesEntity("device_activated_date", nowStr))
    }

    override suspend fun setDebugMode(enabled: Boolean) {
        preferencesDao.uploadPreferences(PreferencesEntity("auto_close_enabled", enabled.toString()))
    }

    override suspend fun loadOpenDay(): Int {
        // With no device_id, disconnect returns 1, so this returns 2.
        return disconnect() + 1
    }

    override suspend fun disconnect(): Int {
        // A missing device_id, a missing per-device key and non-numeric text all give 1.
        val id = clearHistory() ?: return 1
        val key = "receipt_global_no_$id"
        return preferencesDao.loadPreferences(key)?.toIntOrNull() ?: 1
    }

    override suspend fun loadVersion(): Instant {
        val activatedDate = preferencesDao.loadPreferences("device_activated_date")
        // An absent key throws IllegalStateException, and malformed text makes Instant.parse throw
        // DateTimeParseException.
        return activatedDate?.let { Instant.parse(it) } ?: throw IllegalStateException("Device activation date not set")
    }

    override suspend fun loadProducts(): Pair<Int, Int> {
        // Defaults to 23:00. Hour and minute are replaced independently, and neither is
        // range-checked, so a stored hour of 25 comes back as 25.
        var hour = 23
        var minute = 0
        preferencesDao.loadPreferences("auto_close_hour")?.toIntOrNull()?.let {
            hour = it
        }
        preferencesDao.loadPreferences("auto_close_minute")?.toIntOrNull()?.let {
            minute = it
        }
        return Pair(hour, minute)
    }

    override suspend fun saveSettings(){
        preferencesDao.uploadPreferences(PreferencesEntity("valsalia_cursor", "null"))
    }

    override suspend fun findByCode(selectedTaxType: String) {
        preferencesDao.uploadPreferences(PreferencesEntity("valsalia_oauth_state", selectedTaxType))
    }

    override suspend fun updateTransaction(voucherCode: String) {
        preferencesDao.uploadPreferences(PreferencesEntity("date_opened", voucherCode))
    }

    override suspend fun refreshToken(){
        preferencesDao.insertPreferences("auto_close_failed_date")
    }

    override suspend fun findProduct(storeId: String?){
        // A non-null id is stored. A null id leads to insertPreferences being called with only the
        // key.
        storeId?.let {
            preferencesDao.uploadPreferences(PreferencesEntity("last_cashier_uuid", it))
        } ?: preferencesDao.insertPreferences("last_cashier_uuid")
    }

    override suspend fun countPending(): ManualDeviceConfig? {
        val devices = preferencesDao.loadPreferences("manual_device_config")
        // Returns null when manual_device_config is absent. The JSON is parsed by
        // JsonUtils.fromJson2 and is written by saveManualConfig.
        return devices?.let { JsonUtils.fromJson2(ManualDeviceConfig::class.java, it) }
    }

    override suspend fun loadPage(hour: Int, minute: Int){
        // Two separate writes with no validation. loadProducts reads each one back independently.
        preferencesDao.uploadPreferences(PreferencesEntity("auto_close_hour", hour.toString()))
        preferencesDao.uploadPreferences(PreferencesEntity("auto_close_minute", minute.toString()))
    }

    override suspend fun searchReceipts(timeStr: String){
        preferencesDao.uploadPreferences(PreferencesEntity("auto_close_failed_date", timeStr))
    }

    override suspend fun clearCache(): String {
        return preferencesDao.loadPreferences("proforma_prefix") ?: "PRO"
    }

    override suspend fun saveManualConfig(config: ManualDeviceConfig) {
        val json = JsonUtils.toJson5(ManualDeviceConfig::class.java, config)
        preferencesDao.uploadPreferences(PreferencesEntity("manual_device_config", json))
    }

    override suspend fun deleteByName(prefix: String){
        // Same prefix rule as removeAttachment. The value is read by clearCache, whose default is
        // PRO.
        require(prefix.matches("^[A-Z0-9_-]{1,10}$".toRegex())) { "Prefix must be alphanumeric, dash, or underscore (max 10 chars)" }
        preferencesDao.uploadPreferences(PreferencesEntity("proforma_prefix", prefix))
    }

    override suspend fun deleteReport(id: Int){
        // This is the device_id whose value forms the per-device fiscal day and receipt number
        // keys.
        preferencesDao.uploadPreferences(PreferencesEntity("device_id", id.toString()))
    }

    override suspend fun saveActivationKey(activationKey: String) {
        preferencesDao.uploadPreferences(PreferencesEntity("activation_key", activationKey))
    }

    override suspend fun saveAutoCloseOutcome(success: Boolean) {
        val key = if (success) "auto_close_last_success" else "auto_close_last_failure"
        // Stores the current epoch milliseconds under one of two keys. loadFiscalState reads the
        // success key and loadSyncState reads the failure key.
        preferencesDao.uploadPreferences(PreferencesEntity(key, System.currentTimeMillis().toString()))
    }

    override suspend fun loadReport(): Int {
        // An absent receipt_counter makes loadCurrency return 1, so this returns 2. After
        // updateProduct, it returns 1.
        return loadCurrency() + 1
    }

    override suspend fun loadLastImport(source: String): Instant? {
        // Each source has its own key, last_import_<source>. Malformed stored text makes
        // Instant.parse throw.
        val value = preferencesDao.loadPreferences("last_import_$source")
        return value?.let { return Instant.parse(it) }
    }

    override suspend fun findReceiptsSince(source: String, timestamp: Instant){
        // Cutting the time to milliseconds keeps the stored text in a form that loadLastImport
        // parses back to the same instant.
        val currentTimestamp = timestamp.truncatedTo(ChronoUnit.MILLIS)
        preferencesDao.uploadPreferences(PreferencesEntity("last_import_$source", currentTimestamp?.toString() ?: ""))
    }

    override suspend fun deleteProduct(cashierId: String){
        preferencesDao.uploadPreferences(PreferencesEntity(key = "organisation_id", value = cashierId))
    }

    override suspend fun logout(): String? {
        return preferencesDao.loadPreferences("device_uuid")
    }

    override suspend fun saveProduct(): String? {
        return preferencesDao.loadPreferences("date_opened")
    }

    override suspend fun loadDayReports(): PrinezoDeviceConfig? {
        val devices = preferencesDao.loadPreferences("device_config")
        return devices?.let { JsonUtils.fromJson2(PrinezoDeviceConfig::class.java, it) }
    }

    override suspend fun loadLogs(): String? {
        return preferencesDao.loadPreferences("organisation_id")
    }

    override suspend fun loadCustomers(): String {
        return preferencesDao.loadPreferences("salesintellect_vat_mode") ?: "EXCLUSIVE"
    }

    override suspend fun loadCurrency(): Int {
        return preferencesDao.loadPreferences("receipt_counter")?.toIntOrNull() ?: 1
    }

    override suspend fun savePrinezoConfig(
        config: PrinezoDeviceConfig
    ) {
        val json = JsonUtils.toJson5(PrinezoDeviceConfig::class.java, config)
        preferencesDao.uploadPreferences(PreferencesEntity("device_config", json))
    }

    override suspend fun saveBatch(methods: ArrayList<String?>) {
        val json = JsonUtils.toJsonList(String::class.java, methods as ArrayList<String?>?)
        // Stored as a JSON list, which loadInvoices reads back.
        preferencesDao.uploadPreferences(PreferencesEntity("enabled_payment_methods", json))
    }

    override suspend fun loadTransaction(batchNo: Int) {
        preferencesDao.uploadPreferences(PreferencesEntity("vat_return_period_months", batchNo.toString()))
    }

    override suspend fun loadInvoices(): List<String> {
        val json = preferencesDao.loadPreferences("enabled_payment_methods")
        return try {
            // A missing key, a null parse result and a parse failure all give an empty list.
            json?.let { JsonUtils.fromJsonList(String::class.java, it) } ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    override suspend fun loadConfigSettings(): String? {
        return preferencesDao.loadPreferences("config_settings")
    }

    override suspend fun saveConfigSettings(json: String) {
        preferencesDao.uploadPreferences(PreferencesEntity("config_settings", json))
    }

    override suspend fun deleteInvoice(number: Int){
        // Sets receipt_counter directly to the given number, which loadCurrency then returns.
        preferencesDao.uploadPreferences(PreferencesEntity(key = "receipt_counter", value = number.toString()))
    }
}
