/*
 * Draws one of twenty-nine numbered pieces of checkout UI, plus a fallback, chosen by the integer
 * index given at construction: text labels, spacers, two icon-and-label rows and one measurement
 * step. invoke receives three untyped arguments and casts them according to the index, so a caller
 * must pass the types the chosen branch expects or a ClassCastException follows. Every drawing
 * branch first asks composer.O with bits taken from the changed flags, and when it answers false
 * it calls composer.R and emits nothing. Index 2 returns the value of scope.A, and every other
 * index returns Unit. The QR icon for index 23 is kept in the static field y9_2.a, which all
 * instances share.
 */
package app.checkout

import app.db.queries.PlacementBlock
import app.query.q_2
import i3.m0_2
import i3.s_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i3_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import o3.a0_2
import o3.e_2
import o3.g_2
import o3.h0_2
import o3.k
import o3.o_2
import o3.u_2
import p1.c_2
import p1.s0_2
import app.bridge2.r_2
import app.printsync.k8_2
import app.printsync.y9_2
import y3.l0_2
import y3.o0_2
import p2.O
import p2.R
import p2.k
import p2.e
import p2.h
import p2.f
import p2.l
import y3.w
import y3.A
import app.payment.ui.f
import app.payment.ui.g
import app.payment.ui.h
import i3.b
import o3.b
import y4.j
import y4.h
import y4.a

class ActionButtonContent(@JvmField val index: Int) :
    jl.o_2<Any?, Any?, Any?, Any?> {

    /**
     * Only index 2 and index 28 read p1. The other branches cast p2 to r_2 and p3 to Int and
     * ignore p1, so p1 may be anything for them.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {

    // modifier is read from q_2.i on every call, whatever the index, though only indices 9, 23, 24
    // and 27 pass it on.
    val modifier = q_2.i

    when (index) {

        0 -> {
            val composer = p2 as r_2
            // changed carries flags in its low bits, and the gate below uses bit 0 and the bit
            // pair 0x11. With changed = 16, bit 0 is 0 and 16 and 0x11 is 16, so the second
            // argument is false. With 17, the values are 1 and true. With 0, they are 0 and true.
            val changed = p3 as Int
            // Every drawing branch repeats this same test. Keep it identical when adding a case,
            // because the else path calls composer.R instead of emitting anything.
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // This is the plain label call: the fifth and fourteenth arguments are null and it
                // ends with 6, 0, 262142. The styled labels elsewhere change exactly the fifth,
                // fourteenth, sixteenth and eighteenth arguments.
                y6_2.b("Dismiss", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        1 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Retrieve", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        2 -> {

            // Index 2 is the one branch that returns a value. It casts p1, p2 and p3 to o0_2, l0_2
            // and y4.a_2 rather than to a composer and flags, so passing a composer here throws
            // ClassCastException.
            val scope = p1 as o0_2
            val measureScope = p2 as l0_2
            val constraints = p3 as y4.a_2

            // p is derived from constraints.a through measureScope.w. It supplies both the first
            // argument of scope.A and the content of PlacementBlock.
            val p = measureScope.w(constraints.a)

            // Adding 0f leaves the value of holder.X unchanged. The field is read fresh on each
            // call, so the horizontal offset follows whatever that shared field holds at the time.
            val targetX = app.session.holder.X + 0f

            // Negative offsets clamp to zero and any non-negative value passes through: X = -12.5
            // gives 0, and X = 30 gives 30. NaN fails the < test and passes through as NaN.
            val x = if (targetX < 0f) 0f else targetX

            val y = p.i

            // The result of scope.A is returned straight from invoke, bypassing the shared return
            // Unit at the end. PlacementBlock receives p and the constant 3.
            return scope.A(
                y,
                ll.a_2.f(x),
                emptyMap(),
                PlacementBlock(p, 3)
            )
        }

        3 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            // Indices 3 to 7 share one shape. x4_2.d is emitted before the text, and the label
            // takes g from the f7_2 value read through composer.k(g7_2.a), with K1 as the fifth
            // argument.
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                // The cast to f7_2 throws if composer.k(g7_2.a) yields another type. The value is
                // read on each pass through the branch and is not stored.
                val g = (composer.k(g7_2.a) as f7_2).g
                y6_2.b("Customer", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, g, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        4 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                val g = (composer.k(g7_2.a) as f7_2).g
                y6_2.b("Items", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, g, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        5 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                val g = (composer.k(g7_2.a) as f7_2).g
                y6_2.b("Taxes", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, g, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        6 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                val g = (composer.k(g7_2.a) as f7_2).g
                y6_2.b("Payments", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, g, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        7 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                x4_2.d(null, 0.0f, 0L, composer, 0, 7)
                val g = (composer.k(g7_2.a) as f7_2).g
                // Index 26 also shows "Change", but it takes h instead of g and has no x4_2.d
                // before it, so the two branches draw differently.
                y6_2.b("Change", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, g, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        8 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Back", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        9 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // This branch emits only c_2.a, with modifier passed through the layout c_2.e call
                // with 16. Index 27 has the same shape with 80.
                c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 16), composer)
            } else {
                composer.R()
            }
        }

        10 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("List Orders", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        11 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Fetch", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        12 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // Indices 12, 13 and 18 emit the identical "Cancel" label, and index 28 does the
                // same through renderCancelButton. Each is its own branch, so editing one leaves
                // the others unchanged.
                y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        13 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        14 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Save order for later", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        15 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Retrieve saved order", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        16 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // Make Sale is the only label that takes f from the f7_2 value, and no x4_2.d
                // precedes it.
                val f = (composer.k(g7_2.a) as f7_2).f
                y6_2.b("Make Sale", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, f, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        17 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Apply", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        18 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        19 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Next", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        20 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Back to Amount", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        21 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Add Tax Details", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        22 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // Indices 22, 25 and 26 take h from the f7_2 value. Unlike indices 3 to 7, they
                // emit no x4_2.d first.
                val h = (composer.k(g7_2.a) as f7_2).h
                y6_2.b("Select Payment Method", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, h, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        23 -> {

            val composer = p2 as r_2
            val changed = p3 as Int

            if (composer.O(changed and 1, (changed and 0x11) != 16)) {

                // y9_2.a is a static slot shared by all instances, so the build below runs only
                // while it is null. Once builder.b() has produced a value and it is stored, later
                // calls and other instances reuse that same object.
                var cached = y9_2.a

                // The QR code icon is built once and cached for later calls.
                if (cached == null) {

                    // The builder is named Filled.QrCode and given four 24.0f values. Every
                    // coordinate reached by the paths below lies between 0 and 24.
                    val builder = e_2("Filled.QrCode", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)

                    val vectorId = h0_2.a

                    val blackTint = m0_2(s_2.b)

                    // Each of the three path builders records two subpaths, each ended by a call
                    // to a(). Each builder is then added through e_2.a with its own freshly
                    // created m0_2 tint.
                    val pathBuilder1 = g_2()
                    pathBuilder1.h(3.0f, 11.0f)
                    pathBuilder1.e(8.0f)
                    pathBuilder1.k(3.0f)
                    pathBuilder1.d(3.0f)
                    pathBuilder1.k(11.0f)
                    pathBuilder1.a()

                    pathBuilder1.h(5.0f, 5.0f)
                    pathBuilder1.e(4.0f)
                    pathBuilder1.l(4.0f)
                    pathBuilder1.d(5.0f)
                    pathBuilder1.k(5.0f)
                    pathBuilder1.a()

                    e_2.a(builder, pathBuilder1.a, blackTint)

                    val blackTint2 = m0_2(s_2.b)

                    val pathBuilder2 = g_2()
                    pathBuilder2.h(3.0f, 21.0f)
                    pathBuilder2.e(8.0f)
                    pathBuilder2.l(-8.0f)
                    pathBuilder2.d(3.0f)
                    pathBuilder2.k(21.0f)
                    pathBuilder2.a()

                    pathBuilder2.h(5.0f, 15.0f)
                    pathBuilder2.e(4.0f)
                    pathBuilder2.l(4.0f)
                    pathBuilder2.d(5.0f)
                    pathBuilder2.k(15.0f)
                    pathBuilder2.a()

                    e_2.a(builder, pathBuilder2.a, blackTint2)

                    val blackTint3 = m0_2(s_2.b)

                    val pathBuilder3 = g_2()
                    pathBuilder3.h(13.0f, 3.0f)
                    pathBuilder3.l(8.0f)
                    pathBuilder3.e(8.0f)
                    pathBuilder3.k(3.0f)
                    pathBuilder3.d(13.0f)
                    pathBuilder3.a()

                    pathBuilder3.h(19.0f, 9.0f)
                    pathBuilder3.e(-4.0f)
                    pathBuilder3.k(5.0f)
                    pathBuilder3.e(4.0f)
                    pathBuilder3.k(9.0f)
                    pathBuilder3.a()

                    e_2.a(builder, pathBuilder3.a, blackTint3)

                    val blackTint4 = m0_2(s_2.b)

                    // The eight lists that follow differ only in their starting point. Each begins
                    // with o_2 at one point, then adds u_2(2.0f), a0_2(2.0f), u_2(-2.0f) and k.c.
                    // The starting points are (19,19), (13,13), (15,15), (13,17), (15,19),
                    // (17,17), (17,13) and (19,15).
                    val vectorNodes4 = ArrayList<Any>(32)

                    vectorNodes4.add(o_2(19.0f, 19.0f))
                    vectorNodes4.add(u_2(2.0f))
                    vectorNodes4.add(a0_2(2.0f))
                    vectorNodes4.add(u_2(-2.0f))
                    vectorNodes4.add(k.c)

                    e_2.a(builder, vectorNodes4, blackTint4)

                    val blackTint5 = m0_2(s_2.b)

                    val vectorNodes5 = ArrayList<Any>(32)

                    vectorNodes5.add(o_2(13.0f, 13.0f))
                    vectorNodes5.add(u_2(2.0f))
                    vectorNodes5.add(a0_2(2.0f))
                    vectorNodes5.add(u_2(-2.0f))
                    vectorNodes5.add(k.c)

                    e_2.a(builder, vectorNodes5, blackTint5)

                    val blackTint6 = m0_2(s_2.b)

                    val vectorNodes6 = ArrayList<Any>(32)

                    vectorNodes6.add(o_2(15.0f, 15.0f))
                    vectorNodes6.add(u_2(2.0f))
                    vectorNodes6.add(a0_2(2.0f))
                    vectorNodes6.add(u_2(-2.0f))
                    vectorNodes6.add(k.c)

                    e_2.a(builder, vectorNodes6, blackTint6)

                    val blackTint7 = m0_2(s_2.b)

                    val vectorNodes7 = ArrayList<Any>(32)

                    vectorNodes7.add(o_2(13.0f, 17.0f))
                    vectorNodes7.add(u_2(2.0f))
                    vectorNodes7.add(a0_2(2.0f))
                    vectorNodes7.add(u_2(-2.0f))
                    vectorNodes7.add(k.c)

                    e_2.a(builder, vectorNodes7, blackTint7)

                    val blackTint8 = m0_2(s_2.b)

                    val vectorNodes8 = ArrayList<Any>(32)

                    vectorNodes8.add(o_2(15.0f, 19.0f))
                    vectorNodes8.add(u_2(2.0f))
                    vectorNodes8.add(a0_2(2.0f))
                    vectorNodes8.add(u_2(-2.0f))
                    vectorNodes8.add(k.c)

                    e_2.a(builder, vectorNodes8, blackTint8)

                    val blackTint9 = m0_2(s_2.b)

                    val vectorNodes9 = ArrayList<Any>(32)

                    vectorNodes9.add(o_2(17.0f, 17.0f))
                    vectorNodes9.add(u_2(2.0f))
                    vectorNodes9.add(a0_2(2.0f))
                    vectorNodes9.add(u_2(-2.0f))
                    vectorNodes9.add(k.c)

                    e_2.a(builder, vectorNodes9, blackTint9)

                    val blackTint10 = m0_2(s_2.b)

                    val vectorNodes10 = ArrayList<Any>(32)

                    vectorNodes10.add(o_2(17.0f, 13.0f))
                    vectorNodes10.add(u_2(2.0f))
                    vectorNodes10.add(a0_2(2.0f))
                    vectorNodes10.add(u_2(-2.0f))
                    vectorNodes10.add(k.c)

                    e_2.a(builder, vectorNodes10, blackTint10)

                    val blackTint11 = m0_2(s_2.b)

                    val vectorNodes11 = ArrayList<Any>(32)

                    vectorNodes11.add(o_2(19.0f, 15.0f))
                    vectorNodes11.add(u_2(2.0f))
                    vectorNodes11.add(a0_2(2.0f))
                    vectorNodes11.add(u_2(-2.0f))
                    vectorNodes11.add(k.c)

                    e_2.a(builder, vectorNodes11, blackTint11)

                    // Eleven groups, three from path builders and eight from node lists, are added
                    // to builder before builder.b() produces the value that gets cached.
                    cached = builder.b()

                    y9_2.a = cached
                }

                // The icon, whether cached or just built, is drawn through i3_2.b with modifier
                // passed through the layout c_2.k with 18. A c_2.a with the layout c_2.o(8) then
                // sits between the icon and the Scan QR label. Index 24 repeats this order.
                i3_2.b(cached, null, androidx.compose.foundation.layout.c_2.k(modifier, 18), 0L, composer, 432, 8)

                c_2.a(androidx.compose.foundation.layout.c_2.o(8), composer)

                y6_2.b("Scan QR", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        24 -> {

            val composer = p2 as r_2
            val changed = p3 as Int

            if (composer.O(changed and 1, (changed and 0x11) != 16)) {

                // Unlike index 23, the icon here comes from k8_2.a() on each pass, and nothing in
                // this branch stores it.
                i3_2.b(k8_2.a(), null, androidx.compose.foundation.layout.c_2.k(modifier, 18), 0L, composer, 432, 8)

                c_2.a(androidx.compose.foundation.layout.c_2.o(8), composer)

                y6_2.b("Loyalty Card", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }

        25 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val h = (composer.k(g7_2.a) as f7_2).h
                y6_2.b("Selected Payments", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, h, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        26 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                val h = (composer.k(g7_2.a) as f7_2).h
                y6_2.b("Change", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0, h, composer, 1572870, 0, 131006)
            } else {
                composer.R()
            }
        }

        27 -> {
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                // This is the same as index 9 except that 80 replaces 16 in the layout c_2.e call.
                c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 80), composer)
            } else {
                composer.R()
            }
        }

        28 -> {

            // Index 28 casts p1 to s0_2 before delegating. A p1 of another type therefore throws
            // here, even though the other label branches never look at p1.
            renderCancelButton(
                p1 as s0_2,
                p2 as r_2,
                p3 as Int,
            )
        }

        else -> {
            // Any index outside 0 to 28 lands here and shows Use Different Name instead of
            // failing, so an index out of range still draws this label.
            val composer = p2 as r_2
            val changed = p3 as Int
            if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                y6_2.b("Use Different Name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
            } else {
                composer.R()
            }
        }
    }

    // Every branch except index 2 reaches this line, including those where composer.R ran and
    // nothing was drawn.
    return Unit
}

    /**
     * Draws the same Cancel label as indices 12, 13 and 18, under the same composer.O gate built
     * from changed. When the gate answers false, it calls composer.R instead.
     */
    private fun renderCancelButton(
        scope: s0_2,
        composer: r_2,
        changed: Int
    ) {

        if (composer.O(changed and 1, (changed and 0x11) != 16)) {
            y6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
        } else {
            composer.R()
        }
    }
}
