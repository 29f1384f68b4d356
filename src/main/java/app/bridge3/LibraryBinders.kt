package app.bridge3

/**
 * Library code that R8 merged into FormBinder: Room's open-helper placeholder for a database that
 * supplies none (case 5, with its constructor), persistent collections emptied (8, 9), an HTTP
 * client plugin's handlers (10, 11) and a line handed to a text builder (27). No job of the program
 * builds these cases; the class stays out of the build. The cases are the ones FormBinder held
 * under the same numbers.
 */
class LibraryBinders(@JvmField val i: Int) : (Any?) -> Any? {
    // Used where the database does not supply an open helper; always maps to the throwing branch.
    constructor(database: u7.r_2) : this(5)

    override fun invoke(value: Any?): Any? = when (i) {
        5 -> {
            value as u7.a_2
            TODO()
        }

        // Replaces a non-empty list with the shared empty instance.
        8 -> {
            val list = value as jo.c_2<*>
            if (list.isNotEmpty()) jo.i_2.X else list
        }

        // Replaces a non-empty map with a fresh empty one.
        9 -> {
            val map = value as io.b_2<*, *>
            if (map.isNotEmpty()) sc.o0_2.b() else map
        }

        10 -> {
            val builder = value as tj.b_2<*>
            // builder.b must be a uj.b_2. Otherwise the cast throws before either handler is
            // registered.
            val config = builder.b as uj.b_2
            val list = config.b
            val set = config.a
            // Both handlers get the same list and set taken from the config, plus the builder
            // itself, and are registered in this order.
            builder.a(tj.g_2.Z, uj.d_2(list, set, builder, null))
            builder.a(tj.g_2.a1, uj.e_2(list, set, builder, null))
            Unit
        }

        11 -> (value as uj.a_2).a.toString()

        27 -> {
            val line = value as String
            eo.m_2(wr.v_2(line, null))
        }

        else -> throw IllegalArgumentException("LibraryBinders case $i")
    }
}
