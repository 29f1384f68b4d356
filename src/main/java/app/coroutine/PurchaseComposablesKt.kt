/*
 * Bundles many small two-argument lambdas into one class, and the integer index fixed at
 * construction picks which one runs. Each call to invoke casts its two arguments to the types the
 * chosen branch expects and runs only that branch. Most branches take a composer and an Int of
 * change flags, then either draw one fixed text label or one icon with a content description, or
 * else call R on the composer. Two branches look up serializers for a class and its type
 * arguments, two read one element by position, and index 22 renders ReceiptScreens. Drawing
 * branches return the shared unit value; the others return what they compute.
 */
package app.coroutine

import app.home.compose.ReceiptScreens
import net.lorsavia.zw.wiiva.staging.R
import uk.a
import p2.O
import p2.R
import p2.k
import p2.g
import p2.e
import p2.h
import p2.f
import p2.l
import i3.b
import o3.a
import o3.b
import o3.d
import o3.e
import o3.f
import o3.g
import o3.h
import o3.k
import o3.l

/**
 * One class stands in for many lambdas, so callers that need a different behaviour construct it
 * with a different index rather than a different type.
 */
class PurchaseComposablesKt : jl.n_2<Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke; values 0 to 27 have their own branch and every other value,
     * negative ones included, falls to the final "Access Token" branch.
     */
    @JvmField
    val index: Int

    /**
     * The argument is ignored and index is always set to 22, so every instance built this way
     * renders ReceiptScreens when invoked.
     */
    constructor(i: Int) {
        index = 22
    }

    /**
     * Stores index exactly as given; marker is never read and only keeps this signature apart from
     * the one-argument constructor.
     */
    constructor(index: Int, marker: Byte) {
        this.index = index
    }

    /**
     * A wrong argument type for the chosen branch fails with ClassCastException at the cast,
     * before any drawing or lookup happens.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Both values are read on every call, though only the serializer branches use module and
        // only the drawing branches return unit.
        val module = ip.a_2.a
        val unit = uk.b0_2.a
        when (index) {
            0 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                // The first argument is the lowest bit of changed and the second is whether its
                // low two bits differ from 2; for example changed = 2 gives (0, false), changed =
                // 3 gives (1, true) and changed = 0 gives (0, true). When O returns false nothing
                // is drawn and only R runs.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Every text branch makes this same call and passes these same trailing
                    // arguments; only the label string differs, so a new text branch can copy it
                    // and change the text.
                    m2.y6_2.b("VAT Return", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            1 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Icon branches all pass an image, a content description, and the same fixed
                    // trailing arguments to m2.i3_2.b; here the image comes from tc.k6.c(), while
                    // cases 15 and 26 use tc.o7_2.a() for their "Back" icon.
                    m2.i3_2.b(tc.k6.c(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            2 -> {
                val clazz = first as pl.d_2
                val types = second as List<*>
                // The !! throws NullPointerException when g returns null, so a type list that
                // cannot be resolved ends the call with an exception instead of a null result.
                val serializers = sc.q1_2.g(module, types, true)!!
                // Returns whatever b yields, null included, with no wrapping; case 3 differs only
                // in passing 1 to bp.i_2 and wrapping a non-null result.
                return sc.q1_2.b(clazz, serializers, bp.i_2(0, types))
            }

            3 -> {
                val clazz = first as pl.d_2
                val types = second as List<*>
                val serializers = sc.q1_2.g(module, types, true)!!
                val serializer = sc.q1_2.b(clazz, serializers, bp.i_2(1, types))
                return if (serializer != null) sc.ab_2.c(serializer) else null
            }

            4 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Sales History", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            5 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("From Date", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            6 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Gives exactly the same output as case 8: the same image from tc.l8_2.b() and
                    // the same "Select date" description.
                    m2.i3_2.b(tc.l8_2.b(), "Select date", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            7 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("To Date", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            8 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.i3_2.b(tc.l8_2.b(), "Select date", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            9 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("All", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            10 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Fiscalised", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            11 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Proforma", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            12 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Saved", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            13 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Draft", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            14 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Builds the download icon once and caches it
                    var icon = tc.w8_2.a
                    if (icon == null) {
                        // The name string and sizes are passed to the builder unchanged; the path
                        // steps that follow are in absolute order and must stay in sequence, since
                        // reordering them changes the drawn outline.
                        val builder = o3.e_2("Filled.FileDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = o3.h0_2.a
                        val fill = i3.m0_2(i3.s_2.b)
                        val path = o3.g_2()
                        path.h(19.0f, 9.0f)
                        path.e(-4.0f)
                        path.k(3.0f)
                        path.d(9.0f)
                        path.l(6.0f)
                        path.d(5.0f)
                        path.g(7.0f, 7.0f)
                        path.g(7.0f, -7.0f)
                        path.a()
                        path.h(5.0f, 18.0f)
                        path.l(2.0f)
                        path.e(14.0f)
                        path.l(-2.0f)
                        path.d(5.0f)
                        path.a()
                        o3.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        tc.w8_2.a = icon
                    }
                    // This runs on every drawing call, whether the icon was just built or read
                    // from the cache.
                    m2.i3_2.b(icon, "Export", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            15 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Identical to case 26: both draw tc.o7_2.a() with the description "Back".
                    m2.i3_2.b(tc.o7_2.a(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            16 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.i3_2.b(tc.ba_2.c(), "Refresh", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            17 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Tallora", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            18 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Builds the menu icon once and caches it
                    var icon = tc.j9_2.a
                    // Same build-once pattern as case 14, cached in tc.j9_2.a instead of
                    // tc.w8_2.a, so the two icons never overwrite each other.
                    if (icon == null) {
                        val builder = o3.e_2("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = o3.h0_2.a
                        val fill = i3.m0_2(i3.s_2.b)
                        val path = o3.g_2()
                        path.h(3.0f, 18.0f)
                        path.e(18.0f)
                        path.l(-2.0f)
                        path.f(3.0f, 16.0f)
                        path.l(2.0f)
                        path.a()
                        path.h(3.0f, 13.0f)
                        path.e(18.0f)
                        path.l(-2.0f)
                        path.f(3.0f, 11.0f)
                        path.l(2.0f)
                        path.a()
                        path.h(3.0f, 6.0f)
                        path.l(2.0f)
                        path.e(18.0f)
                        path.f(21.0f, 6.0f)
                        path.f(3.0f, 6.0f)
                        path.a()
                        o3.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        tc.j9_2.a = icon
                    }
                    m2.i3_2.b(icon, "Menu", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            19 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The logo resource is loaded through the composer on each drawing call, then
                    // drawn with the description "Visit our website" in a modifier built from a
                    // size of 38 and w1.e_2.a.
                    val painter = sc.re_2.a(R.drawable.logo, composer)
                    tc.i6.a(
                        painter, "Visit our website",
                        sc.rd_2.a(
                            androidx.compose.foundation.layout.c_2.k(b3.q_2.i, 38),
                            w1.e_2.a
                        ), null,
                        y3.j_2.a, 0.0f, composer, 24624,
                        104
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            20 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Reset Device", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            21 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // The long warning is one label built from two string literals joined with +,
                    // drawn the same way as the short labels.
                    m2.y6_2.b(
                        "This will reset the device to its original state, clearing all test data and settings. "
                                + "The device will need to be reactivated for production use. Are you sure you want to continue?",
                        null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142
                    )
                } else {
                    composer.R()
                }
                return unit
            }

            22 -> {
                val composer = first as p2.r_2
                second as Int
                // Unlike the other composer branches there is no skip check here: second is cast
                // only to confirm it is an Int, its value is unused, and render runs on every
                // call.
                ReceiptScreens.render(p2.b_2.A(1), composer)
                return unit
            }

            23 -> {
                val sequence = first as CharSequence
                val position = second as Int
                // Returns the character at position, boxed as Any; a position outside 0 until
                // length throws IndexOutOfBoundsException.
                return sequence[position]
            }

            24 -> {
                val holder = first as bk.u_2
                val position = second as Int
                // Indexes holder.a directly with no bounds check here, so an out-of-range position
                // fails inside the indexing itself.
                return holder.a[position]
            }

            25 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Integrations", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            26 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.i3_2.b(tc.o7_2.a(), "Back", null, 0L, composer, 48, 12)
                } else {
                    composer.R()
                }
                return unit
            }

            27 -> {
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Drawn only as a label; this branch does not check any token itself.
                    m2.y6_2.b("Access token cannot be empty", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }

            else -> {
                // Reached for index 28 and for any other value with no branch of its own, so a
                // mistyped index draws "Access Token" instead of failing.
                val composer = first as p2.r_2
                val changed = second as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    m2.y6_2.b("Access Token", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.R()
                }
                return unit
            }
        }
    }
}
