/*
 * Converts SalesIntellectLineProductDto to and from a JSON object with fifteen keys that match its
 * property names. The String, Int, Double and two list adapters are fetched from the Moshi
 * instance once, at construction, and reused on every call. fromJson matches each key against a
 * precomputed options table and keeps the values in nullable locals. It builds the DTO only after
 * the object closes, so a missing key or an explicit null for any field makes the read fail.
 * toJson writes all fifteen keys in one fixed order, handing each value to the matching child
 * adapter.
 */
package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * All child adapters are requested from moshi while this adapter is being built, so a failed
 * lookup surfaces at construction rather than at the first parse.
 */
class SalesIntellectLineProductDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SalesIntellectLineProductDto>() {

    /**
     * A key's position in this list is the index that selectName returns, so the order must stay
     * in step with the numbered branches in fromJson. For example, inserting a new key before
     * quantity would move quantity to index 6 and send its value into the price branch.
     */
    private val options = JsonReader.Options.of(
        "product_id",
        "product_code",
        "product_name",
        "category_id",
        "category_name",
        "quantity",
        "price",
        "gross_total_money",
        "total_discount",
        "total_money",
        "cost",
        "cost_total",
        "line_note",
        "line_taxes",
        "line_modifiers"
    )

    /**
     * One String adapter serves all six string fields. The trailing name only labels the field in
     * lookup errors and does not tie the adapter to product_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "product_id"
    )

    /**
     * Used only for quantity. A non-integral number such as 2.5 makes the read fail rather than
     * being truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "quantity"
    )

    /**
     * Shared by the six money and cost fields, price through cost_total.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.java,
        emptySet(),
        "price"
    )

    /**
     * Reads and writes a JSON array, passing each element through the adapter for
     * SalesIntellectLineTaxDto. The modifier list below works the same way for its own element
     * type.
     */
    private val lineTaxesAdapter = moshi.adapter<List<SalesIntellectLineTaxDto>>(
        Types.newParameterizedType(List::class.java, SalesIntellectLineTaxDto::class.java),
        emptySet(),
        "line_taxes"
    )

    private val lineModifiersAdapter = moshi.adapter<List<SalesIntellectLineModifierDto>>(
        Types.newParameterizedType(List::class.java, SalesIntellectLineModifierDto::class.java),
        emptySet(),
        "line_modifiers"
    )

    /**
     * Keys may arrive in any order and unknown keys are skipped. A repeated key keeps its last
     * value because each branch simply reassigns. A JSON null in place of the whole object makes
     * beginObject throw, so this method never returns null.
     */
    override fun fromJson(reader: JsonReader): SalesIntellectLineProductDto? {
        // Each local starts as null, meaning "not seen yet". The checks at construction below turn
        // any local that is still null into a missing-property error.
        var productId: String? = null
        var productCode: String? = null
        var productName: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var quantity: Int? = null
        var price: Double? = null
        var grossTotalMoney: Double? = null
        var totalDiscount: Double? = null
        var totalMoney: Double? = null
        var cost: Double? = null
        var costTotal: Double? = null
        var lineNote: String? = null
        var lineTaxes: List<SalesIntellectLineTaxDto>? = null
        var lineModifiers: List<SalesIntellectLineModifierDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched key in options, or -1 for a key that is not listed.
            val name = reader.selectName(options)
            when (name) {
                -1 -> {
                    // Consumes the unmatched key and then its whole value, including any nested
                    // object or array, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but holds JSON null fails here through unexpectedNull,
                    // naming the field and the reader path. This error is distinct from the
                    // missing-key error raised after the loop, and every branch below follows the
                    // same pattern.
                    productId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("product_id", "product_id", reader)
                }

                1 -> {
                    productCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("product_code", "product_code", reader)
                }

                2 -> {
                    productName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("product_name", "product_name", reader)
                }

                3 -> {
                    categoryId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("category_id", "category_id", reader)
                }

                4 -> {
                    categoryName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("category_name", "category_name", reader)
                }

                5 -> {
                    quantity =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("quantity", "quantity", reader)
                }

                6 -> {
                    price =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("price", "price", reader)
                }

                7 -> {
                    grossTotalMoney =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gross_total_money", "gross_total_money", reader)
                }

                8 -> {
                    totalDiscount =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total_discount", "total_discount", reader)
                }

                9 -> {
                    totalMoney =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("total_money", "total_money", reader)
                }

                10 -> {
                    cost =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cost", "cost", reader)
                }

                11 -> {
                    costTotal =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cost_total", "cost_total", reader)
                }

                12 -> {
                    lineNote =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("line_note", "line_note", reader)
                }

                13 -> {
                    // Only a null for the whole array is rejected here. An empty array is accepted
                    // and yields an empty list.
                    lineTaxes =
                        lineTaxesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("line_taxes", "line_taxes", reader)
                }

                14 -> {
                    lineModifiers =
                        lineModifiersAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("line_modifiers", "line_modifiers", reader)
                }
            }
        }
        // This runs before the required-field checks, so the reader is already past the object
        // when a missing-property error is thrown.
        reader.endObject()

        // The required fields are checked in declaration order, so when several keys are absent
        // the error names the first. For example, if both price and cost are missing, the error
        // reports price.
        return SalesIntellectLineProductDto(
            product_id = productId
                ?: throw Util.missingProperty("product_id", "product_id", reader),
            product_code = productCode
                ?: throw Util.missingProperty("product_code", "product_code", reader),
            product_name = productName
                ?: throw Util.missingProperty("product_name", "product_name", reader),
            category_id = categoryId
                ?: throw Util.missingProperty("category_id", "category_id", reader),
            category_name = categoryName
                ?: throw Util.missingProperty("category_name", "category_name", reader),
            quantity = quantity
                ?: throw Util.missingProperty("quantity", "quantity", reader),
            price = price
                ?: throw Util.missingProperty("price", "price", reader),
            gross_total_money = grossTotalMoney
                ?: throw Util.missingProperty("gross_total_money", "gross_total_money", reader),
            total_discount = totalDiscount
                ?: throw Util.missingProperty("total_discount", "total_discount", reader),
            total_money = totalMoney
                ?: throw Util.missingProperty("total_money", "total_money", reader),
            cost = cost
                ?: throw Util.missingProperty("cost", "cost", reader),
            cost_total = costTotal
                ?: throw Util.missingProperty("cost_total", "cost_total", reader),
            line_note = lineNote
                ?: throw Util.missingProperty("line_note", "line_note", reader),
            line_taxes = lineTaxes
                ?: throw Util.missingProperty("line_taxes", "line_taxes", reader),
            line_modifiers = lineModifiers
                ?: throw Util.missingProperty("line_modifiers", "line_modifiers", reader)
        )
    }

    /**
     * A null DTO is rejected outright, so callers that may pass null need the nullSafe() wrapper
     * named in the message.
     */
    override fun toJson(writer: JsonWriter, value_: SalesIntellectLineProductDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every field is always emitted, including
        // an empty line_note or empty lists.
        writer.beginObject()
        writer.name("product_id"); stringAdapter.toJson(writer, value_.product_id)
        writer.name("product_code"); stringAdapter.toJson(writer, value_.product_code)
        writer.name("product_name"); stringAdapter.toJson(writer, value_.product_name)
        writer.name("category_id"); stringAdapter.toJson(writer, value_.category_id)
        writer.name("category_name"); stringAdapter.toJson(writer, value_.category_name)
        writer.name("quantity"); intAdapter.toJson(writer, value_.quantity)
        // Moshi's writer rejects NaN or infinite doubles unless it is lenient, so a non-finite
        // price or total makes the write fail.
        writer.name("price"); doubleAdapter.toJson(writer, value_.price)
        writer.name("gross_total_money"); doubleAdapter.toJson(writer, value_.gross_total_money)
        writer.name("total_discount"); doubleAdapter.toJson(writer, value_.total_discount)
        writer.name("total_money"); doubleAdapter.toJson(writer, value_.total_money)
        writer.name("cost"); doubleAdapter.toJson(writer, value_.cost)
        writer.name("cost_total"); doubleAdapter.toJson(writer, value_.cost_total)
        writer.name("line_note"); stringAdapter.toJson(writer, value_.line_note)
        // The nested lists go through their own adapters, each writing a JSON array of the element
        // DTOs.
        writer.name("line_taxes")
        lineTaxesAdapter.toJson(writer, value_.line_taxes)
        writer.name("line_modifiers")
        lineModifiersAdapter.toJson(writer, value_.line_modifiers)
        writer.endObject()
    }

    /**
     * Fixed label that identifies this adapter when it is printed, for example in debugging
     * output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(SalesIntellectLineProductDto)"
}
