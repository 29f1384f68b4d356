/*
 * Reads and writes TieringRules as a JSON object with one "currencyRules" key, passing the map
 * contents to a Moshi map adapter. While reading, a bit mask records whether that key appeared,
 * and unknown keys are skipped. If the key was present the plain constructor is used. Otherwise a
 * mask-taking constructor is looked up reflectively once, cached, and called so the empty-map
 * default applies.
 */
package net.lorsavia.zw.wiiva.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TieringRulesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TieringRules>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currencyRules")

  private val mapOfStringCurrencyTieringRuleAdapter: JsonAdapter<Map<String, CurrencyTieringRule>>
      = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      CurrencyTieringRule::class.java), emptySet(), "currencyRules")

  /**
   * Volatile so a constructor cached by one thread is visible to threads reading it later.
   */
  @Volatile
  private var constructorRef: Constructor<TieringRules>? = null

  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("TieringRules").append(')')
  }

  public override fun fromJson(reader: JsonReader): TieringRules {
    var currencyRules: Map<String, CurrencyTieringRule>? = null
    // All bits start set; clearing bit 0 marks currencyRules as read, so -1 at the end means the
    // key was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          currencyRules = mapOfStringCurrencyTieringRuleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencyRules", "currencyRules", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when bit 0 was cleared, that is, the key appeared with a non-null value.
    if (mask0 == 0xfffffffe.toInt()) {
      return TieringRules(
          currencyRules = currencyRules as Map<String, CurrencyTieringRule>
      )
    } else {
      // Missing fields fall back to the defaults of the synthetic constructor.
      val localConstructor: Constructor<TieringRules> = this.constructorRef
          ?: TieringRules::class.java.getDeclaredConstructor(Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes null for the absent map with mask -1 so the constructor substitutes emptyMap(); the
      // last argument fills the marker parameter.
      return localConstructor.newInstance(
          currencyRules,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: TieringRules?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currencyRules")
    mapOfStringCurrencyTieringRuleAdapter.toJson(writer, value_.currencyRules)
    writer.endObject()
  }
}
