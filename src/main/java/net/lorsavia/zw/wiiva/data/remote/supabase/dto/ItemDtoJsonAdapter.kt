/*
 * Converts ItemDto to and from JSON objects with snake_case keys through Moshi. fromJson reads
 * each key into a local variable, matching keys by their position in a fixed name table. It then
 * checks the required values and builds ItemDto in one of two ways. If the three keys that have
 * constructor defaults all appeared, it calls the plain constructor. Otherwise it calls ItemDto's
 * defaults-aware constructor, found by reflection. toJson writes every property back under the
 * same keys and in the same order, and the delegate adapters resolved once from moshi serve both
 * directions.
 */
package net.lorsavia.zw.wiiva.data.remote.supabase.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The instance keeps only its delegate adapters and one cached constructor, so it can be reused
 * for any number of reads and writes. moshi is consulted only while the fields below are
 * initialised.
 */
public class ItemDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ItemDto>() {
  /**
   * Each name's position here is the number selectName returns, and fromJson's branches are keyed
   * by those numbers. Inserting, removing or reordering a name therefore moves every later branch
   * onto the wrong property; for example "prices" is index 40 and must stay matched with branch
   * 40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "variant_id", "item_id",
      "organisation_id", "device_uuid", "receipt_line_type", "receipt_line_hs_code",
      "receipt_line_name", "receipt_line_price", "tax_code", "tax_percent", "tax_id", "handle",
      "description", "reference_id", "category_id", "track_stock", "sold_by_weight",
      "is_composite", "use_production", "components_json", "primary_supplier_id", "tax_ids_json",
      "modifiers_ids_json", "form", "color", "image_url", "option1_name", "option2_name",
      "option3_name", "option1_value", "option2_value", "option3_value", "barcode", "sku",
      "reference_variant_id", "cost", "purchase_cost", "default_pricing_type", "default_price",
      "prices", "stores_json", "deleted_at", "cursor", "version", "last_modified", "updated_by",
      "created_at", "updated_at")

  /**
   * Non-null String adapter, used only for uuid and receipt_line_name. The last argument is the
   * name Moshi reports if no adapter for the type can be found.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uuid")

  /**
   * Shared by every optional text key; a JSON null comes back as Kotlin null and is stored
   * unchanged.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "variantId")

  /**
   * javaObjectType requests the boxed Double, so JSON null can be returned as null; the nullable
   * Int and Long adapters below follow the same rule.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "receiptLinePrice")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "taxId")

  /**
   * Boolean::class.java is the primitive type, and this adapter serves only the four required
   * flags, none of which accepts null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "trackStock")

  /**
   * The element type is PriceEntryDto, so each array entry is handled by whatever adapter Moshi
   * holds for that class.
   */
  private val listOfPriceEntryDtoAdapter: JsonAdapter<List<PriceEntryDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PriceEntryDto::class.java), emptySet(), "prices")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "deletedAt")

  /**
   * Primitive int and long adapters are used only for version and last_modified, the two required
   * numeric keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "version")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "lastModified")

  @Volatile
  private var constructorRef: Constructor<ItemDto>? = null

  /**
   * The builder capacity of 29 equals the 21 + 7 + 1 characters of the three appended pieces.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ItemDto").append(')') }

  /**
   * Keys may arrive in any order, and a repeated key overwrites the earlier value because each
   * branch simply reassigns its local. An explicit null on a required key fails at once. A missing
   * required key is reported only after the whole object has been consumed.
   */
  override fun fromJson(reader: JsonReader): ItemDto {
    // null in these locals means "key not seen". For non-nullable properties, a null can survive
    // only when the key was absent, which is what the missingProperty checks rely on.
    var uuid: String? = null
    var variantId: String? = null
    var itemId: String? = null
    var organisationId: String? = null
    var deviceUuid: String? = null
    var receiptLineType: String? = null
    var receiptLineHSCode: String? = null
    var receiptLineName: String? = null
    var receiptLinePrice: Double? = null
    var taxCode: String? = null
    var taxPercent: Double? = null
    var taxId: Int? = null
    var handle: String? = null
    var description: String? = null
    var referenceId: String? = null
    var categoryId: String? = null
    var trackStock: Boolean? = null
    var soldByWeight: Boolean? = null
    var isComposite: Boolean? = null
    var useProduction: Boolean? = null
    var componentsJson: String? = null
    var primarySupplierId: String? = null
    var taxIdsJson: String? = null
    var modifiersIdsJson: String? = null
    var form: String? = null
    var color: String? = null
    var imageUrl: String? = null
    var option1Name: String? = null
    var option2Name: String? = null
    var option3Name: String? = null
    var option1Value: String? = null
    var option2Value: String? = null
    var option3Value: String? = null
    var barcode: String? = null
    var sku: String? = null
    var referenceVariantId: String? = null
    var cost: Double? = null
    var purchaseCost: Double? = null
    var defaultPricingType: String? = null
    var defaultPrice: Double? = null
    var prices: List<PriceEntryDto>? = null
    var storesJson: String? = null
    var deletedAt: Long? = null
    var cursor: Long? = null
    var version: Int? = null
    var lastModified: Long? = null
    var updatedBy: String? = null
    var createdAt: Long? = null
    var updatedAt: Long? = null
    // Holds one bit per constructor parameter from index 32 upward, all set at the start. A bit is
    // cleared when its key is read, and any bit still set tells the defaults constructor to use
    // that property's default. Bits 8, 15 and 16 belong to prices (index 40), created_at (47) and
    // updated_at (48).
    var mask0 = -1
    // beginObject fails unless the next token opens an object, so an array or primitive here is
    // rejected before any field is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the current key against the options table and returns its index, or -1
      // if the key is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value unread, so the value is skipped too,
          // keeping the reader aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          // A present-but-null uuid fails here with an error naming both the Kotlin property and
          // the JSON key.
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
        }
        1 -> {
          variantId = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          itemId = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          organisationId = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          deviceUuid = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          receiptLineType = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          receiptLineHSCode = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          // receipt_line_name is the second required text key; unlike the optional text keys, it
          // goes through the non-null String adapter.
          receiptLineName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("receiptLineName", "receipt_line_name", reader)
        }
        8 -> {
          receiptLinePrice = nullableDoubleAdapter.fromJson(reader)
        }
        9 -> {
          taxCode = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          taxPercent = nullableDoubleAdapter.fromJson(reader)
        }
        11 -> {
          taxId = nullableIntAdapter.fromJson(reader)
        }
        12 -> {
          handle = nullableStringAdapter.fromJson(reader)
        }
        13 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          referenceId = nullableStringAdapter.fromJson(reader)
        }
        15 -> {
          categoryId = nullableStringAdapter.fromJson(reader)
        }
        16 -> {
          // A JSON null for any of these four flags ends parsing with a JsonDataException rather
          // than leaving the flag unset.
          trackStock = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackStock", "track_stock", reader)
        }
        17 -> {
          soldByWeight = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("soldByWeight", "sold_by_weight", reader)
        }
        18 -> {
          isComposite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isComposite", "is_composite", reader)
        }
        19 -> {
          useProduction = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useProduction", "use_production", reader)
        }
        20 -> {
          componentsJson = nullableStringAdapter.fromJson(reader)
        }
        21 -> {
          primarySupplierId = nullableStringAdapter.fromJson(reader)
        }
        22 -> {
          taxIdsJson = nullableStringAdapter.fromJson(reader)
        }
        23 -> {
          modifiersIdsJson = nullableStringAdapter.fromJson(reader)
        }
        24 -> {
          form = nullableStringAdapter.fromJson(reader)
        }
        25 -> {
          color = nullableStringAdapter.fromJson(reader)
        }
        26 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        27 -> {
          option1Name = nullableStringAdapter.fromJson(reader)
        }
        28 -> {
          option2Name = nullableStringAdapter.fromJson(reader)
        }
        29 -> {
          option3Name = nullableStringAdapter.fromJson(reader)
        }
        30 -> {
          option1Value = nullableStringAdapter.fromJson(reader)
        }
        31 -> {
          option2Value = nullableStringAdapter.fromJson(reader)
        }
        32 -> {
          option3Value = nullableStringAdapter.fromJson(reader)
        }
        33 -> {
          barcode = nullableStringAdapter.fromJson(reader)
        }
        34 -> {
          sku = nullableStringAdapter.fromJson(reader)
        }
        35 -> {
          referenceVariantId = nullableStringAdapter.fromJson(reader)
        }
        36 -> {
          cost = nullableDoubleAdapter.fromJson(reader)
        }
        37 -> {
          purchaseCost = nullableDoubleAdapter.fromJson(reader)
        }
        38 -> {
          defaultPricingType = nullableStringAdapter.fromJson(reader)
        }
        39 -> {
          defaultPrice = nullableDoubleAdapter.fromJson(reader)
        }
        40 -> {
          // prices must be a non-null array; an empty array is accepted and overrides the default,
          // while null never does.
          prices = listOfPriceEntryDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prices", "prices", reader)
          // 0xfffffeff clears bit 8 (40 - 32), marking prices as supplied.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        41 -> {
          storesJson = nullableStringAdapter.fromJson(reader)
        }
        42 -> {
          deletedAt = nullableLongAdapter.fromJson(reader)
        }
        43 -> {
          cursor = nullableLongAdapter.fromJson(reader)
        }
        44 -> {
          // version and last_modified have no defaults, and their constructor slots are primitive,
          // so missing keys can only end in missingProperty.
          version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        }
        45 -> {
          lastModified = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastModified", "last_modified", reader)
        }
        46 -> {
          updatedBy = nullableStringAdapter.fromJson(reader)
        }
        47 -> {
          createdAt = nullableLongAdapter.fromJson(reader)
          // The bit is cleared even when created_at is JSON null, so an explicit null replaces the
          // constructor default with null, while an absent key keeps the default. 0xffff7fff
          // clears bit 15 (47 - 32).
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        48 -> {
          updatedAt = nullableLongAdapter.fromJson(reader)
          // The same rule applies to updated_at, using bit 16 (48 - 32).
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    // endObject expects the closing brace, which is next because the loop ran until hasNext
    // returned false.
    reader.endObject()
    // 0xfffe7eff is -1 with bits 8, 15 and 16 cleared, meaning prices, created_at and updated_at
    // were all present, so no default is needed. Here prices is non-null, because bit 8 is cleared
    // only after a non-null read, so the cast below cannot meet null. If created_at is absent,
    // mask0 is 0xfffefeff, and the reflective branch runs with bit 15 still set.
    if (mask0 == 0xfffe7eff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ItemDto(
        uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        variantId = variantId,
        itemId = itemId,
        organisationId = organisationId,
        deviceUuid = deviceUuid,
        receiptLineType = receiptLineType,
        receiptLineHSCode = receiptLineHSCode,
        receiptLineName = receiptLineName ?: throw Util.missingProperty("receiptLineName",
            "receipt_line_name", reader),
        receiptLinePrice = receiptLinePrice,
        taxCode = taxCode,
        taxPercent = taxPercent,
        taxId = taxId,
        handle = handle,
        description = description,
        referenceId = referenceId,
        categoryId = categoryId,
        trackStock = trackStock ?: throw Util.missingProperty("trackStock", "track_stock", reader),
        soldByWeight = soldByWeight ?: throw Util.missingProperty("soldByWeight", "sold_by_weight", reader),
        isComposite = isComposite ?: throw Util.missingProperty("isComposite", "is_composite", reader),
        useProduction = useProduction ?: throw Util.missingProperty("useProduction", "use_production", reader),
        componentsJson = componentsJson,
        primarySupplierId = primarySupplierId,
        taxIdsJson = taxIdsJson,
        modifiersIdsJson = modifiersIdsJson,
        form = form,
        color = color,
        imageUrl = imageUrl,
        option1Name = option1Name,
        option2Name = option2Name,
        option3Name = option3Name,
        option1Value = option1Value,
        option2Value = option2Value,
        option3Value = option3Value,
        barcode = barcode,
        sku = sku,
        referenceVariantId = referenceVariantId,
        cost = cost,
        purchaseCost = purchaseCost,
        defaultPricingType = defaultPricingType,
        defaultPrice = defaultPrice,
        prices = prices as List<PriceEntryDto>,
        storesJson = storesJson,
        deletedAt = deletedAt,
        cursor = cursor,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        lastModified = lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
        updatedBy = updatedBy,
        createdAt = createdAt,
        updatedAt = updatedAt
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which takes primitives for
      // parameters with defaults. This is necessary since absent primitive values can be null
      // in JSON.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          ItemDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
              Double::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, String::class.java, String::class.java, Boolean::class.java,
              Boolean::class.java, Boolean::class.java, Boolean::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
              Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
              List::class.java, String::class.java, Long::class.javaObjectType,
              Long::class.javaObjectType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Later reads reuse the stored constructor instead of looking it up again. The
              // parameter list must follow ItemDto's properties in order, then two int masks and
              // the marker, or getDeclaredConstructor throws NoSuchMethodException. version and
              // last_modified appear here as primitive int and long.
              this.constructorRef = it }
      // Arguments follow the same order as the lookup above, and the missingProperty checks run as
      // each argument is evaluated, before the constructor is invoked. An exception thrown inside
      // ItemDto's initialisation arrives wrapped in InvocationTargetException, unlike in the
      // direct branch.
      return localConstructor.newInstance(
        uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
        variantId,
        itemId,
        organisationId,
        deviceUuid,
        receiptLineType,
        receiptLineHSCode,
        receiptLineName ?: throw Util.missingProperty("receiptLineName", "receipt_line_name",
            reader),
        receiptLinePrice,
        taxCode,
        taxPercent,
        taxId,
        handle,
        description,
        referenceId,
        categoryId,
        trackStock ?: throw Util.missingProperty("trackStock", "track_stock", reader),
        soldByWeight ?: throw Util.missingProperty("soldByWeight", "sold_by_weight", reader),
        isComposite ?: throw Util.missingProperty("isComposite", "is_composite", reader),
        useProduction ?: throw Util.missingProperty("useProduction", "use_production", reader),
        componentsJson,
        primarySupplierId,
        taxIdsJson,
        modifiersIdsJson,
        form,
        color,
        imageUrl,
        option1Name,
        option2Name,
        option3Name,
        option1Value,
        option2Value,
        option3Value,
        barcode,
        sku,
        referenceVariantId,
        cost,
        purchaseCost,
        defaultPricingType,
        defaultPrice,
        prices,
        storesJson,
        deletedAt,
        cursor,
        version ?: throw Util.missingProperty("version", "version", reader),
        lastModified ?: throw Util.missingProperty("lastModified", "last_modified", reader),
        updatedBy,
        createdAt,
        updatedAt,
        // Mask for the first 32 parameters, none of which have defaults.
        -1,
        mask0,
        /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property of value_ under the keys fromJson accepts, so the output can be read
   * back. Whether a null property is written as null or dropped along with its key depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ItemDto?) {
    // Null properties are allowed, but the object itself may not be null; nothing is written
    // before the throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name written below is a literal and must stay identical to its entry in options, or
    // written JSON would no longer read back into the same property.
    writer.beginObject()
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.uuid)
    writer.name("variant_id")
    nullableStringAdapter.toJson(writer, value_.variantId)
    writer.name("item_id")
    nullableStringAdapter.toJson(writer, value_.itemId)
    writer.name("organisation_id")
    nullableStringAdapter.toJson(writer, value_.organisationId)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("receipt_line_type")
    nullableStringAdapter.toJson(writer, value_.receiptLineType)
    writer.name("receipt_line_hs_code")
    nullableStringAdapter.toJson(writer, value_.receiptLineHSCode)
    writer.name("receipt_line_name")
    // receiptLineName is non-null in ItemDto, so it uses the non-null String adapter, mirroring
    // the required check in fromJson.
    stringAdapter.toJson(writer, value_.receiptLineName)
    writer.name("receipt_line_price")
    nullableDoubleAdapter.toJson(writer, value_.receiptLinePrice)
    writer.name("tax_code")
    nullableStringAdapter.toJson(writer, value_.taxCode)
    writer.name("tax_percent")
    nullableDoubleAdapter.toJson(writer, value_.taxPercent)
    writer.name("tax_id")
    nullableIntAdapter.toJson(writer, value_.taxId)
    writer.name("handle")
    nullableStringAdapter.toJson(writer, value_.handle)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("reference_id")
    nullableStringAdapter.toJson(writer, value_.referenceId)
    writer.name("category_id")
    nullableStringAdapter.toJson(writer, value_.categoryId)
    writer.name("track_stock")
    // The four flags are written as JSON true or false through the primitive Boolean adapter and
    // are never null.
    booleanAdapter.toJson(writer, value_.trackStock)
    writer.name("sold_by_weight")
    booleanAdapter.toJson(writer, value_.soldByWeight)
    writer.name("is_composite")
    booleanAdapter.toJson(writer, value_.isComposite)
    writer.name("use_production")
    booleanAdapter.toJson(writer, value_.useProduction)
    writer.name("components_json")
    nullableStringAdapter.toJson(writer, value_.componentsJson)
    writer.name("primary_supplier_id")
    nullableStringAdapter.toJson(writer, value_.primarySupplierId)
    writer.name("tax_ids_json")
    nullableStringAdapter.toJson(writer, value_.taxIdsJson)
    writer.name("modifiers_ids_json")
    nullableStringAdapter.toJson(writer, value_.modifiersIdsJson)
    writer.name("form")
    nullableStringAdapter.toJson(writer, value_.form)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("option1_name")
    nullableStringAdapter.toJson(writer, value_.option1Name)
    writer.name("option2_name")
    nullableStringAdapter.toJson(writer, value_.option2Name)
    writer.name("option3_name")
    nullableStringAdapter.toJson(writer, value_.option3Name)
    writer.name("option1_value")
    nullableStringAdapter.toJson(writer, value_.option1Value)
    writer.name("option2_value")
    nullableStringAdapter.toJson(writer, value_.option2Value)
    writer.name("option3_value")
    nullableStringAdapter.toJson(writer, value_.option3Value)
    writer.name("barcode")
    nullableStringAdapter.toJson(writer, value_.barcode)
    writer.name("sku")
    nullableStringAdapter.toJson(writer, value_.sku)
    writer.name("reference_variant_id")
    nullableStringAdapter.toJson(writer, value_.referenceVariantId)
    writer.name("cost")
    nullableDoubleAdapter.toJson(writer, value_.cost)
    writer.name("purchase_cost")
    nullableDoubleAdapter.toJson(writer, value_.purchaseCost)
    writer.name("default_pricing_type")
    nullableStringAdapter.toJson(writer, value_.defaultPricingType)
    writer.name("default_price")
    nullableDoubleAdapter.toJson(writer, value_.defaultPrice)
    writer.name("prices")
    // Each PriceEntryDto is written by the adapter Moshi holds for that class, and an empty list
    // becomes an empty JSON array.
    listOfPriceEntryDtoAdapter.toJson(writer, value_.prices)
    writer.name("stores_json")
    nullableStringAdapter.toJson(writer, value_.storesJson)
    writer.name("deleted_at")
    nullableLongAdapter.toJson(writer, value_.deletedAt)
    writer.name("cursor")
    nullableLongAdapter.toJson(writer, value_.cursor)
    writer.name("version")
    // version and lastModified are primitive properties, so they are always written as numbers and
    // never omitted.
    intAdapter.toJson(writer, value_.version)
    writer.name("last_modified")
    longAdapter.toJson(writer, value_.lastModified)
    writer.name("updated_by")
    nullableStringAdapter.toJson(writer, value_.updatedBy)
    writer.name("created_at")
    // A null createdAt or updatedAt is passed to the writer like any other null; reading that
    // output back clears the mask bit and keeps the null rather than the default.
    nullableLongAdapter.toJson(writer, value_.createdAt)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    // The writer returns to the depth opened by beginObject, because each name above is followed
    // by exactly one value from its delegate.
    writer.endObject()
  }
}
