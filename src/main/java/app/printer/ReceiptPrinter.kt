package app.printer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.recyclerview.widget.RecyclerView
import app.bytes.ByteSequence
import app.buffers.TextBuffer
import app.cache.KeyValueMap
import app.cache.KeyValueTable
import app.camera.CameraLogger
import app.cipher.KeysetCipher
import app.cmac.AesCmacKey
import app.cmac.AesCmacParams
import app.cmac.AesCmacVariant
import app.connectivity.NetworkObserver
import app.constraints.MessageLimits
import app.decoding.DecodeFailure
import app.devicequirks.DeviceQuirkSet
import app.dispatch5.MultiTypeHelper
import app.encoding.CharsetCode
import app.errors.BugException
import app.filters.SourcePredicate
import app.formatting.LineFormat
import app.gcmsiv.AesGcmSivKey
import app.gcmsiv.AesGcmSivParams
import app.gcmsiv.AesGcmSivVariant
import app.dispatch5.MultiHandler
import app.camera.TaggedHolder
import app.http.MessageWriterFactory
import app.initializers.LazyInitializer
import app.keysetproto.EncryptedKeysetProto
import app.keysetproto.KeyStatus
import app.keysetproto.KeysetProto
import app.keysetproto.MaterialType
import app.keysetproto.PrefixType
import app.memo.CacheKey
import app.memo.CacheOptions
import app.memo.CachedValue
import app.monitoring.MonitoringLabels
import app.ordering.SourceComparator
import app.primitives.PrimitiveSetBuilder
import app.printing.PrinterService
import app.priority.DeliveryPriority
import app.properties.PropertyFileSource
import app.properties.ServiceLoading
import app.properties.SourceConsumer
import app.ranges.IndexRange
import app.receipt.mapping.ExportContinuation
import app.registry.KeySerialization
import app.registry.PrimitiveRegistryHolder
import app.registry.PrimitiveRegistryState
import app.registry.SerializationRegistry
import app.request.RequestKey
import app.secret.SecretKeyMaterial
import app.sets.PrimitiveCollection
import app.printer2.PrinterClient
import app.printer2.ResumeRunnable
import app.sunmiservice.PrinterBindException
import app.sunmiservice.PrinterServiceProxy
import app.sync.TaggedLock
import app.system.SystemCallbacks
import app.timing.TimeoutTracker
import app.transport.TransportTarget
import app.upload.UploadRecord
import app.util.LogHelper
import app.util.ResponseCallback
import app.work.TimeoutRunnable
import app.work.WorkExecutor
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi
import app.repository.ReceiptRepositoryImpl
import com.google.android.gms.internal.ads.c2_2
import com.google.android.gms.internal.ads.cb_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.suspendCancellableCoroutine
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.generateVerificationCode
import org.jsoup.nodes.c_2
import java.io.ByteArrayInputStream
import java.lang.invoke.MethodHandles
import java.lang.reflect.Method
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Shared implementation behind several small helpers; [kind] tells which one an instance is.
 */
class ReceiptPrinter : NetworkObserver, MessageWriterFactory, PrinterService, ResponseCallback {
    /**
     * Each constructor sets `kind` and fixes what `state`, `owner` and `extra` hold. Methods cast
     * these fields to the types their kind expects, so calling a method on an instance of another
     * kind fails with `ClassCastException`.
     */
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(owner: KeysetProto, state: List<*>) {
        this.kind = 0
        this.owner = owner
        this.extra = state
        this.state = MonitoringLabels.EMPTY
    }

    suspend fun printVerification(receipt: Receipt, config: PrinezoDeviceConfig) {
        val client = state as PrinterClient
        client.run {
            setAlignment(1)
            receipt.receiptNotes?.let { printText("$it\n", 14f, false, false); lineFeed() }

            val scanData = (this@ReceiptPrinter.extra as ReceiptRepositoryImpl).buildQrData(receipt)
            // The QR code, verification code and check link are printed only when QR data could be
            // built. Notes and the test banner are printed either way.
            if (scanData != null) {
                val printer = client.service
                printer?.let {
                    // A failed QR print is only logged, so the verification text below it still
                    // prints.
                    try {
                        (it as PrinterServiceProxy).printQrCode(scanData)
                    } catch (e: RemoteException) {
                        e.printStackTrace()
                    }
                }
                val code = receipt.receiptDeviceSignature.generateVerificationCode()
                printText("Verification code:", 12f, false, false)
                printText(code + "\n", 14f, true, false)
                printText("You can verify this receipt at\n", 12f, false, false)
                printText(config.qrUrl, 12f, false, false)
            }
            lineFeed()
            printText("*** THIS IS A TEST RECEIPT ***\n", 16f, true, true)
            printText("NOT FOR COMMERCIAL USE\n", 14f, true, false)
            lineFeed()
        }
    }

    suspend fun printHeader(receipt: Receipt, config: PrinezoDeviceConfig) {
        val client = state as PrinterClient
        client.run {
            setAlignment(1)
            printText("${config.taxPayerName}\n", 24f, true, false)
            printText("TIN: ${config.taxPayerTIN}\n", 16f, false, false)
            config.vatNumber?.let { printText("VAT No: $it\n", 16f, false, false) }
            printText("${config.deviceBranchName}\n", 16f, false, false)

            // Null or blank parts are dropped. If none are left, the result is null and no address
            // line is printed.
            val address = config.deviceBranchAddress?.let { addr ->
                listOfNotNull(addr.houseNo, addr.street, addr.city, addr.province)
                    .filterNot { it.isBlank() }
                    .joinToString(", ")
                    .takeIf { it.isNotEmpty() }
            }
            if (address != null) printText("$address\n", 14f, false, false)

            config.deviceBranchContacts?.let {
                it.email?.let { email -> printText("$email\n", 14f, false, false) }
                it.phoneNo?.let { phone -> printText("$phone\n", 14f, false, false) }
            }

            printText("--------------------------------\n", 14f, false, false)

            // The `when` is exhaustive over `ReceiptType`, so a new type will not compile until a
            // title is added here.
            val docType = when (receipt.receiptType) {
                // The tax-invoice title is used only when a VAT number is configured.
                ReceiptType.FiscalInvoice -> if (config.vatNumber != null) "FISCAL TAX INVOICE" else "FISCAL INVOICE"
                ReceiptType.CreditNote -> "CREDIT NOTE"
                ReceiptType.DebitNote -> "DEBIT NOTE"
            }
            printText("$docType\n", 18f, true, false)
            printText("*** TEST RECEIPT ***\n", 20f, true, true)
            printText("--------------------------------\n", 14f, false, false)

            setAlignment(0)
            // The date uses the device's default locale and time zone.
            val rows = arrayOf(
                arrayOf("Global Inv No:", receipt.receiptGlobalNo.toString()),
                arrayOf("Fiscal Day:", receipt.fiscalDayNo.toString()),
                arrayOf("Device ID:", (this@ReceiptPrinter.owner as PrinezoApi).getDeviceId().toString()),
                arrayOf("Date:", SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(receipt.receiptDate))
            )
            for (row in rows) {
                printColumns(row, intArrayOf(1, 1), intArrayOf(0, 2))
            }
            printText("Ref: ${receipt.invoiceNo}\n", 14f, false, false)

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    fun printLines(receipt: Receipt) {
        val client = state as PrinterClient
        client.run {
            setAlignment(0)
            printColumns(arrayOf("Description", "Amount"), intArrayOf(1, 1), intArrayOf(0, 2))
            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
            setAlignment(0)

            for (line in receipt.receiptLines) {
                var desc = line.receiptLineName
                if (line.receiptLineType == "Discount") {
                    desc = "Discount: $desc"
                }
                // Names longer than 20 chars are cut to 17 plus "...". The "Discount: " prefix
                // counts toward this limit: "Discount: Loyalty card" (22 chars) becomes "Discount:
                // Loyalty...".
                if (desc.length > 20) {
                    desc = desc.substring(0, 17) + "..."
                }

                printColumns(arrayOf(desc, formatAmount(line.receiptLineTotal)), intArrayOf(1, 1), intArrayOf(0, 2))

                // The per-unit line appears only for quantities above 1 with a known price. A
                // quantity of exactly 1, or any fraction below it, omits the line.
                if (line.receiptLineQuantity > BigDecimal.ONE && line.receiptLinePrice != null) {
                    val qty = formatQuantity(line.receiptLineQuantity)
                    val price = formatAmount(line.receiptLinePrice!!)
                    printColumns(arrayOf("  $qty each @ $price", ""), intArrayOf(1, 1), intArrayOf(0, 2))
                }

                line.taxCode?.let { printColumns(arrayOf("", it.code), intArrayOf(1, 1), intArrayOf(0, 2)) }
            }

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    fun printTaxes(receipt: Receipt) {
        val client = state as PrinterClient
        if (receipt.receiptTaxes.isNotEmpty()) {
            for (tax in receipt.receiptTaxes) {
                val taxPercent = tax.taxPercent
                // Null means "Exempt" and zero means "0%". Other rates are truncated, not rounded:
                // 15.5 prints as "15%".
                val taxName = when {
                    taxPercent == null -> "Exempt"
                    taxPercent.compareTo(BigDecimal.ZERO) == 0 -> "0%"
                    else -> "${taxPercent.toInt()}%"
                }

                // Net is gross minus tax. For example, gross 115.00 and tax 15.00 give net 100.00.
                val net = formatAmount(tax.salesAmountWithTax.subtract(tax.taxAmount))
                val vat = formatAmount(tax.taxAmount)
                val gross = formatAmount(tax.salesAmountWithTax)

                client.run {
                    setAlignment(0)
                    // The label has no newline, so the following value ending in "\n" completes
                    // the same row.
                    printText("Net Amount $taxName", 12f, false, false)
                    setAlignment(2)
                    printText("$net\n", 12f, false, false)
                    setAlignment(0)
                    // The VAT row is printed only for a positive tax amount. Zero and exempt bands
                    // print net and gross only.
                    if (tax.taxAmount.compareTo(BigDecimal.ZERO) > 0) {
                        printText("VAT ($taxName)", 12f, false, false)
                        setAlignment(2)
                        printText("$vat\n", 12f, false, false)
                        setAlignment(0)
                    }
                    printText("Gross Amount", 12f, false, false)
                    setAlignment(2)
                    printText("$gross\n", 12f, false, false)
                    setAlignment(0)
                    setAlignment(1)
                    printText("--------------------------------\n", 14f, false, false)
                }
            }
        }
    }

    fun printTotals(receipt: Receipt) {
        val client = state as PrinterClient
        client.run {
            printColumns(arrayOf("Total ${receipt.receiptCurrency}", formatAmount(receipt.receiptTotal)), intArrayOf(1, 1), intArrayOf(0, 2))

            for (payment in receipt.receiptPayments) {
                printColumns(arrayOf("${receipt.receiptCurrency} ${payment.moneyTypeCode}", formatAmount(payment.paymentAmount)), intArrayOf(1, 1), intArrayOf(0, 2))
            }

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)

            // Counts summed quantities, not lines, and discount lines are included. Quantities 2
            // and 0.5 give "2.5".
            var itemsCount = BigDecimal.valueOf(0L)
            for (line in receipt.receiptLines) {
                itemsCount = itemsCount.add(line.receiptLineQuantity)
            }
            printText("Number of Items: ${formatQuantity(itemsCount)}\n", 14f, false, false)

            setAlignment(1)
            printText("--------------------------------\n", 14f, false, false)
        }
    }

    suspend fun getOrLoad(key: RequestKey, options: CacheOptions, loader: suspend () -> Any?): Any? {
        val cacheKey = CacheKey(key)
        // Lookups and stores hold the lock, but the loader runs outside it. Two callers that miss
        // at once can both run the loader, and the later store wins.
        synchronized(state as TaggedLock) {
            // The map is checked before the table, so a non-null entry takes precedence over a
            // cached null for the same key.
            var cached = (owner as KeyValueMap).get(cacheKey) as CachedValue?
            if (cached == null) {
                cached = (extra as KeyValueTable).get(cacheKey) as CachedValue?
            }
            // A hit in the table holds a `CachedValue` whose value is null. Null results are
            // therefore remembered, and the loader is not run again for that key.
            if (cached != null) {
                return cached.value
            }
        }
        val result = loader()
        synchronized(state as TaggedLock) {
            // Null results go to the table and non-null results go to the map. Each key lands in
            // only one of them per load.
            if (result == null) {
                (extra as KeyValueTable).put(cacheKey, CachedValue(null))
            } else {
                (owner as KeyValueMap).put(cacheKey, CachedValue(result))
            }
        }
        return result
    }

    fun setBackendName(name: String?) {
        // Null is rejected before `owner` changes, so an earlier name is kept.
        if (name == null) {
            throw NullPointerException("Null backendName")
        }
        owner = name
    }

    fun removeView(child: View?) {
        // Accessibility is restored only for a child that was in the hidden list. Removing any
        // other child does nothing.
        if ((this.state as ArrayList<View?>).remove(child)) {
            val callback = this.owner as MultiHandler
            val viewHolder = RecyclerView.I(child)
            if (viewHolder != null) {
                val recyclerView = callback.owner as RecyclerView
                // Restores the importance saved by `hideView` and then resets the saved value to
                // 0.
                val importantFlags = viewHolder.accessibilityBeforeHidden
                if (recyclerView.L()) {
                    viewHolder.pendingAccessibilityState = importantFlags
                    recyclerView.T2.add(viewHolder)
                } else {
                    viewHolder.itemView.importantForAccessibility = importantFlags
                }
                viewHolder.accessibilityBeforeHidden = 0
            }
        }
    }

    // Resumes at once when the printer is ready, otherwise after one second.
    suspend fun waitForPrinter() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val client = this.state as PrinterClient
            if (client.status == 2) {
                continuation.resume(Unit)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(ResumeRunnable(continuation, 1), 1000L)
            }
        }
    }

    // Keeps the three lists ordered by the first value, then by the second.
    fun insertSorted(deviceName: String, vendorId: Double, productId: Double) {
        // `owner`, `state` and `extra` are parallel lists. Every insertion must touch all three at
        // the same index, or the rows drift apart.
        val productIds = this.extra as ArrayList<Double>
        val vendorIds = this.state as ArrayList<Double>
        val names = this.owner as ArrayList<String>
        var insertPos = 0
        while (insertPos < names.size) {
            val currentVendor = vendorIds[insertPos]
            val currentProduct = productIds[insertPos]
            // The comparison is strict, so a new row goes after any equal rows already present.
            // For example, with rows (1.0, 2.0) and (1.0, 5.0), inserting (1.0, 5.0) lands at
            // index 2.
            if (vendorId < currentVendor || (currentVendor == vendorId && productId < currentProduct)) {
                break
            }
            insertPos++
        }
        names.add(insertPos, deviceName)
        vendorIds.add(insertPos, vendorId)
        productIds.add(insertPos, productId)
    }

    fun addEntry(data: Any?, key: String?) {
        // Appends to a singly linked list. `state` is the tail and is moved to the new entry, so
        // entries print in insertion order.
        val entry = MultiTypeHelper(4, false)
        (this.state as MultiTypeHelper).state = entry
        this.state = entry
        entry.extra = data
        entry.owner = key
    }

    fun addViewAt(child: View?, index: Int, hidden: Boolean) {
        val handler = this.owner as MultiHandler
        val group: ViewGroup = handler.owner as RecyclerView
        // A negative index appends after the last child. Any other index is mapped through
        // `toPosition` first.
        val actualIndex = if (index < 0) group.childCount else toPosition(index)
        (this.extra as c2_2).q(actualIndex, hidden)
        if (hidden) {
            hideView(child)
        }
        group.addView(child, actualIndex)
        RecyclerView.I(child)
    }

    override fun hasInternet(): Boolean {
        val manager = this.owner as ConnectivityManager
        val networks = manager.allNetworks
        for (network in networks) {
            // Networks whose capabilities come back null are skipped.
            val capabilities = manager.getNetworkCapabilities(network)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                return true
            }
        }
        return false
    }

    override suspend fun prepare(): Result<Unit> {
        val client = this.state as PrinterClient
        return when {
            // The test print runs only when status is 2.
            client.status != 2 -> Result.failure(Exception("Printer not ready"))
            else -> try {
                waitForPrinter()
                client.printText("Test Print - Alex", 20f, false, false)
                client.lineFeed()
                client.lineFeed()
                Result.success(Unit)
            } catch (ex: Exception) {
                Result.failure(ex)
            }
        }
    }

    fun appendChar(value: Char) {
        val stringBuilder = this.owner as StringBuilder
        stringBuilder.append((value.code and 0xff).toChar())
    }

    @Throws(DecodeFailure::class)
    fun setCharset(charsetId: Int) {
        // Chars appended before the switch are decoded with the old charset. They must be flushed
        // first, or the new charset would also be applied to them.
        flushBuffer()
        val charsetCode = CharsetCode.forValue(charsetId) ?: throw DecodeFailure.instance()
        // An unknown id throws before the charset changes. `Charset.forName` also throws for a
        // name the runtime does not support.
        this.state = Charset.forName(charsetCode.name)
    }

    override fun shutdown() {
        val internetState = this.owner as ConnectivityManager
        val networkCallback = this.state as cb_2
        internetState.unregisterNetworkCallback(networkCallback)
    }

    override fun logMessage(
        request: String?,
        status: Int,
        error: Throwable?,
        requestBody: ByteArray?,
        details: Map<*, *>?
    ) {
        val helper = this.state as LogHelper
        val tag = this.owner as String
        helper.logResponse(tag, status, error, requestBody, this.extra as UploadRecord)
    }

    fun attachView(child: View?, index: Int, layoutParams: ViewGroup.LayoutParams?, hidden: Boolean) {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val actualIndex = if (index < 0) recyclerView.childCount else toPosition(index)
        (this.extra as c2_2).q(actualIndex, hidden)
        if (hidden) {
            hideView(child)
        }
        val holder = RecyclerView.I(child)
        if (holder != null) {
            // Attach requires a holder that is temporarily detached or ignored. The bit cleared
            // below is the 256 bit that `detachView` sets.
            if (!holder.isTmpDetached() && !holder.shouldIgnore()) {
                throw IllegalArgumentException("Called attach on a child which is not detached: $holder${recyclerView.y()}")
            }
            holder.flags = holder.flags and 256.inv()
        }
        RecyclerView.a(recyclerView, child, actualIndex, layoutParams)
    }

    override fun getLabel(): String {
        val client = this.state as PrinterClient
        return when (client.status) {
            0 -> "No Sunmi printer found"
            1 -> "Checking for Sunmi printer..."
            2 -> "Sunmi printer found and ready"
            3 -> "Sunmi printer connection lost"
            else -> "Unknown printer status"
        }
    }

    override suspend fun submitReceipt(
        receipt: Receipt,
        config: PrinezoDeviceConfig,
        activityContext: Activity
    ): Result<Unit> {
        val printer = this.state as PrinterClient
        // Nothing prints unless status is 2, the value `getLabel` reports as ready.
        return if (printer.status != 2) {
            Result.failure(Exception("Printer not ready"))
        } else {
            try {
                // Sections print in this fixed order after `initPrinter`. Any exception stops the
                // job and becomes a failure result.
                waitForPrinter()
                printer.initPrinter()
                printHeader(receipt, config)
                printLines(receipt)
                printTaxes(receipt)
                printTotals(receipt)
                printVerification(receipt, config)
                val service = printer.service
                if (service != null) {
                    // If the cut fails, a line feed is printed instead.
                    try {
                        (service as PrinterServiceProxy).cutPaper()
                    } catch (e: RemoteException) {
                        printer.lineFeed()
                    }
                }
                val bufferService = printer.service
                if (bufferService != null) {
                    // A failed commit is ignored, and the result is still success.
                    try {
                        (bufferService as PrinterServiceProxy).commitPrint()
                    } catch (e: RemoteException) {
                    }
                }
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesGcmSivKey(): AesGcmSivKey {
        val keyParams = this.owner as AesGcmSivParams?
        if (keyParams != null) {
            val keyMaterial = this.extra as SecretKeyMaterial?
            if (keyMaterial != null) {
                // The parameters' key size must equal the material length exactly.
                if (keyParams.keySizeBytes != (keyMaterial.bytes as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = keyParams.variant
                val noPrefix = AesGcmSivVariant.NO_PREFIX
                // Only NO_PREFIX may lack an id. Every other variant needs one, and NO_PREFIX must
                // not have one.
                if (variant !== noPrefix && this.state as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && this.state as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant === noPrefix) {
                    ByteSequence.copyFrom(ByteArray(0))
                } else if (variant === AesGcmSivVariant.CRUNCHY) {
                    // The 5-byte prefix is a marker byte followed by the id as a big-endian int
                    // (ByteBuffer's default order). For id 0x01020304, CRUNCHY gives 00 01 02 03
                    // 04.
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.state as Int).array())
                } else {
                    if (variant !== AesGcmSivVariant.TINK) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (this.owner as AesGcmSivParams).variant)
                    }
                    // TINK uses marker byte 1. For id 0x01020304 the prefix is 01 01 02 03 04.
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.state as Int).array())
                }
                return AesGcmSivKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    @Throws(GeneralSecurityException::class)
    fun buildAesCmacKey(): AesCmacKey {
        val keyAttributes = this.owner as AesCmacParams?
        if (keyAttributes != null) {
            val keyMaterial = this.extra as SecretKeyMaterial?
            if (keyMaterial != null) {
                if (keyAttributes.keySizeBytes != (keyMaterial.bytes as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = keyAttributes.variant
                val noPrefix = AesCmacVariant.NO_PREFIX
                if (variant !== noPrefix && this.state as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && this.state as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val outputPrefix: ByteSequence
                if (variant === noPrefix) {
                    outputPrefix = ByteSequence.copyFrom(ByteArray(0))
                } else if (variant !== AesCmacVariant.LEGACY && variant !== AesCmacVariant.CRUNCHY) {
                    if (variant !== AesCmacVariant.TINK) {
                        throw IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + (this.owner as AesCmacParams).variant)
                    }
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.state as Int).array())
                } else {
                    outputPrefix = ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.state as Int).array())
                }
                return AesCmacKey(this.owner as AesCmacParams, outputPrefix)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    fun buildServiceInfo(): TransportTarget {
        var message = ""
        // All missing properties are reported in one message, for example "Missing required
        // properties: backendName priority". `extra` may be null.
        if (this.owner as String? == null) {
            message += " backendName"
        }
        if (this.state as DeliveryPriority? == null) {
            message += " priority"
        }
        if (message.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$message")
        }
        return TransportTarget(this.owner as String?, this.extra as ByteArray?, this.state as DeliveryPriority?)
    }

    fun detachView(index: Int) {
        val actualIndex = toPosition(index)
        (this.extra as c2_2).v(actualIndex)
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val child = recyclerView.getChildAt(actualIndex)
        if (child != null) {
            val holder = RecyclerView.I(child)
            if (holder != null) {
                // Detaching an already detached holder throws unless the holder is ignored.
                if (holder.isTmpDetached() && !holder.shouldIgnore()) {
                    throw IllegalArgumentException("called detach on an already detached child $holder${recyclerView.y()}")
                }
                holder.addFlags(256)
            }
        }
        RecyclerView.c(recyclerView, actualIndex)
    }

    fun flushBuffer() {
        val charset = this.state as Charset
        val latin1 = StandardCharsets.ISO_8859_1
        if (charset == latin1) {
            val sourceBuilder = this.owner as StringBuilder
            // An empty pending buffer leaves `extra` untouched. It stays null if nothing was ever
            // flushed.
            if (sourceBuilder.length > 0) {
                val stringBuilder = this.extra as StringBuilder?
                if (stringBuilder == null) {
                    // Under ISO-8859-1 the pending chars are already the decoded text, so the
                    // builder is moved over as-is and a fresh one takes its place.
                    this.extra = this.owner as StringBuilder
                    this.owner = StringBuilder()
                } else {
                    stringBuilder.append(this.owner as StringBuilder)
                    this.owner = StringBuilder()
                }
            }
        } else {
            val sourceBuilder = this.owner as StringBuilder
            if (sourceBuilder.length > 0) {
                // Encoding to ISO-8859-1 turns each buffered char back into its exact byte,
                // because every char is at most 0xFF. The bytes are then decoded with the chosen
                // charset. For example, bytes 0xC3 0xA9 under UTF-8 become "é".
                val rawBytes = sourceBuilder.toString().toByteArray(latin1)
                this.owner = StringBuilder()
                val stringBuilder = this.extra as StringBuilder?
                if (stringBuilder == null) {
                    this.extra = StringBuilder(String(rawBytes, this.state as Charset))
                } else {
                    stringBuilder.append(String(rawBytes, this.state as Charset))
                }
            }
        }
    }

    fun getChildViewAt(index: Int): View? {
        val actualIndex = toPosition(index)
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.getChildAt(actualIndex)
    }

    fun getHiddenCount(): Int {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        // Counts children that are not in the hidden list.
        return recyclerView.childCount - (this.state as ArrayList<View?>).size
    }

    override fun toString(): String {
        return when (this.kind) {
            0 -> KeysetUtil.keysetInfo(this.owner as KeysetProto).toString()
            5 -> {
                val result = StringBuilder(32)
                result.append(this.owner as String?)
                result.append('{')
                var isFirst = true
                // `extra` is the head sentinel and holds no value itself. Entries start at its
                // `state`.
                var currentEntry = (this.extra as MultiTypeHelper).state as MultiTypeHelper?
                while (currentEntry != null) {
                    val value = currentEntry.extra
                    if (!isFirst) {
                        result.append(", ")
                    }
                    isFirst = false
                    val key = currentEntry.owner as String?
                    if (key != null) {
                        result.append(key)
                        result.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        // The value is wrapped in a one-element array and the outer brackets are
                        // cut off. This prints nested arrays fully: int[]{1, 2} gives "[[1, 2]]",
                        // which is trimmed to "[1, 2]".
                        val arrayString = Arrays.deepToString(arrayOf<Any?>(value))
                        result.append(arrayString, 1, arrayString.length - 1)
                    } else {
                        result.append(value)
                    }
                    currentEntry = currentEntry.state as MultiTypeHelper?
                }
                result.append('}').toString()
            }
            10 -> "${(this.extra as c2_2).toString()}, hidden list:${(this.state as ArrayList<View?>).size}"
            18 -> {
                // Flushes first so that bytes appended since the last charset change appear in the
                // result. Returns "" when nothing was appended.
                flushBuffer()
                val sequence = this.extra as StringBuilder?
                if (sequence == null) "" else sequence.toString()
            }
            else -> super.toString()
        }
    }

    // Maps an index among visible children to the raw child index, skipping hidden ones.
    fun toPosition(viewIndex: Int): Int {
        val cursorService = this.extra as c2_2
        if (viewIndex < 0) return -1

        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        val childCount = recyclerView.childCount
        var offset = viewIndex

        while (offset < childCount) {
            // The loop moves `offset` by the remaining gap between `viewIndex` and `offset -
            // k(offset)` until that gap is zero. It then steps past every position where `m`
            // holds.
            val stepSize = offset - cursorService.k(offset)
            val possibleIndex = viewIndex - stepSize

            if (possibleIndex == 0) {
                while (cursorService.m(offset)) {
                    offset++
                }
                return offset
            }

            offset += possibleIndex
        }
        // Returns -1 when the search runs past the last child, and also for any negative index
        // (see the early return).
        return -1
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        val cache = this.state as HashMap<Int, Array<Size>?>
        // The cache holds one array per format. A copy is returned each time, so callers cannot
        // change the cached sizes.
        if (cache.containsKey(format)) {
            val cachedSizes = cache[format]
            if (cachedSizes == null) {
                return null
            }
            return cachedSizes.clone()
        }

        // Get the original output sizes from the configuration map
        val streamConfigMap = (this.owner as TaggedHolder).owner as StreamConfigurationMap
        var outputSizes: Array<Size>? = null
        try {
            outputSizes = streamConfigMap.getOutputSizes(format)
        } catch (t: Throwable) {
            CameraLogger.warnWithCause("StreamConfigurationMapCompat", "Failed to get output sizes for $format", t)
        }

        // Log and return the result as is if no output sizes are retrieved.
        if (outputSizes == null || outputSizes.isEmpty()) {
            CameraLogger.warn(
                "StreamConfigurationMapCompat",
                "Retrieved output sizes array is null or empty for format $format"
            )
            // Null or empty results are returned without caching, so the map is queried again on
            // the next call.
            return outputSizes
        }

        val supportedSizes = outputSizes.toMutableList()

        // Add the extra sizes some devices support
        val extraSize = this.extra as i4_2
        val extraSupportedOutputSizeQuirk = extraSize.X as ExtraSupportedOutputSizeQuirk?
        if (extraSupportedOutputSizeQuirk != null) {
            var sizeToAdd: Array<Size> = emptyArray()
            if (format == ImageFormat.PRIVATE
                && "motorola".equals(Build.BRAND, ignoreCase = true)
                && "moto e5 play".equals(
                    Build.MODEL,
                    ignoreCase = true
                )
            ) {
                // Extra sizes are added only when the quirk is present, the format is PRIVATE, and
                // the brand and model match exactly (ignoring case).
                sizeToAdd = arrayOf(Size(1440, 1080), Size(960, 720))
            }
            if (sizeToAdd.isNotEmpty()) {
                supportedSizes += sizeToAdd
            }
        }

        val extraExcludedSupportedSizesQuirk =
            extraSize.Y as ExportContinuation

        // Apply sizes exclusion quirk
        val excludedSizes: List<Size> =
            if (DeviceQuirkSet.current.get(ExcludedSupportedSizesQuirk::class.java) == null
            ) ArrayList<Size>() else excludedSizes(
                format,
                extraExcludedSupportedSizesQuirk.cameraId, Build.BRAND
            )
        // `removeAll` drops every size equal to an excluded one, including duplicates.
        if (excludedSizes.isNotEmpty()) {
            supportedSizes.removeAll(excludedSizes)
        }

        // Log a message if the resulting array is empty - from either processing step above.
        if (supportedSizes.isEmpty()) {
            CameraLogger.warn(
                "OutputSizesCorrector",
                "Sizes array becomes empty after excluding problematic output sizes."
            )
        }

        // The result is cached even when exclusion left it empty, and a copy is returned.
        val result = supportedSizes.toTypedArray()
        cache[format] = result
        return result.clone()
    }

    private fun excludedSizes(
        format: Int,
        s: String,
        brand: String
    ): List<Size> {
        val sizeList = mutableListOf<Size>()

        if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
            // Camera ids are compared as strings: "0" and "1".
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(4160, 3120))
                sizeList.add(Size(4000, 3000))
            }
        } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(4160, 3120))
                sizeList.add(Size(4000, 3000))
            }
        } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(720, 720))
                sizeList.add(Size(400, 400))
            }
        } else if (ExcludedSupportedSizesQuirk.e()) {
            if (s == "0") {
                if (format == ImageFormat.PRIVATE) {
                    sizeList.add(Size(4128, 3096))
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                } else if (format == ImageFormat.YUV_420_888) {
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
            } else if (s == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3264, 1836))
                sizeList.add(Size(2448, 2448))
                sizeList.add(Size(1920, 1920))
                sizeList.add(Size(2048, 1536))
                sizeList.add(Size(2048, 1152))
                sizeList.add(Size(1920, 1080))
            }
        } else if (ExcludedSupportedSizesQuirk.d()) {
            if (s == "0") {
                if (format == ImageFormat.PRIVATE) {
                    sizeList.add(Size(4128, 3096))
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                } else if (format == ImageFormat.YUV_420_888) {
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
            } else if (s == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(2576, 1932))
                sizeList.add(Size(2560, 1440))
                sizeList.add(Size(1920, 1920))
                sizeList.add(Size(2048, 1536))
                sizeList.add(Size(2048, 1152))
                sizeList.add(Size(1920, 1080))
            }
        } else if ("REDMI".equals(brand, ignoreCase = true) && "joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(9280, 6944))
            }
        } else if (ExcludedSupportedSizesQuirk.c()) {
            if (format == ImageFormat.YUV_420_888) {
                sizeList.add(Size(3840, 2160))
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3200, 2400))
                sizeList.add(Size(2688, 1512))
                sizeList.add(Size(2592, 1944))
                sizeList.add(Size(2592, 1940))
                sizeList.add(Size(1920, 1440))
            }
        } else if (ExcludedSupportedSizesQuirk.b()) {
            if (format == ImageFormat.YUV_420_888) {
                sizeList.add(Size(4032, 3024))
                sizeList.add(Size(4000, 3000))
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3200, 2400))
                sizeList.add(Size(3024, 3024))
                sizeList.add(Size(2976, 2976))
                sizeList.add(Size(2448, 2448))
            }
        } else {
            CameraLogger.warn(
                "ExcludedSupportedSizesQuirk",
                "Cannot retrieve list of supported sizes to exclude on this device."
            )
            // Devices matching no branch get no exclusions after the warning.
            return Collections.emptyList()
        }

        return sizeList
    }

    fun getPrimitive(primitiveClass: Class<*>): Any? {
        var inputClass: Class<*>? = null
        try {
            val wrappers = (PrimitiveRegistryHolder.GLOBAL.current.get() as PrimitiveRegistryState).wrappers
            if (!wrappers.containsKey(primitiveClass)) {
                throw GeneralSecurityException("No input primitive class for $primitiveClass available")
            }
            inputClass = (wrappers.get(primitiveClass) as KeyPrimitiveWrapper).inputPrimitiveClass()
        } catch (e: GeneralSecurityException) {
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyEntries = this.extra as List<*>
        val keyset = this.owner as KeysetProto
        val mainKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimaryKey = false
        var allPublicKeys = true
        for (entryState in keyset.keyList()) {
            // Only ENABLED keys are validated and counted. Keys with any other status are skipped
            // here and also later when primitives are built.
            if (entryState.status() !== KeyStatus.ENABLED) {
                continue
            }
            if (!entryState.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", entryState.keyId()))
            }
            if (entryState.outputPrefixType() === PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", entryState.keyId()))
            }
            if (entryState.status() === KeyStatus.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", entryState.keyId()))
            }
            // The primary id may match at most one enabled key.
            if (entryState.keyId() == mainKeyId) {
                if (hasPrimaryKey) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimaryKey = true
            }
            if (entryState.keyData().keyMaterialType() !== MaterialType.ASYMMETRIC_PUBLIC) {
                allPublicKeys = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A keyset without an enabled primary passes only when every enabled key is an asymmetric
        // public key.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = PrimitiveSetBuilder(inputClass)
        val annotations = this.state as MonitoringLabels
        if (builder.entries as ConcurrentHashMap<*, *>? == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.annotations = annotations
        for (i in 0 until keyset.keyCount()) {
            val entry = keyset.key(i)
            if (entry.status() == KeyStatus.ENABLED) {
                val legacyPrimitive: Any? = try {
                    val keyData = entry.keyData()
                    KeyRegistry.getPrimitive(keyData.typeUrl(), keyData.value(), inputClass)
                } catch (e: GeneralSecurityException) {
                    // Only "no key manager" failures are turned into a null legacy primitive. Any
                    // other failure aborts the whole call.
                    if (!e.message!!.contains("No key manager found for key type ")
                        && !e.message!!.contains(" not supported by key manager of type ")
                    ) {
                        throw e
                    }
                    null
                }
                // `keyEntries` is indexed in step with the keyset's keys. A null slot means the
                // key could not be parsed, so only the legacy primitive is used for it.
                val fullPrimitive: Any? = if (keyEntries[i] != null) {
                    val key = (keyEntries[i] as KeyEntry).key
                    try {
                        KeyRegistry.getFullPrimitive(key, inputClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    null
                }
                if (entry.keyId() == keyset.primaryKeyId()) {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, entry, true)
                } else {
                    builder.addPrimitive(fullPrimitive, legacyPrimitive, entry, false)
                }
            }
        }
        val entries = builder.entries as ConcurrentHashMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val builtClass = builder.primitiveClass as Class<*>
        val primitives = PrimitiveCollection(
            entries,
            builder.primary as PrimitiveSetEntry?,
            builder.annotations as MonitoringLabels?,
            builtClass
        )
        // Clearing the entries makes any later build or `setAnnotations` on this builder throw
        // (see the checks above and below).
        builder.entries = null
        val wrappers = (PrimitiveRegistryHolder.GLOBAL.current.get() as PrimitiveRegistryState).wrappers
        if (!wrappers.containsKey(primitiveClass)) {
            throw GeneralSecurityException("No wrapper found for $primitiveClass")
        }
        val wrapper = wrappers.get(primitiveClass) as KeyPrimitiveWrapper
        // The wrapper is accepted only if its input class is the same class the primitives were
        // built for.
        if (builtClass != wrapper.inputPrimitiveClass() || wrapper.inputPrimitiveClass() != builtClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitives)
    }

    fun getChildView(index: Int): View? {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.getChildAt(index)
    }

    fun getChildCount(): Int {
        val handler = this.owner as MultiHandler
        val recyclerView = handler.owner as RecyclerView
        return recyclerView.childCount
    }

    fun hideView(child: View?) {
        val hiddenList = this.state as ArrayList<View?>
        hiddenList.add(child)

        val handler = this.owner as MultiHandler
        val viewHolder = RecyclerView.I(child)

        if (viewHolder != null) {
            val itemView = viewHolder.itemView
            val recyclerView = handler.owner as RecyclerView
            val pendingAccessibilityState = viewHolder.pendingAccessibilityState
            // -1 means no pending state. A pending value takes precedence over the view's current
            // importance when saving.
            if (pendingAccessibilityState != -1) {
                viewHolder.accessibilityBeforeHidden = pendingAccessibilityState
            } else {
                viewHolder.accessibilityBeforeHidden = itemView.importantForAccessibility
            }

            // When `L()` holds, the new importance is stored as pending and the holder goes to
            // `T2` instead of being applied to the view now.
            if (recyclerView.L()) {
                viewHolder.pendingAccessibilityState = 4
                recyclerView.T2.add(viewHolder)
            } else {
                itemView.importantForAccessibility = 4
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromKeyset(keyset: KeysetProto): ReceiptPrinter {
            // An empty keyset is rejected before any key is parsed.
            if (keyset.keyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyList = ArrayList<KeyEntry?>(keyset.keyCount())
            for (entry in keyset.keyList()) {
                val keyId = entry.keyId()
                // RAW-prefixed keys carry no id requirement. All other prefix types use the key's
                // own id.
                val idRequirement: Int? = if (entry.outputPrefixType() == PrefixType.RAW) null else keyId
                val serialization = try {
                    KeySerialization.create(
                        entry.keyData().typeUrl(),
                        entry.keyData().value(),
                        entry.keyData().keyMaterialType(),
                        entry.outputPrefixType(),
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    throw BugException("Creating a protokey serialization failed", e)
                }
                try {
                    val key = SerializationRegistry.GLOBAL.parseKey(serialization)
                    val ordinal = entry.status().ordinal
                    // Only status ordinals 1 to 3 are accepted. Any other status, like a parse
                    // failure, stores a null entry instead of aborting.
                    if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        throw GeneralSecurityException("Unknown key status")
                    }
                    keyList.add(KeyEntry(key))
                } catch (e: GeneralSecurityException) {
                    // A null is still added so the list keeps one slot per key, in keyset order.
                    // `getPrimitive` relies on this alignment.
                    keyList.add(null)
                }
            }
            return ReceiptPrinter(keyset, Collections.unmodifiableList(keyList))
        }

        @JvmStatic
        fun readKeyset(reader: KeysetReader, keysetCipher: KeysetCipher): ReceiptPrinter {
            // Decryption uses empty associated data, so the keyset must have been encrypted with
            // empty associated data too.
            val associatedData = ByteArray(0)
            val inputStream = reader.inputStream as ByteArrayInputStream
            // The stream is closed even when parsing throws.
            val encryptedKeyset = try {
                EncryptedKeysetProto.parseFrom(inputStream, ExtensionRegistryLite.getEmptyRegistry())
            } finally {
                inputStream.close()
            }
            // An empty ciphertext is rejected before any decryption is attempted.
            if (encryptedKeyset.encryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset = try {
                val decrypted = KeysetProto.parseFrom(
                    keysetCipher.decrypt(encryptedKeyset.encryptedKeyset().toByteArray(), associatedData),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                if (decrypted.keyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
                decrypted
            } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }

        @JvmStatic
        fun onNetworkChanged(observer: ReceiptPrinter, network: Network, isOnline: Boolean) {
            val networks = (observer.owner as ConnectivityManager).allNetworks
            var anyOnline = false
            for (candidate in networks) {
                // The network that changed uses the reported flag instead of a capability lookup.
                // Every other network is checked through its current capabilities.
                val online = if (candidate == network) {
                    isOnline
                } else {
                    val capabilities = (observer.owner as ConnectivityManager).getNetworkCapabilities(candidate)
                    capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                }
                // One network with internet is enough, so the scan stops early.
                if (online) {
                    anyOnline = true
                    break
                }
            }
            val callbacks = observer.extra as SystemCallbacks
            synchronized(callbacks) {
                // When the owner reference has been cleared, the callbacks are shut down instead
                // of updated.
                if (callbacks.ownerRef.get() != null) {
                    callbacks.online = anyOnline
                } else {
                    callbacks.shutdown()
                }
            }
        }

        @JvmStatic
        fun formatAmount(amount: BigDecimal): String {
            // Converts through double and formats with the default locale, without grouping. For
            // example, 5 gives "5.00" and 1234.5 gives "1234.50".
            return String.format("%.2f", amount.toDouble())
        }

        @JvmStatic
        fun formatQuantity(qty: BigDecimal): String {
            val d = qty.toDouble()
            // Whole numbers print without decimals: 3.0 gives "3". Others print with 3 decimals
            // and then trailing zeros and dot are trimmed: 2.5 gives "2.500" then "2.5", and
            // 1.0004 gives "1.000" then "1".
            return if (d == d.toInt().toDouble()) {
                d.toInt().toString()
            } else {
                String.format("%.3f", d).trimEnd('0').trimEnd('.')
            }
        }
    }

    constructor(kind: Char, state: Int) {
        this.kind = state
    }

    constructor(className: String) {
        this.kind = 5
        // One node serves as both head and tail, so an empty list prints as "Name{}".
        val head = MultiTypeHelper(4, false)
        this.extra = head
        this.state = head
        this.owner = className
    }

    constructor(logHelper: LogHelper, name: String, record: UploadRecord) {
        this.kind = 17
        this.owner = name
        this.extra = record
        this.state = logHelper
    }

    constructor(printerPort: Context, prinezoApi: PrinezoApi, receiptRepository: ReceiptRepository) {
        this.kind = 9
        this.owner = prinezoApi
        this.extra = receiptRepository
        val service = PrinterClient.INSTANCE
        this.state = service
        try {
            val connection = service.connection
            val intent = Intent()
            intent.setPackage("woyou.aidlservice.jiuiv5")
            intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService")
            // A false return from `bindService` sets status 0, which `getLabel` reports as no
            // printer found. Bind exceptions are only logged.
            if (!printerPort.applicationContext.bindService(intent, connection, 1)) {
                service.status = 0
            }
        } catch (e: PrinterBindException) {
            e.printStackTrace()
        }
    }

    constructor(capacity: Int) {
        this.kind = 18
        this.state = StandardCharsets.ISO_8859_1
        this.owner = StringBuilder(capacity)
    }

    constructor(handler: MultiHandler) {
        this.kind = 10
        this.owner = handler
        this.extra = c2_2(11)
        this.state = ArrayList<View?>()
    }

    constructor(map: StreamConfigurationMap, corrector: i4_2) {
        this.kind = 14
        this.state = HashMap<Int, Array<Size>?>()
        this.owner = TaggedHolder(16, map)
        this.extra = corrector
    }

    constructor(view: View) {
        this.kind = 7
        this.owner = view
        // `NONE` adds no locking, so the first access must not race between threads.
        this.extra = lazy(LazyThreadSafetyMode.NONE, LazyInitializer(16, this))
        this.state = MultiHandler(view)
    }

    constructor(limits: MessageLimits?, lineFormat: LineFormat?) {
        this.kind = 3
        // Null arguments fall back to the defaults.
        this.extra = lineFormat ?: LineFormat.DEFAULT
        this.owner = TextBuffer(128)
        this.state = limits ?: MessageLimits.DEFAULT
    }

    constructor(runnable: Runnable) {
        this.kind = 19
        this.extra = CopyOnWriteArrayList<Any?>()
        this.state = HashMap<Any?, Any?>()
        this.owner = runnable
    }

    constructor(argumentRange: IndexRange, lists: Array<List<*>?>?, method: Method?) {
        this.kind = 11
        this.owner = argumentRange
        this.extra = lists
        this.state = method
    }

    constructor(manager: ConnectivityManager, callbacks: SystemCallbacks) {
        this.kind = 1
        this.owner = manager
        this.extra = callbacks
        val callback = cb_2(3, this)
        this.state = callback
        manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            8 -> {
                // `owner`, `state` and `extra` are the name list and the two value lists used by
                // `insertSorted`.
                this.owner = ArrayList<Any?>()
                this.extra = ArrayList<Any?>()
                this.state = ArrayList<Any?>()
            }
            18 -> {
                this.state = StandardCharsets.ISO_8859_1
                this.owner = StringBuilder()
            }
            else -> {
                // Every other kind gets the two cache tiers and the lock that `getOrLoad` uses.
                this.owner = KeyValueMap(16)
                this.extra = KeyValueTable()
                this.state = TaggedLock(19)
            }
        }
    }

    constructor(propertySource: PropertyFileSource) {
        this.kind = 15
        // Sources are ordered by the comparator. The skip-list set treats two sources that compare
        // equal as duplicates and keeps only one of them.
        this.owner = ConcurrentSkipListSet<Any?>(SourceComparator(1))
        this.extra = ConcurrentHashMap<Any?, Any?>()
        this.state = ConcurrentHashMap<Any?, Any?>()
        val systemProperties = PropertyFileSource("log4j2.system.properties", false)
        try {
            for (entry in systemProperties.properties.entries) {
                val key = entry.key as String
                val value = entry.value as String
                // Properties already set on the system are kept. The file only fills in missing
                // keys, and a `SecurityException` skips the copy entirely.
                if (System.getProperty(key) == null) {
                    System.setProperty(key, value)
                }
            }
        } catch (e: SecurityException) {
        }
        (this.owner as ConcurrentSkipListSet<Any?>).add(propertySource)
        val stream = ServiceLoading.loadServices(PropertyFileSource::class.java, MethodHandles.lookup(), false)
        val sources = this.owner as ConcurrentSkipListSet<Any?>
        stream.forEach(SourceConsumer(0, sources))
        // Both maps are cleared and refilled under the lock, so the rebuild does not interleave
        // with another one on this instance.
        synchronized(this) {
            (this.extra as ConcurrentHashMap<*, *>).clear()
            (this.state as ConcurrentHashMap<*, *>).clear()
            val collection: MutableCollection<Any?> = HashSet()
            (this.owner as ConcurrentSkipListSet<Any?>).stream().map(c_2(6)).forEach(SourceConsumer(1, collection))
            collection.stream().filter(SourcePredicate(4)).forEach(SourceConsumer(2, this))
        }
    }

    constructor(tracker: TimeoutTracker) {
        this.kind = 13
        this.state = tracker
        this.extra = AtomicBoolean(false)
        // The timeout runs 2000 ms after construction. The flag starts false.
        this.owner = (tracker.extra as WorkExecutor).scheduler.schedule(TimeoutRunnable(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }
}
