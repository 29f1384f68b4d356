/*
 * Converts BalanceTransactionDto values to and from JSON objects with snake_case keys, using
 * Moshi's streaming reader and writer. fromJson matches each key against a fixed option list and
 * reads its value through one of six shared per-type adapters. It rejects nulls and absences in
 * required fields, then builds the DTO. It uses the primary constructor, or a reflectively found
 * defaults constructor cached in constructorRef when created_at was not seen. toJson writes the
 * same sixteen keys in the same order, and the cached constructor is the only state kept between
 * calls.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi is only used by the field initialisers to obtain the delegate adapters; it is not kept as
 * a property.
 */
class BalanceTransactionDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceTransactionDto>() {
    /**
     * Index order here is what selectName returns in fromJson: 0 is uuid through 15 for
     * created_at. Reordering this list means renumbering the when branches and the mask bit used
     * for created_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "transaction_type",
        "balance_account_uuid", "amount", "currency", "reference_number", "receipt_uuid",
        "description", "processed_at", "organisation_id", "device_uuid", "cursor", "version",
        "last_modified", "updated_by", "created_at")

    /**
     * One adapter per Kotlin type is shared by every field of that type. The name argument is just
     * the first property requested, so stringAdapter also reads transaction_type,
     * balance_account_uuid and currency.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uuid")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "amount")

    /**
     * Nullable counterpart for optional strings: a JSON null, or a key that never appears, leaves
     * the property null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "referenceNumber")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "processedAt")

    /**
     * Uses the boxed Long type so cursor can carry null, unlike longAdapter, which serves
     * processed_at and last_modified.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "cursor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "version")

    /**
     * Lazily resolved defaults constructor, needed only when created_at is absent. Volatile makes
     * a stored value visible to other threads, while concurrent first calls may each look it up
     * and the last write wins.
     */
    @Volatile
    private var constructorRef: Constructor<BalanceTransactionDto>? = null

    /**
     * A capacity of 43 equals the result length: 21 characters for the prefix, 21 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("BalanceTransactionDto").append(')')
    }

    /**
     * Throws the JsonDataException built by Util in two cases: unexpectedNull when a required key
     * holds null, and missingProperty when a required key never appeared.
     */
    override fun fromJson(reader: JsonReader): BalanceTransactionDto {
        // Locals start null, so after the loop a null required value means its key was absent; for
        // a duplicated key the last value read wins.
        var uuid: String? = null
        var transactionType: String? = null
        var balanceAccountUuid: String? = null
        var amount: Double? = null
        var currency: String? = null
        var referenceNumber: String? = null
        var receiptUuid: String? = null
        var description: String? = null
        var processedAt: Long? = null
        var organisationId: String? = null
        var deviceUuid: String? = null
        var cursor: Long? = null
        var version: Int? = null
        var lastModified: Long? = null
        var updatedBy: String? = null
        var createdAt: String? = null
        // Bit mask of constructor parameters that should take their default value. All bits start
        // set, and only bit 15, for created_at, is ever cleared.
        var mask2 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the index into options, or -1 for a key not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes both the unknown name and its whole value so the reader is
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // For a required field, an explicit JSON null fails here at once with the
                    // reader's path, rather than at the missing-property check.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid", reader)
                }

                1 -> {
                    transactionType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("transactionType", "transaction_type", reader)
                }

                2 -> {
                    balanceAccountUuid = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("balanceAccountUuid", "balance_account_uuid",
                        reader)
                }

                3 -> {
                    amount = doubleAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("amount", "amount", reader)
                }

                4 -> {
                    currency = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("currency", "currency", reader)
                }

                5 -> {
                    referenceNumber = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    receiptUuid = nullableStringAdapter.fromJson(reader)
                }

                7 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }

                8 -> {
                    processedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "processedAt", "processed_at", reader)
                }

                9 -> {
                    organisationId = nullableStringAdapter.fromJson(reader)
                }

                // The JSON key device_uuid maps to the DTO property deviceUUID in both directions.
                10 -> deviceUuid = nullableStringAdapter.fromJson(reader)
                // cursor accepts null or absence; it is passed on as null.
                11 -> cursor = nullableLongAdapter.fromJson(reader)
                12 -> {
                    version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                }

                13 -> {
                    lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lastModified", "last_modified", reader)
                }

                14 -> updatedBy = nullableStringAdapter.fromJson(reader)
                15 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    // -32769 is the inverse of 1 shl 15, meaning all bits except bit 15. After
                    // this line mask2 equals -32769 whether created_at held a string or null.
                    mask2 = mask2 and -32769
                }
            }
        }
        reader.endObject()
        // Only the created_at bit is tracked, so this equality holds exactly when that key was
        // read. In that case the plain constructor receives createdAt directly, including an
        // explicit null.
        if (mask2 == -32769) {
            return BalanceTransactionDto(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                transactionType = transactionType ?:
                        throw Util.missingProperty("transactionType", "transaction_type", reader),
                balanceAccountUuid = balanceAccountUuid ?:
                        throw Util.missingProperty("balanceAccountUuid", "balance_account_uuid", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                referenceNumber = referenceNumber,
                receiptUuid = receiptUuid,
                description = description,
                processedAt = processedAt ?:
                        throw Util.missingProperty("processedAt", "processed_at", reader),
                organisationId = organisationId,
                deviceUUID = deviceUuid,
                cursor = cursor,
                version = version ?: throw Util.missingProperty("version", "version", reader),
                lastModified = lastModified ?:
                        throw Util.missingProperty("lastModified", "last_modified", reader),
                updatedBy = updatedBy,
                createdAt = createdAt
            )
        } else {
            // created_at was absent: use the synthetic constructor so its default value applies
            var localConstructor = this.constructorRef
            // The parameter list mirrors the DTO constructor: primitive classes for the non-null
            // Double, Long and Int values, and the boxed Long for cursor. It ends with the Int
            // mask and the marker parameter that Kotlin appends to its defaults constructor.
            if (localConstructor == null) {
                localConstructor = BalanceTransactionDto::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    String::class.java, String::class.java, Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Caching lets later reads without created_at skip the reflective lookup.
                this.constructorRef = localConstructor
            }
            // Arguments follow the lookup order. mask2 is still -1, so bit 15 is set and the DTO's
            // default for createdAt applies, and the trailing null fills the marker slot. Required
            // fields are checked in declaration order, so the first missing one is reported.
            return localConstructor.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                transactionType ?: throw Util.missingProperty("transactionType", "transaction_type", reader),
                balanceAccountUuid ?: throw Util.missingProperty("balanceAccountUuid", "balance_account_uuid", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                referenceNumber,
                receiptUuid,
                description,
                processedAt ?: throw Util.missingProperty("processedAt", "processed_at", reader),
                organisationId,
                deviceUuid,
                cursor,
                version ?: throw Util.missingProperty("version", "version", reader),
                lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
                updatedBy,
                createdAt,
                mask2,
                null
            )
        }
    }

    /**
     * Every call writes all sixteen keys in a fixed order. A null value is rejected outright, so
     * nullable output needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BalanceTransactionDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("transaction_type")
        stringAdapter.toJson(writer, value.transactionType)
        writer.name("balance_account_uuid")
        stringAdapter.toJson(writer, value.balanceAccountUuid)
        writer.name("amount")
        doubleAdapter.toJson(writer, value.amount)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("reference_number")
        // Optional values go through as possibly null; whether the key then appears with null
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.referenceNumber)
        writer.name("receipt_uuid")
        nullableStringAdapter.toJson(writer, value.receiptUuid)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("processed_at")
        longAdapter.toJson(writer, value.processedAt)
        writer.name("organisation_id")
        nullableStringAdapter.toJson(writer, value.organisationId)
        writer.name("device_uuid")
        // Reads deviceUUID but writes the key device_uuid, the same name fromJson matches.
        nullableStringAdapter.toJson(writer, value.deviceUUID)
        writer.name("cursor")
        nullableLongAdapter.toJson(writer, value.cursor)
        writer.name("version")
        intAdapter.toJson(writer, value.version)
        writer.name("last_modified")
        longAdapter.toJson(writer, value.lastModified)
        writer.name("updated_by")
        nullableStringAdapter.toJson(writer, value.updatedBy)
        writer.name("created_at")
        nullableStringAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
