// Stand-in: the fiscal authority's device API and its receipt pages, which can't be had here; an
// HTTP server on this machine that only the tests start.
package app

import android.util.Base64
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.lorsavia.zw.wiiva.data.dto.request.CloseDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.IssueCertificateRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.OpenDayRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.ReceiptDto
import net.lorsavia.zw.wiiva.data.dto.request.RegisterDeviceRequestDto
import net.lorsavia.zw.wiiva.data.dto.request.SubmitReceiptRequestDto
import net.lorsavia.zw.wiiva.data.dto.response.AddressDto
import net.lorsavia.zw.wiiva.data.dto.response.CloseDayResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetConfigResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetServerCertificateResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetStatusResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.IssueCertificateResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.OpenDayResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.RegisterDeviceResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.SignatureDataExDto
import net.lorsavia.zw.wiiva.data.dto.response.SubmitReceiptResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.ValidationErrorDto
import net.lorsavia.zw.wiiva.data.dto.response.TaxDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.MoneyType
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.cert.X509v3CertificateBuilder
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest

/** A certificate's DER bytes ([encoded]) as the PEM text that the app stores. */
fun certificatePem(encoded: ByteArray) = "-----BEGIN CERTIFICATE-----\n${Base64.encodeToString(encoded, Base64.DEFAULT)}-----END CERTIFICATE-----\n"

/**
 * The fiscal authority's device API (Device/v1/{deviceID}/...) on this machine, for the tests: it
 * reads the requests with the program's own request DTOs and answers with its response DTOs, as
 * Moshi writes them. It keeps one device's day: OpenDay opens the day under the number sent,
 * SubmitReceipt numbers the receipt, takes its global number as the last one and signs the
 * device's hash with the server's key (a payment must name one of the authority's money types, the program's
 * MoneyType), RegisterDevice (Public/v1) and IssueCertificate check the
 * CSR's signature and answer with a certificate of its subject and key signed by the server's key,
 * GetServerCertificate (Public/v1) answers with [serverCertificate], GetConfig offers the [taxes], CloseDay closes the day (with [closeFailure] set, the close fails with that error code). An operation named in [refused] is
 * answered 400 and does nothing; one named in [dropped] gets no answer (the connection closes).
 * It is also the authority's receipt web host: a submitted receipt's QR URL ([receiptUrl]) shows the
 * form whose validation id (the global number) and code (the QR data) open its print view at
 * /Receipt/Print, with the seller of GetConfig and its amounts grouped in thousands (12,345.67). `wiiva.fdms.url` and `wiiva.fdmsweb.url` point at it
 * while it runs.
 */
class FiscalDeviceServer : AutoCloseable {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val serverKey = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
    private val dates = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private var operations = 0

    var dayStatus = "FiscalDayClosed"
    var dayNo = 0
    var lastGlobalNo: Int? = null
    var vatNumber: String? = null
    var closeFailure: String? = null
    /** The validation errors that SubmitReceipt answers with (the receipt is still numbered and signed). */
    var validationErrors: List<ValidationErrorDto>? = null
    var taxes = listOf(TaxDto(15.0, "VAT", "2020-01-01T00:00:00", null, 1))
    private var closingError: String? = null
    val opened = mutableListOf<OpenDayRequestDto>()
    val receipts = mutableListOf<ReceiptDto>()
    val closed = mutableListOf<CloseDayRequestDto>()
    val registered = mutableListOf<RegisterDeviceRequestDto>()
    val issued = mutableListOf<String>()
    val refused = mutableSetOf<String>()
    val dropped = mutableSetOf<String>()
    /** An operation named in [held] is read, opens [arrived] and waits for [release] before it is answered (refused or recorded as the sets say then). */
    val held = mutableSetOf<String>()
    val arrived = java.util.concurrent.CountDownLatch(1)
    val release = java.util.concurrent.CountDownLatch(1)

    private fun b64(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /** A certificate of the CSR's subject and key, signed by the server's key, once the CSR's own signature holds. */
    private fun certify(csrPem: String): String {
        val csr = PEMParser(csrPem.reader()).readObject() as PKCS10CertificationRequest
        check(csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(csr.subjectPublicKeyInfo))) { "CSR signature" }
        issued += csrPem
        val certificate = X509v3CertificateBuilder(X500Name("CN=Authority"), java.math.BigInteger.valueOf(issued.size.toLong()),
            Date(), Date(System.currentTimeMillis() + 86_400_000L), csr.subject, csr.subjectPublicKeyInfo)
            .build(JcaContentSignerBuilder("SHA256withECDSA").build(serverKey.private))
        return certificatePem(certificate.encoded)
    }

    /** The server's own certificate (PEM), of the key that signs the issued certificates and the receipts. */
    val serverCertificate = X509v3CertificateBuilder(X500Name("CN=Authority"), java.math.BigInteger.ZERO, Date(), Date(System.currentTimeMillis() + 86_400_000L),
        X500Name("CN=Authority"), SubjectPublicKeyInfo.getInstance(serverKey.public.encoded)).build(JcaContentSignerBuilder("SHA256withECDSA").build(serverKey.private))
        .let { certificatePem(it.encoded) }

    private fun <T> read(type: Class<T>, body: String): T = moshi.adapter(type).fromJson(body)!!

    private fun answer(operation: String, body: String): Any = synchronized(this) {
        if (operation in refused) error("$operation refused")
        val id = "op-${++operations}"
        when (operation) {
            "GetServerCertificate" -> GetServerCertificateResponseDto(listOf(serverCertificate), dates.format(Date(System.currentTimeMillis() + 86_400_000L)))
            "GetStatus" -> GetStatusResponseDto(id, dayStatus, null, null, null, null, lastGlobalNo, dayNo, closingError, null)
            "GetConfig" -> GetConfigResponseDto(id, "Acme Stores", "2000123456", vatNumber, "SN-1", "Main Branch",
                AddressDto("Harare", "Harare", "Samora Machel Ave", "1"), null, "Online", 24,
                taxes, "2030-01-01T00:00:00", "https://verify.example/", 2)
            "OpenDay" -> read(OpenDayRequestDto::class.java, body).let {
                opened += it
                dayNo = it.fiscalDayNo!!
                dayStatus = "FiscalDayOpened"
                OpenDayResponseDto(id, dayNo)
            }
            "SubmitReceipt" -> read(SubmitReceiptRequestDto::class.java, body).receipt.let {
                check(it.receiptPayments.all { payment -> MoneyType.entries.any { type -> type.name == payment.moneyTypeCode } }) { "moneyTypeCode" }
                receipts += it
                lastGlobalNo = it.receiptGlobalNo
                val hash = MessageDigest.getInstance("SHA-256").digest(Base64.decode(it.receiptDeviceSignature.signature, Base64.NO_WRAP))
                val signed = Signature.getInstance("SHA256withECDSA").run { initSign(serverKey.private); update(hash); sign() }
                val thumbprint = MessageDigest.getInstance("SHA-1").digest(serverKey.public.encoded).joinToString("") { b -> "%02x".format(b) }
                SubmitReceiptResponseDto(id, 1000L + receipts.size, dates.format(Date()), SignatureDataExDto(b64(hash), b64(signed), thumbprint), validationErrors)
            }
            "RegisterDevice" -> read(RegisterDeviceRequestDto::class.java, body).let {
                registered += it
                RegisterDeviceResponseDto(id, certify(it.certificateRequest))
            }
            "IssueCertificate" -> IssueCertificateResponseDto(id, certify(read(IssueCertificateRequestDto::class.java, body).certificateRequest))
            "CloseDay" -> read(CloseDayRequestDto::class.java, body).let {
                closed += it
                closingError = closeFailure
                dayStatus = if (closeFailure == null) "FiscalDayClosed" else "FiscalDayCloseFailed"
                CloseDayResponseDto(id)
            }
            else -> error("no operation $operation")
        }
    }

    /** The authority's QR data of a receipt: the first 16 hex digits of the MD5 of its signature. */
    private fun qrData(receipt: ReceiptDto) = MessageDigest.getInstance("MD5").digest(Base64.decode(receipt.receiptDeviceSignature.signature, Base64.NO_WRAP))
        .joinToString("") { "%02X".format(it) }.take(16)

    /** The receipt's QR URL as device 1 prints it: device id, date, global number, QR data. */
    fun receiptUrl(receipt: ReceiptDto) = System.getProperty("wiiva.fdmsweb.url") + "0000000001" +
        SimpleDateFormat("ddMMyyyy", Locale.US).format(dates.parse(receipt.receiptDate)) + "%010d".format(receipt.receiptGlobalNo) + qrData(receipt)

    private fun printView(receipt: ReceiptDto): String {
        fun row(label: String, amount: Double, labelClass: String = "", amountClass: String = "") = """<div><span class="$labelClass">$label</span> <span class="float-end $amountClass">${"%,.2f".format(Locale.US, amount)}</span></div>"""
        val tax = receipt.receiptTaxes.sumOf { it.taxAmount }
        return """<div class="print-view48-receipt">
            <div class="d-flex justify-content-center"><span class="fw-bold">Acme Stores</span></div>
            <div class="d-flex justify-content-center"><span>TIN: 2000123456</span></div>
            <div class="d-flex justify-content-center"><span>VAT No: $vatNumber</span></div>
            <div class="d-flex justify-content-center"><span>1 Samora Machel Ave, Harare</span></div>
            <div>Invoice No: ${receipt.invoiceNo}</div>
            <div>Date: ${SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(dates.parse(receipt.receiptDate))}</div>
            <div><span>Description</span><span class="float-end">Amount</span></div>
            ${receipt.receiptLines.joinToString("") { row(it.receiptLineName, it.receiptLineTotal) }}
            ${row("Total ${receipt.receiptCurrency}", receipt.receiptTotal, "fw-bold", "fw-bold")}
            ${receipt.receiptPayments.joinToString("") { row(it.moneyTypeCode, it.paymentAmount, "p-3") }}
            <div>Number of items ${receipt.receiptLines.size}</div>
            ${row("Net Amount", receipt.receiptTotal - tax)}${receipt.receiptTaxes.joinToString("") { row("VAT (${it.taxPercent}%)", it.taxAmount) }}${row("Gross Amount", receipt.receiptTotal)}
            <div class="d-flex justify-content-center"><span>Verification code:</span></div>
            <div class="d-flex justify-content-center"><span>${qrData(receipt).chunked(4).joinToString("-")}</span></div>
            </div>"""
    }

    /** The web host's page at [path], or null where no receipt answers to it. */
    private fun receiptPage(path: String, query: Map<String, String>): String? = synchronized(this) {
        if (path == "/Receipt/Print") return receipts.firstOrNull { "${it.receiptGlobalNo}" == query["validationId"] && qrData(it) == query["validationSecurityCode"] }?.let { printView(it) }
        val receipt = receipts.firstOrNull { receiptUrl(it).endsWith(path) } ?: return null
        """<form action="/Receipt/Print"><input name="validationId" value="${receipt.receiptGlobalNo}"><input name="validationSecurityCode" value="${qrData(receipt)}"></form>"""
    }

    private val previousUrl = System.getProperty("wiiva.fdms.url") ?: "http://localhost:9/"
    private val previousWebUrl = System.getProperty("wiiva.fdmsweb.url")
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val path = exchange.requestURI.path
            if (path == "/Receipt/Print" || path.lastIndexOf('/') == 0) {
                val query = exchange.requestURI.query.orEmpty().split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
                val page = receiptPage(path, query)
                val bytes = (page ?: "no receipt").toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/html")
                exchange.sendResponseHeaders(if (page == null) 404 else 200, bytes.size.toLong())
                return@createContext exchange.responseBody.use { it.write(bytes) }
            }
            val operation = path.substringAfterLast('/')
            if (operation in dropped) return@createContext exchange.close()
            val body = exchange.requestBody.readBytes().decodeToString()
            if (operation in held) { arrived.countDown(); release.await() }
            val (code, json) = try {
                val answer = answer(operation, body)
                @Suppress("UNCHECKED_CAST")
                200 to (moshi.adapter(answer.javaClass) as com.squareup.moshi.JsonAdapter<Any>).toJson(answer).toByteArray()
            } catch (e: Exception) {
                400 to e.toString().toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(code, json.size.toLong())
            exchange.responseBody.use { it.write(json) }
        }
        start()
        System.setProperty("wiiva.fdms.url", "http://127.0.0.1:${address.port}/")
        System.setProperty("wiiva.fdmsweb.url", "http://127.0.0.1:${address.port}/")
    }

    override fun close() {
        release.countDown()
        System.setProperty("wiiva.fdms.url", previousUrl)
        if (previousWebUrl == null) System.clearProperty("wiiva.fdmsweb.url") else System.setProperty("wiiva.fdmsweb.url", previousWebUrl)
        server.stop(0)
    }
}
