package net.lorsavia.zw.wiiva.data.dto.response.integrations.salesintellect

import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true pairs this class with SalesIntellectLineModifierDtoJsonAdapter. Every
 * field is a required, non-null String.
 */
@JsonClass(generateAdapter = true)
/**
 * Represents a modifier on an order line on Sales Intellect.*/

data class SalesIntellectLineModifierDto (

    /**
     * Identifier for the LineModifier.*/
    val id: String,

    /**
     * Code of this modifier.*/
    val modifier_code: String,

    /**
     * Quantity of this modifier.*/
    val quantity: String,

    /**
     * Amount charged for this modifier.*/
    val money_amount: String,

) {
}
