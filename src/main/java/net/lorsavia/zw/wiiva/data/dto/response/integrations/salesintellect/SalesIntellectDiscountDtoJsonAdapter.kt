/*
 * Converts SalesIntellectDiscountDto to and from a JSON object keyed by its five snake_case field
 * names. Reading matches keys through a prebuilt options table, holds values in nullable locals,
 * and builds the object only after the whole object is read, so key order does not matter. Writing
 * always emits all five keys in declaration order. One shared String adapter from the Moshi
 * instance handles every value.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SalesIntellectDiscountDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SalesIntellectDiscountDto>() {
    /**
     * The position of each name here fixes the index selectName returns below; reordering these
     * names without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan_id", "plan_name", "discount_type",
            "discount_value", "money_amount")

    /**
     * One String adapter serves all five fields, since each is a plain String with no qualifier
     * annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "plan_id")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SalesIntellectDiscountDto").append(')')
    }

    override fun fromJson(reader: JsonReader): SalesIntellectDiscountDto {
        var plan_id: String? = null
        var plan_name: String? = null
        var discount_type: String? = null
        var discount_value: String? = null
        var money_amount: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, naming the key; an absent key is
                // caught later by missingProperty.
                0 -> plan_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_id", "plan_id",
                        reader)
                1 -> plan_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan_name", "plan_name",
                        reader)
                2 -> discount_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount_type",
                        "discount_type", reader)
                3 -> discount_value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount_value",
                        "discount_value", reader)
                4 -> money_amount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("money_amount",
                        "money_amount", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key repeats, the last value read wins. Example: {"plan_id":"7"} with the other four
        // keys absent fails on plan_name, the first missing property checked.
        return SalesIntellectDiscountDto(
                plan_id = plan_id ?: throw Util.missingProperty("plan_id", "plan_id", reader),
                plan_name = plan_name ?: throw Util.missingProperty("plan_name", "plan_name", reader),
                discount_type = discount_type ?: throw Util.missingProperty("discount_type", "discount_type", reader),
                discount_value = discount_value ?: throw Util.missingProperty("discount_value", "discount_value",
                        reader),
                money_amount = money_amount ?: throw Util.missingProperty("money_amount", "money_amount", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SalesIntellectDiscountDto?) {
        // Null is rejected rather than written as JSON null; callers that must write null wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan_id")
        stringAdapter.toJson(writer, value_.plan_id)
        writer.name("plan_name")
        stringAdapter.toJson(writer, value_.plan_name)
        writer.name("discount_type")
        stringAdapter.toJson(writer, value_.discount_type)
        writer.name("discount_value")
        stringAdapter.toJson(writer, value_.discount_value)
        writer.name("money_amount")
        stringAdapter.toJson(writer, value_.money_amount)
        writer.endObject()
    }
}
