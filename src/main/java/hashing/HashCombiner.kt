package hashing

/**
 * Steps of a generated hashCode and toString that the shrinker lifted out of their classes:
 * a hash runs as acc = (acc + field.hashCode()) * 31, field by field.
 */
object HashCombiner {
    @JvmStatic
    fun combine(acc: Int, multiplier: Int, value: String): Int = (acc + value.hashCode()) * multiplier

    @JvmStatic
    fun combineInt(value: Int, acc: Int, multiplier: Int): Int = (acc + value) * multiplier

    @JvmStatic
    fun appendFields(builder: StringBuilder, name1: String, value1: String?, name2: String, value2: String?) {
        builder.append(name1).append(value1).append(name2).append(value2)
    }

    @JvmStatic
    fun appendLongAndBuild(value: Long, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()
}
