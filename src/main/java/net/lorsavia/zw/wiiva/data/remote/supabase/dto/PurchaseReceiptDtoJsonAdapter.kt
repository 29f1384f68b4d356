/*
 * Converts between JSON objects with snake_case keys and PurchaseReceiptDto instances through
 * Moshi. The constructor takes one delegate adapter per value type from the supplied Moshi, and
 * fromJson and toJson route every property through those delegates. fromJson reads keys in any
 * order into local variables. It rejects nulls and absent keys for required properties, then
 * builds the object through the plain constructor, or through a reflectively found constructor
 * that takes bit masks when some defaulted properties were absent. The only mutable state is that
 * cached constructor.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Each instance is bound to the Moshi passed in, which must supply adapters for Long, String,
 * Double and Int; those lookups happen once here rather than on every read or write.
 */
public class PurchaseReceiptDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PurchaseReceiptDto>() {
    /**
     * Key names in the positions the when branches in fromJson expect: selectName returns the
     * index into this list, so index 0 is id and 42 is updated_at. Adding, removing or reordering
     * a name shifts every later branch and must be mirrored in fromJson; toJson writes its names
     * as literals and does not use this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "uuid", "business_name", "tin", "vat_number", "business_description", "address",
      "email", "phone", "invoice_number", "fiscal_day_number", "customer_reference",
      "device_serial_number", "device_id", "date", "items_json", "total_usd", "currency",
      "payment_method", "payment_amount", "number_of_items", "net_amount", "vat_amount",
      "vat_percentage", "gross_amount", "qr_code_url", "verification_code", "verification_url",
      "validation_id", "validation_security_code", "status", "scanned_at", "approved_at",
      "original_url", "category", "organisation_id", "device_uuid", "cursor", "version",
      "last_modified", "updated_by", "created_at", "updated_at")

    /**
     * Boxed Long adapter for the properties that may hold null: id, approvedAt, cursor, createdAt
     * and updatedAt. The trailing name is the first property of that type and labels the lookup;
     * one adapter serves all five.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by every String property that must not be null; fromJson pairs each read with
     * unexpectedNull, so a JSON null fails at once.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uuid")

    /**
     * Primitive long adapter for date, scannedAt and lastModified; a JSON null for these is turned
     * into an error rather than a zero.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "date")

    /**
     * Serves the six non-null Double properties: totalUsd, paymentAmount, netAmount, vatAmount,
     * vatPercentage and grossAmount.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
        emptySet(), "totalUsd")

    /**
     * Serves numberOfItems and version, both required integers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "numberOfItems")

    /**
     * Serves the String properties that accept null: validationId, validationSecurityCode,
     * organisationId, deviceUUID and updatedBy. Their reads have no null check and clear no mask
     * bit.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "validationId")

    /**
     * Lazily cached reflective constructor, used only when a mask-tracked property was absent from
     * the JSON. Volatile makes a constructor stored by one thread visible to others; two threads
     * racing on the first lookup may both call getDeclaredConstructor, and either result serves
     * equally.
     */
    @Volatile
    private var constructorRef: Constructor<PurchaseReceiptDto>? = null

    /**
     * Returns GeneratedJsonAdapter(PurchaseReceiptDto); 40 is the initial builder capacity.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PurchaseReceiptDto").append(')')
    }

    /**
     * Reads one JSON object into a PurchaseReceiptDto. Reading must start at the object's opening
     * brace, and on return the reader is past its closing brace. Required properties throw from
     * unexpectedNull when their value is JSON null, and from missingProperty after the object
     * closes when their key never appeared.
     */
    public override fun fromJson(reader: JsonReader): PurchaseReceiptDto {
        // Bits left set in these masks mark parameters that fall back to their default values.
        var mask0 = -1
        // Second mask covers parameters 32 to 42, because one Int holds 32 bits and there are 43
        // properties; parameter n maps to bit n minus 32 here.
        var mask1 = -1
        // Each local starts null, meaning the key has not been seen yet. For nullable properties
        // this is indistinguishable from an explicit JSON null, except where a mask bit records
        // the read.
        var id: Long? = null
        var uuid: String? = null
        var businessName: String? = null
        var tin: String? = null
        var vatNumber: String? = null
        var businessDescription: String? = null
        var address: String? = null
        var email: String? = null
        var phone: String? = null
        var invoiceNumber: String? = null
        var fiscalDayNumber: String? = null
        var customerReference: String? = null
        var deviceSerialNumber: String? = null
        var deviceId: String? = null
        var date: Long? = null
        var itemsJson: String? = null
        var totalUsd: Double? = null
        var currency: String? = null
        var paymentMethod: String? = null
        var paymentAmount: Double? = null
        var numberOfItems: Int? = null
        var netAmount: Double? = null
        var vatAmount: Double? = null
        var vatPercentage: Double? = null
        var grossAmount: Double? = null
        var qrCodeUrl: String? = null
        var verificationCode: String? = null
        var verificationUrl: String? = null
        var validationId: String? = null
        var validationSecurityCode: String? = null
        var status: String? = null
        var scannedAt: Long? = null
        var approvedAt: Long? = null
        var originalUrl: String? = null
        var category: String? = null
        var organisationId: String? = null
        var deviceUUID: String? = null
        var cursor: Long? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var createdAt: Long? = null
        var updatedAt: Long? = null
        // beginObject throws if the next token is not an object, so an array or scalar is rejected
        // before any property is read.
        reader.beginObject()
        // Loops until the closing brace and handles keys in whatever order they appear; a repeated
        // key overwrites the earlier value.
        while (reader.hasNext()) {
            // selectName matches the next key against options and returns its index. When the key
            // is not listed, it returns -1 without consuming the key.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // id is one of the three mask-tracked properties, so reading it clears bit 0
                    // of mask0 even when the value is JSON null; 0xfffffffe is -1 with only bit 0
                    // off.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // Required String: a null that is present fails here, naming both the property and
                // the JSON key, instead of waiting for the missing-property check.
                1 -> uuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid",
                    reader)

                2 -> businessName = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "businessName", "business_name", reader)

                3 -> tin = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tin", "tin",
                    reader)

                4 -> vatNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vatNumber",
                    "vat_number", reader)

                5 -> businessDescription = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("businessDescription", "business_description", reader)

                6 -> address = stringAdapter.fromJson(reader) ?: throw unexpectedNull("address",
                    "address", reader)

                7 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email",
                    "email", reader)

                8 -> phone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone", "phone",
                    reader)

                9 -> invoiceNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "invoiceNumber", "invoice_number", reader)

                10 -> fiscalDayNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "fiscalDayNumber", "fiscal_day_number", reader)

                11 -> customerReference = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "customerReference", "customer_reference", reader)

                12 -> deviceSerialNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "deviceSerialNumber", "device_serial_number", reader)

                13 -> deviceId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceId",
                    "device_id", reader)

                // Read as a long with no unit conversion; the reader rejects values that are not
                // integral longs.
                14 -> date = longAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date",
                    reader)

                // items_json is kept as a single String, and any structure inside it is not parsed
                // by this adapter.
                15 -> itemsJson = stringAdapter.fromJson(reader) ?: throw unexpectedNull("itemsJson",
                    "items_json", reader)

                // Money values are stored as Double with no rounding at this point.
                16 -> totalUsd = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("totalUsd",
                    "total_usd", reader)

                17 -> currency = stringAdapter.fromJson(reader) ?: throw unexpectedNull("currency",
                    "currency", reader)

                18 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "paymentMethod", "payment_method", reader)

                19 -> paymentAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "paymentAmount", "payment_amount", reader)

                // numberOfItems goes through the Int adapter, so a number outside the Int range
                // fails in the reader rather than wrapping.
                20 -> numberOfItems = intAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "numberOfItems", "number_of_items", reader)

                21 -> netAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "netAmount", "net_amount", reader)

                22 -> vatAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("vatAmount",
                    "vat_amount", reader)

                23 -> vatPercentage = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "vatPercentage", "vat_percentage", reader)

                24 -> grossAmount = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "grossAmount", "gross_amount", reader)

                25 -> qrCodeUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull("qrCodeUrl",
                    "qr_code_url", reader)

                26 -> verificationCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "verificationCode", "verification_code", reader)

                27 -> verificationUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "verificationUrl", "verification_url", reader)

                // validationId accepts null and has no mask bit, so an absent key and an explicit
                // null both leave the local null.
                28 -> validationId = nullableStringAdapter.fromJson(reader)

                29 -> validationSecurityCode = nullableStringAdapter.fromJson(reader)

                30 -> status = stringAdapter.fromJson(reader) ?: throw unexpectedNull("status",
                    "status", reader)

                // scannedAt is a required long, while approvedAt below may be null and has no
                // check.
                31 -> scannedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("scannedAt",
                    "scanned_at", reader)

                32 -> approvedAt = nullableLongAdapter.fromJson(reader)

                33 -> originalUrl = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "originalUrl", "original_url", reader)

                34 -> category = stringAdapter.fromJson(reader) ?: throw unexpectedNull("category",
                    "category", reader)

                // organisationId and deviceUUID both accept null, so neither is checked for
                // absence.
                35 -> organisationId = nullableStringAdapter.fromJson(reader)

                36 -> deviceUUID = nullableStringAdapter.fromJson(reader)

                // cursor accepts null like id but, unlike id, clears no mask bit.
                37 -> cursor = nullableLongAdapter.fromJson(reader)

                // version is a required Int, so a missing or null version fails the whole read.
                38 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version",
                    "version", reader)

                39 -> lastModified = longAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "lastModified", "last_modified", reader)

                40 -> updatedBy = nullableStringAdapter.fromJson(reader)

                41 -> {
                    createdAt = nullableLongAdapter.fromJson(reader)
                    // createdAt is parameter 41, which is bit 9 of mask1. Since 41 - 32 = 9 and 1
                    // shl 9 = 0x200, -1 with that bit off is 0xfffffdff. Clearing the bit makes
                    // the constructor use the value read, null included, instead of its default.
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                42 -> {
                    updatedAt = nullableLongAdapter.fromJson(reader)
                    // updatedAt is parameter 42, bit 10 of mask1 (0x400), so 0xfffffbff clears
                    // that bit alone.
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, and skipValue consumes its whole value,
                    // nested objects and arrays included, so the loop stays aligned on the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        // The required-key checks below run only after this, once every key in the object has been
        // seen.
        reader.endObject()
        // Both masks reach these values only when id, created_at and updated_at were all present:
        // mask0 has just bit 0 off, and mask1 has bits 9 and 10 off (0xfffffdff combined with
        // 0xfffffbff gives 0xfffff9ff). For example, a payload without created_at leaves bit 9
        // set, so mask1 is 0xfffffbff and control goes to the reflective branch.
        if (mask0 == 0xfffffffe.toInt() && mask1 == 0xfffff9ff.toInt()) {
            // Every mask-tracked property was supplied, so the public constructor is called
            // directly with no reflection. Arguments are evaluated left to right, so the first
            // absent required property in parameter order is the one reported.
            return PurchaseReceiptDto(
                id = id,
                uuid = uuid ?: throw missingProperty("uuid", "uuid", reader),
                businessName = businessName ?: throw missingProperty("businessName", "business_name",
                    reader),
                tin = tin ?: throw missingProperty("tin", "tin", reader),
                vatNumber = vatNumber ?: throw missingProperty("vatNumber", "vat_number", reader),
                businessDescription = businessDescription ?: throw
                        missingProperty("businessDescription", "business_description", reader),
                address = address ?: throw missingProperty("address", "address", reader),
                email = email ?: throw missingProperty("email", "email", reader),
                phone = phone ?: throw missingProperty("phone", "phone", reader),
                invoiceNumber = invoiceNumber ?: throw missingProperty("invoiceNumber",
                    "invoice_number", reader),
                fiscalDayNumber = fiscalDayNumber ?: throw missingProperty("fiscalDayNumber",
                    "fiscal_day_number", reader),
                customerReference = customerReference ?: throw
                        missingProperty("customerReference", "customer_reference", reader),
                deviceSerialNumber = deviceSerialNumber ?: throw
                        missingProperty("deviceSerialNumber", "device_serial_number", reader),
                deviceId = deviceId ?: throw missingProperty("deviceId", "device_id", reader),
                date = date ?: throw missingProperty("date", "date", reader),
                itemsJson = itemsJson ?: throw missingProperty("itemsJson", "items_json", reader),
                totalUsd = totalUsd ?: throw missingProperty("totalUsd", "total_usd", reader),
                currency = currency ?: throw missingProperty("currency", "currency", reader),
                paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "payment_method",
                    reader),
                paymentAmount = paymentAmount ?: throw missingProperty("paymentAmount",
                    "payment_amount", reader),
                numberOfItems = numberOfItems ?: throw missingProperty("numberOfItems",
                    "number_of_items", reader),
                netAmount = netAmount ?: throw missingProperty("netAmount", "net_amount", reader),
                vatAmount = vatAmount ?: throw missingProperty("vatAmount", "vat_amount", reader),
                vatPercentage = vatPercentage ?: throw missingProperty("vatPercentage", "vat_percentage",
                    reader),
                grossAmount = grossAmount ?: throw missingProperty("grossAmount", "gross_amount",
                    reader),
                qrCodeUrl = qrCodeUrl ?: throw missingProperty("qrCodeUrl", "qr_code_url", reader),
                verificationCode = verificationCode ?: throw missingProperty("verificationCode",
                    "verification_code", reader),
                verificationUrl = verificationUrl ?: throw missingProperty("verificationUrl",
                    "verification_url", reader),
                validationId = validationId,
                validationSecurityCode = validationSecurityCode,
                status = status ?: throw missingProperty("status", "status", reader),
                scannedAt = scannedAt ?: throw missingProperty("scannedAt", "scanned_at", reader),
                approvedAt = approvedAt,
                originalUrl = originalUrl ?: throw missingProperty("originalUrl", "original_url",
                    reader),
                category = category ?: throw missingProperty("category", "category", reader),
                organisationId = organisationId,
                deviceUUID = deviceUUID,
                cursor = cursor,
                version = version ?: throw missingProperty("version", "version", reader),
                lastModified = lastModified ?: throw missingProperty("lastModified", "last_modified",
                    reader),
                updatedBy = updatedBy,
                createdAt = createdAt,
                updatedAt = updatedAt
            )
        } else {
            // The looked-up constructor takes the 43 properties, then two Int masks and a
            // DefaultConstructorMarker. Non-null numbers use primitive types and nullable ones use
            // boxed types. The list must match PurchaseReceiptDto's constructor exactly; changing
            // a property's type or position without updating it makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<PurchaseReceiptDto> = this.constructorRef ?:
                PurchaseReceiptDto::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Long::class.javaPrimitiveType, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    Long::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                    Long::class.javaObjectType, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Bits still set in mask0 and mask1 tell the constructor to substitute defaults, and
            // the value passed in those slots, null here, is ignored. The final null fills the
            // marker parameter. Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                id,
                uuid ?: throw missingProperty("uuid", "uuid", reader),
                businessName ?: throw missingProperty("businessName", "business_name", reader),
                tin ?: throw missingProperty("tin", "tin", reader),
                vatNumber ?: throw missingProperty("vatNumber", "vat_number", reader),
                businessDescription ?: throw missingProperty("businessDescription",
                    "business_description", reader),
                address ?: throw missingProperty("address", "address", reader),
                email ?: throw missingProperty("email", "email", reader),
                phone ?: throw missingProperty("phone", "phone", reader),
                invoiceNumber ?: throw missingProperty("invoiceNumber", "invoice_number", reader),
                fiscalDayNumber ?: throw missingProperty("fiscalDayNumber", "fiscal_day_number",
                    reader),
                customerReference ?: throw missingProperty("customerReference",
                    "customer_reference", reader),
                deviceSerialNumber ?: throw missingProperty("deviceSerialNumber",
                    "device_serial_number", reader),
                deviceId ?: throw missingProperty("deviceId", "device_id", reader),
                date ?: throw missingProperty("date", "date", reader),
                itemsJson ?: throw missingProperty("itemsJson", "items_json", reader),
                totalUsd ?: throw missingProperty("totalUsd", "total_usd", reader),
                currency ?: throw missingProperty("currency", "currency", reader),
                paymentMethod ?: throw missingProperty("paymentMethod", "payment_method", reader),
                paymentAmount ?: throw missingProperty("paymentAmount", "payment_amount", reader),
                numberOfItems ?: throw missingProperty("numberOfItems", "number_of_items", reader),
                netAmount ?: throw missingProperty("netAmount", "net_amount", reader),
                vatAmount ?: throw missingProperty("vatAmount", "vat_amount", reader),
                vatPercentage ?: throw missingProperty("vatPercentage", "vat_percentage", reader),
                grossAmount ?: throw missingProperty("grossAmount", "gross_amount", reader),
                qrCodeUrl ?: throw missingProperty("qrCodeUrl", "qr_code_url", reader),
                verificationCode ?: throw missingProperty("verificationCode", "verification_code",
                    reader),
                verificationUrl ?: throw missingProperty("verificationUrl", "verification_url",
                    reader),
                validationId,
                validationSecurityCode,
                status ?: throw missingProperty("status", "status", reader),
                scannedAt ?: throw missingProperty("scannedAt", "scanned_at", reader),
                approvedAt,
                originalUrl ?: throw missingProperty("originalUrl", "original_url", reader),
                category ?: throw missingProperty("category", "category", reader),
                organisationId,
                deviceUUID,
                cursor,
                version ?: throw missingProperty("version", "version", reader),
                lastModified ?: throw missingProperty("lastModified", "last_modified", reader),
                updatedBy,
                createdAt,
                updatedAt,
                mask0,
                mask1,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes every property as one JSON object, using the same snake_case keys that fromJson
     * reads, in the order of options. A null value_ is refused below, and the message points
     * callers to nullSafe() for writing null.
     */
    public override fun toJson(writer: JsonWriter, value_: PurchaseReceiptDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names and values must alternate: each name call needs exactly one value written before
        // the next name, or the writer throws.
        writer.beginObject()
        writer.name("id")
        // For a null id, nullableLongAdapter writes a JSON null. With Moshi's default writer
        // settings that drops the pending name as well, so the key is missing from the output
        // unless the writer serializes nulls.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("business_name")
        stringAdapter.toJson(writer, value_.businessName)
        writer.name("tin")
        stringAdapter.toJson(writer, value_.tin)
        writer.name("vat_number")
        stringAdapter.toJson(writer, value_.vatNumber)
        writer.name("business_description")
        stringAdapter.toJson(writer, value_.businessDescription)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("invoice_number")
        stringAdapter.toJson(writer, value_.invoiceNumber)
        writer.name("fiscal_day_number")
        stringAdapter.toJson(writer, value_.fiscalDayNumber)
        writer.name("customer_reference")
        stringAdapter.toJson(writer, value_.customerReference)
        writer.name("device_serial_number")
        stringAdapter.toJson(writer, value_.deviceSerialNumber)
        writer.name("device_id")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("date")
        // The primitive long adapter writes date as a JSON number, and it is never null.
        longAdapter.toJson(writer, value_.date)
        writer.name("items_json")
        stringAdapter.toJson(writer, value_.itemsJson)
        writer.name("total_usd")
        doubleAdapter.toJson(writer, value_.totalUsd)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("payment_method")
        stringAdapter.toJson(writer, value_.paymentMethod)
        writer.name("payment_amount")
        doubleAdapter.toJson(writer, value_.paymentAmount)
        writer.name("number_of_items")
        intAdapter.toJson(writer, value_.numberOfItems)
        writer.name("net_amount")
        doubleAdapter.toJson(writer, value_.netAmount)
        writer.name("vat_amount")
        doubleAdapter.toJson(writer, value_.vatAmount)
        writer.name("vat_percentage")
        doubleAdapter.toJson(writer, value_.vatPercentage)
        writer.name("gross_amount")
        doubleAdapter.toJson(writer, value_.grossAmount)
        writer.name("qr_code_url")
        stringAdapter.toJson(writer, value_.qrCodeUrl)
        writer.name("verification_code")
        stringAdapter.toJson(writer, value_.verificationCode)
        writer.name("verification_url")
        stringAdapter.toJson(writer, value_.verificationUrl)
        writer.name("validation_id")
        // Nullable strings go through the null-tolerant adapter, so a null validationId writes
        // null instead of failing.
        nullableStringAdapter.toJson(writer, value_.validationId)
        writer.name("validation_security_code")
        nullableStringAdapter.toJson(writer, value_.validationSecurityCode)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("scanned_at")
        longAdapter.toJson(writer, value_.scannedAt)
        writer.name("approved_at")
        nullableLongAdapter.toJson(writer, value_.approvedAt)
        writer.name("original_url")
        stringAdapter.toJson(writer, value_.originalUrl)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("organisation_id")
        nullableStringAdapter.toJson(writer, value_.organisationId)
        writer.name("device_uuid")
        nullableStringAdapter.toJson(writer, value_.deviceUUID)
        writer.name("cursor")
        nullableLongAdapter.toJson(writer, value_.cursor)
        writer.name("version")
        // version and lastModified are non-null primitives and are always written as numbers.
        intAdapter.toJson(writer, value_.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value_.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value_.updatedBy)
        writer.name("created_at")
        nullableLongAdapter.toJson(writer, value_.createdAt)
        writer.name("updated_at")
        // Last key; endObject below closes the object and fails if a name was left without a
        // value.
        nullableLongAdapter.toJson(writer, value_.updatedAt)
        writer.endObject()
    }
}
