/*
 * Converts GetStatusResponseDto to and from a JSON object through Moshi, using delegate adapters
 * resolved once from the given Moshi instance. fromJson collects fields into local variables while
 * walking the object, then checks the two required fields before building the DTO. toJson writes
 * all ten keys in a fixed order. When a property is added or renamed, the key table, the when
 * branches and the DTO constructor call must change together.
 */
package net.lorsavia.zw.wiiva.data.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated-style Moshi adapter for [GetStatusResponseDto]; only operationId and fiscalDayStatus are required.
 */
class GetStatusResponseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetStatusResponseDto>() {

    /**
     * selectName matches incoming keys against this table, and each key's position is the index
     * the when in fromJson branches on. Inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "operationID",
            "fiscalDayStatus",
            "fiscalDayReconciliationMode",
            "fiscalDayServerSignature",
            "fiscalDayClosed",
            "fiscalDayCounter",
            "lastReceiptGlobalNo",
            "lastFiscalDayNo",
            "fiscalDayClosingErrorCode",
            "fiscalDayDocumentQuantities",
        )

    /**
     * Shared by operationId and fiscalDayStatus, and fromJson treats a null result from it as an
     * error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "operationId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "fiscalDayReconciliationMode")

    private val nullableSignatureDataExDtoAdapter: JsonAdapter<SignatureDataExDto?> =
        moshi.adapter(SignatureDataExDto::class.java, emptySet(), "fiscalDayServerSignature")

    /**
     * Generics are erased at runtime, so Types.newParameterizedType rebuilds
     * List<FiscalDayCounterDto> to let Moshi find the element adapter.
     */
    private val nullableListOfFiscalDayCounterDtoAdapter:
        JsonAdapter<List<FiscalDayCounterDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FiscalDayCounterDto::class.java),
            emptySet(),
            "fiscalDayCounter",
        )

    /**
     * The boxed Integer type is requested so that a JSON null can come back as null.
     * lastReceiptGlobalNo and lastFiscalDayNo share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lastReceiptGlobalNo")

    private val nullableListOfFiscalDayDocumentQuantityDtoAdapter:
        JsonAdapter<List<FiscalDayDocumentQuantityDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FiscalDayDocumentQuantityDto::class.java),
            emptySet(),
            "fiscalDayDocumentQuantities",
        )

    /**
     * The capacity of 42 equals the output length: 21 characters of prefix, 20 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("GetStatusResponseDto").append(')')
        }

    override fun fromJson(reader: JsonReader): GetStatusResponseDto {
        reader.beginObject()

        // Every property starts as null so that absent keys can be detected after the loop, but
        // only the two required ones are checked.
        var operationId: String? = null
        var fiscalDayStatus: String? = null
        var fiscalDayReconciliationMode: String? = null
        var fiscalDayServerSignature: SignatureDataExDto? = null
        var fiscalDayClosed: String? = null
        var fiscalDayCounter: List<FiscalDayCounterDto>? = null
        var lastReceiptGlobalNo: Int? = null
        var lastFiscalDayNo: Int? = null
        var fiscalDayClosingErrorCode: String? = null
        var fiscalDayDocumentQuantities: List<FiscalDayDocumentQuantityDto>? = null

        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not in the table. If
            // a key is repeated, it is read again and the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here at once, at the reader's
                // current path, before the missing-property check runs.
                0 -> {
                    operationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("operationId", "operationID", reader)
                }
                1 -> {
                    fiscalDayStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fiscalDayStatus", "fiscalDayStatus", reader)
                }
                // For optional keys, an absent key and a JSON null both leave the field null.
                2 -> fiscalDayReconciliationMode = nullableStringAdapter.fromJson(reader)
                3 -> fiscalDayServerSignature = nullableSignatureDataExDtoAdapter.fromJson(reader)
                4 -> fiscalDayClosed = nullableStringAdapter.fromJson(reader)
                5 -> fiscalDayCounter = nullableListOfFiscalDayCounterDtoAdapter.fromJson(reader)
                6 -> lastReceiptGlobalNo = nullableIntAdapter.fromJson(reader)
                7 -> lastFiscalDayNo = nullableIntAdapter.fromJson(reader)
                8 -> fiscalDayClosingErrorCode = nullableStringAdapter.fromJson(reader)
                9 -> fiscalDayDocumentQuantities =
                    nullableListOfFiscalDayDocumentQuantityDtoAdapter.fromJson(reader)
                -1 -> {
                    // For an unknown key, selectName leaves the name unconsumed, so the name is
                    // skipped before its value and the key is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required key that never appears throws a missing-property error. For example, an
        // object holding only fiscalDayStatus fails on operationId.
        val missingOperationId =
            if (operationId == null) {
                throw Util.missingProperty("operationId", "operationID", reader)
            } else {
                operationId
            }
        val missingFiscalDayStatus =
            if (fiscalDayStatus == null) {
                throw Util.missingProperty("fiscalDayStatus", "fiscalDayStatus", reader)
            } else {
                fiscalDayStatus
            }

        return GetStatusResponseDto(
            operationId = missingOperationId,
            fiscalDayStatus = missingFiscalDayStatus,
            fiscalDayReconciliationMode = fiscalDayReconciliationMode,
            fiscalDayServerSignature = fiscalDayServerSignature,
            fiscalDayClosed = fiscalDayClosed,
            fiscalDayCounter = fiscalDayCounter,
            lastReceiptGlobalNo = lastReceiptGlobalNo,
            lastFiscalDayNo = lastFiscalDayNo,
            fiscalDayClosingErrorCode = fiscalDayClosingErrorCode,
            fiscalDayDocumentQuantities = fiscalDayDocumentQuantities,
        )
    }

    override fun toJson(writer: JsonWriter, value: GetStatusResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and each optional property goes through
        // its nullable adapter even when null. The writer's serializeNulls setting then decides
        // whether that key appears as null or is dropped.
        writer.beginObject()
        writer.name("operationID")
        stringAdapter.toJson(writer, value.operationId)
        writer.name("fiscalDayStatus")
        stringAdapter.toJson(writer, value.fiscalDayStatus)
        writer.name("fiscalDayReconciliationMode")
        nullableStringAdapter.toJson(writer, value.fiscalDayReconciliationMode)
        writer.name("fiscalDayServerSignature")
        nullableSignatureDataExDtoAdapter.toJson(writer, value.fiscalDayServerSignature)
        writer.name("fiscalDayClosed")
        nullableStringAdapter.toJson(writer, value.fiscalDayClosed)
        writer.name("fiscalDayCounter")
        nullableListOfFiscalDayCounterDtoAdapter.toJson(writer, value.fiscalDayCounter)
        writer.name("lastReceiptGlobalNo")
        nullableIntAdapter.toJson(writer, value.lastReceiptGlobalNo)
        writer.name("lastFiscalDayNo")
        nullableIntAdapter.toJson(writer, value.lastFiscalDayNo)
        writer.name("fiscalDayClosingErrorCode")
        nullableStringAdapter.toJson(writer, value.fiscalDayClosingErrorCode)
        writer.name("fiscalDayDocumentQuantities")
        nullableListOfFiscalDayDocumentQuantityDtoAdapter.toJson(writer, value.fiscalDayDocumentQuantities)
        writer.endObject()
    }
}
