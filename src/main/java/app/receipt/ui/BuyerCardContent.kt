/*
 * Renders the details of a Buyer in one of four layouts, chosen by caseIndex, inside invoke.
 * invoke takes three untyped arguments and casts them to a receiver, a ComposerImpl and an Int
 * flags value. Case 0 shows an "Imported buyer" heading with TIN, VAT and a joined address, and
 * writes a dash placeholder for anything missing. Case 1 writes a "Buyer" heading and hands x4_2.c
 * a content lambda that wraps a new BuyerCardContent with caseIndex 2. Case 2 and the fallback
 * case add a line only for each non-null field. Every case reads the same buyer and keeps no state
 * of its own.
 */
package app.receipt.ui

import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.x4_2
import app.payment.ui.y6_2
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import app.bridge2.ComposerImpl
import p2.O
import p2.L
import p2.k
import p2.W
import p2.g
import p2.e
import p2.T
import app.bridge2.end
import app.payment.ui.i
import app.payment.ui.l

/**
 * Holds the buyer to show and the caseIndex that selects the layout in invoke: 0, 1, 2, or any
 * other value for the detailed fallback form. Case 1 builds a second instance with index 2 over
 * the same buyer.
 */
class BuyerCardContent(
    @JvmField val buyer: Buyer,
    @JvmField val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Casts its arguments by position and always returns Unit. If an argument has the wrong type,
     * the cast throws ClassCastException before anything is emitted. Case 1 expects an r1.c_2 as
     * its first argument, while every other case expects a p1.r_2.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val `$this$Card` = arg1 as p1.r_2
                val `$composer` = arg2 as ComposerImpl
                val `$changed` = (arg3 as Int)
                // The body runs only when O accepts the low flag bit and the test of whether the
                // 0x11 bits differ from 16. For example, changed = 16 gives 16 and 0x11 = 16,
                // which passes false, while changed = 17 or 0 passes true. When O returns false,
                // skipToGroupEnd below replaces the whole body.
                if (`$composer`.O(`$changed` and 1,
                        `$changed` and 0x11 != 16)
                ) {
                    // Builds a modifier with 12f padding, which b3.a_2.c turns into the value
                    // written into the node after it is opened.
                    val PaddingValues = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 12f)

                    val rows = buyer.buyerAddress

                    val value = buyer.buyerRegisterName
                    val TIN = buyer.buyerTIN
                    val vatNumber = buyer.vatNumber
                    val streetValue = rows?.street
                    // A street is kept only when the address exists and the street is non-null and
                    // not blank. A street of "  " becomes null here and drops out of the join.
                    // City and province below follow the same rule.
                    val streetValueIsEmpty = streetValue?.isBlank() ?: false
                    val street = if (rows == null || streetValue == null || streetValueIsEmpty) {
                        null
                    } else {
                        streetValue
                    }
                    val cityValue = rows?.city
                    val cityValueIsEmpty = cityValue?.isBlank() ?: false
                    val city = if (rows == null || cityValue == null || cityValueIsEmpty) {
                        null
                    } else {
                        cityValue
                    }
                    val provinceValue = rows?.province
                    val provinceValueIsEmpty = provinceValue?.isBlank() ?: false
                    val province = if (rows == null || provinceValue == null || provinceValueIsEmpty) {
                        null
                    } else {
                        provinceValue
                    }

                    // Joins the surviving parts in street, city, province order. For example,
                    // street "Main St", a blank city and province "North" give "Main St, North".
                    val allLines = listOfNotNull(street, city, province).joinToString(", ")
                    // When every part was null or blank, the join is empty, so the line reads
                    // "Address: " followed by the dash placeholder instead of nothing.
                    val addressValue = if (allLines.isBlank()) "\u2014" else allLines

                    // The column policy is built with 2f spacing before the node is opened,
                    // because it is written into that node right after startReusableNode.
                    val columnMeasurePolicy = p1.p_2.a(p1.i_2.g(2f), b3.d_2.P1, `$composer`, 6)
                    // This hash is written into the node on first insertion. On later passes it is
                    // compared with L() to decide whether to write it again.
                    val compoundHashKey = `$composer`.T.hashCode()
                    val currentCompositionLocalMap = `$composer`.currentCompositionLocalMap
                    val materialize = b3.a_2.c(PaddingValues, `$composer`)
                    val constructor = a4.k.b
                    // Opens the node. The first pass creates it with a4.k.b, and later passes
                    // reuse it with useNode. The matching close is the end(true) after the last
                    // child line.
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(constructor)
                    } else {
                        `$composer`.useNode()
                    }
                    // These writes target the node opened just above, so they must come after
                    // startReusableNode and before any child is emitted.
                    p2.b_2.x(columnMeasurePolicy, a4.k.f, `$composer`)
                    p2.b_2.x(currentCompositionLocalMap, a4.k.e, `$composer`)
                    val block = a4.k.g
                    val currentCompositeKeyHash = `$composer`.inserting
                    // On insertion the hash block always runs. Otherwise it runs only when L()
                    // differs from compoundHashKey, so an unchanged key skips the write.
                    if (currentCompositeKeyHash || `$composer`.L() != compoundHashKey) {
                        e2_2.o(compoundHashKey, `$composer`, compoundHashKey, block)
                    }
                    p2.b_2.x(materialize, a4.k.d, `$composer`)

                    // The heading text is fixed. Its style comes from the i member of the f7_2
                    // value read from g7_2.a, so that local must hold an f7_2 or the cast throws.
                    y6_2.b(
                        "Imported buyer", null, 0L, 0L, p4.u_2.J1, null, 0L, null, 0L, 0, false, 0, 0,
                        (`$composer`.consume(g7_2.a) as f7_2).i, `$composer`, 1572870, 0, 131006
                    )
                    // Adds a 4f gap between the heading and the buyer name.
                    p1.c_2.a(androidx.compose.foundation.layout.c_2.e(b3.q_2.i, 4f), `$composer`)
                    // A null register name emits no line, but the branch still calls W with its
                    // own key and then end(false). Both outcomes therefore stay paired, and each
                    // keeps a distinct key.
                    if (value == null) {
                        `$composer`.W(-1991235763)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1991235762)
                        y6_2.b(
                            value, null, 0L, 0L, p4.u_2.I1, null, 0L, null, 0L, 0, false, 0, 0, null,
                            `$composer`, 1572864, 0, 262078
                        )
                        `$composer`.end(false)
                    }

                    // In this case the TIN, VAT and address lines are always shown, with a dash
                    // when the value is null. Case 2 omits them instead.
                    y6_2.b(
                        "TIN: ${TIN ?: "\u2014"}", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (`$composer`.consume(g7_2.a) as f7_2).l, `$composer`, 0, 0, 131070
                    )
                    y6_2.b(
                        "VAT: ${vatNumber ?: "\u2014"}", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (`$composer`.consume(g7_2.a) as f7_2).l, `$composer`, 0, 0, 131070
                    )
                    y6_2.b(
                        "Address: $addressValue", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (`$composer`.consume(g7_2.a) as f7_2).l, `$composer`, 0, 0, 131070
                    )

                    // Closes the node opened by startReusableNode after its last child line.
                    `$composer`.end(true)
                } else {
                    // Taken when O returned false: none of the lines above are emitted on this
                    // pass.
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val item = arg1 as r1.c_2
                val composer = arg2 as ComposerImpl
                val changed = (arg3 as Int)
                if (composer.O(changed and 1, changed and 0x11 != 16)) {

                    // Writes the "Buyer" heading with top padding 8f from a_2.n, placing it above
                    // the card that follows.
                    y6_2.b(
                        "Buyer",
                        androidx.compose.foundation.layout.a_2.n(b3.q_2.i, 0f, 8f, 0f, 0f, 13),
                        0L, 0L, p4.u_2.J1, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(g7_2.a) as f7_2).i, composer, 1572918, 0, 131004
                    )
                    // Passes x4_2.c a modifier from c_2.d with 1f and a lambda from x2.g_2.d keyed
                    // 745924479. That lambda wraps a fresh BuyerCardContent over the same buyer
                    // with index 2, so the card body is drawn by case 2.
                    x4_2.c(
                        androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1f),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(745924479, BuyerCardContent(buyer, 2), composer),
                        composer,
                        196614,
                        30
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val `$this$Card` = arg1 as p1.r_2
                val `$composer` = arg2 as ComposerImpl
                val `$changed` = (arg3 as Int)
                if (`$composer`.O(`$changed` and 1,
                        `$changed` and 0x11 != 16)
                ) {
                    // Uses the same padding, spacing and node setup as case 0, but draws no
                    // heading and no address.
                    val PaddingValues = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 12f)
                    val columnMeasurePolicy = p1.p_2.a(p1.i_2.g(2f), b3.d_2.P1, `$composer`, 6)
                    val compoundHashKey = `$composer`.T.hashCode()
                    val currentCompositionLocalMap = `$composer`.currentCompositionLocalMap
                    val materialize = b3.a_2.c(PaddingValues, `$composer`)
                    val constructor = a4.k.b
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(constructor)
                    } else {
                        `$composer`.useNode()
                    }
                    p2.b_2.x(columnMeasurePolicy, a4.k.f, `$composer`)
                    p2.b_2.x(currentCompositionLocalMap, a4.k.e, `$composer`)
                    val block = a4.k.g
                    val currentCompositeKeyHash = `$composer`.inserting
                    if (currentCompositeKeyHash || `$composer`.L() != compoundHashKey) {
                        e2_2.o(compoundHashKey, `$composer`, compoundHashKey, block)
                    }
                    p2.b_2.x(materialize, a4.k.d, `$composer`)

                    // The name is shown without a label and is left out entirely when null, using
                    // the same paired W and end(false) pattern.
                    val value = buyer.buyerRegisterName
                    if (value == null) {
                        `$composer`.W(-1597653540)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1597653539)
                        y6_2.b(
                            value,
                            null,
                            0L,
                            0L,
                            p4.u_2.I1,
                            null,
                            0L,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            `$composer`,
                            1572864,
                            0,
                            262078
                        )
                        `$composer`.end(false)
                    }
                    // Unlike case 0, a null TIN leaves no line at all, and the VAT line below
                    // follows the same rule.
                    val tIN = buyer.buyerTIN
                    if (tIN == null) {
                        `$composer`.W(-1597560664)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1597560663)

                        y6_2.b(
                            "TIN: $tIN", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (`$composer`.consume(g7_2.a) as f7_2).l, `$composer`, 0, 0, 131070
                        )
                        `$composer`.end(false)
                    }
                    val vatNumber = buyer.vatNumber
                    if (vatNumber == null) {
                        `$composer`.W(-1597447576)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1597447575)

                        y6_2.b(
                            "VAT: $vatNumber", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            (`$composer`.consume(g7_2.a) as f7_2).l, `$composer`, 0, 0, 131070
                        )
                        `$composer`.end(false)
                    }
                    // Closes the node opened for this card's children.
                    `$composer`.end(true)
                } else {
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val `$this$Card` = arg1 as p1.r_2
                val `$composer` = arg2 as ComposerImpl
                val `$changed` = (arg3 as Int)
                if (`$composer`.O(`$changed` and 1,
                        `$changed` and 0x11 != 16)
                ) {
                    // The fallback layout uses 16f padding and the p1.i_2.c arrangement with flag
                    // 0, instead of the 2f spacing and flag 6 used in cases 0 and 2.
                    val PaddingValues = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    val columnMeasurePolicy = p1.p_2.a(p1.i_2.c, b3.d_2.P1, `$composer`, 0)
                    val compoundHashKey = `$composer`.T.hashCode()
                    val currentCompositionLocalMap = `$composer`.currentCompositionLocalMap
                    val materialize = b3.a_2.c(PaddingValues, `$composer`)
                    val constructor = a4.k.b
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(constructor)
                    } else {
                        `$composer`.useNode()
                    }
                    p2.b_2.x(columnMeasurePolicy, a4.k.f, `$composer`)
                    p2.b_2.x(currentCompositionLocalMap, a4.k.e, `$composer`)
                    val block = a4.k.g
                    val currentCompositeKeyHash = `$composer`.inserting
                    if (currentCompositeKeyHash || `$composer`.L() != compoundHashKey) {
                        e2_2.o(compoundHashKey, `$composer`, compoundHashKey, block)
                    }
                    p2.b_2.x(materialize, a4.k.d, `$composer`)

                    // Each field here gets a text label such as "Name: ". Only the name passes
                    // p4.u_2.I1, while the later lines pass null and 262142 and read no f7_2
                    // style.
                    val value = buyer.buyerRegisterName
                    if (value == null) {
                        `$composer`.W(-1201658467)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1201658466)

                        y6_2.b(
                            "Name: $value", null, 0L, 0L, p4.u_2.I1, null, 0L, null, 0L, 0, false, 0, 0, null,
                            `$composer`, 1572864, 0, 262078
                        )
                        `$composer`.end(false)
                    }
                    val tIN = buyer.buyerTIN
                    if (tIN == null) {
                        `$composer`.W(-1201574178)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1201574177)

                        y6_2.b(
                            "TIN: $tIN", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            `$composer`, 0, 0, 262142
                        )
                        `$composer`.end(false)
                    }
                    val vatNumber = buyer.vatNumber
                    if (vatNumber == null) {
                        `$composer`.W(-1201520393)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1201520392)

                        y6_2.b(
                            "VAT Number: $vatNumber", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                            `$composer`, 0, 0, 262142
                        )
                        `$composer`.end(false)
                    }
                    // The address branch opens with its own W key. Its inner length check adds a
                    // second W and end pair, so the end(false) after it closes the outer branch.
                    val buyerAddress = buyer.buyerAddress
                    if (buyerAddress == null) {
                        `$composer`.W(-1201445187)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1201445186)
                        // Unlike case 0, this join also takes houseNo and drops only null parts,
                        // so blank strings stay in. For example, houseNo "5", a null street, city
                        // "Lake" and a null province give "5, Lake".
                        val allLines = listOfNotNull(
                            buyerAddress.houseNo,
                            buyerAddress.street,
                            buyerAddress.city,
                            buyerAddress.province
                        ).joinToString(", ")
                        // Tests only for an empty result. If all four parts are null, nothing is
                        // shown, while four empty strings give ", , , " and that line is shown.
                        if (allLines.length > 0) {
                            `$composer`.W(-675745561)

                            y6_2.b(
                                "Address: $allLines", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                `$composer`, 0, 0, 262142
                            )
                            `$composer`.end(false)
                        } else {
                            // The empty branch uses its own key and emits nothing, keeping the
                            // calls balanced before the outer end(false).
                            `$composer`.W(-710793076)
                            `$composer`.end(false)
                        }
                        `$composer`.end(false)
                    }
                    // Contacts nest like the address: one outer W and end pair, with separate
                    // inner pairs for phone and email. Each contact line appears only when its own
                    // value is non-null, independent of the other.
                    val buyerContacts = buyer.buyerContacts
                    if (buyerContacts == null) {
                        `$composer`.W(-1201043489)
                        `$composer`.end(false)
                    } else {
                        `$composer`.W(-1201043488)
                        val phoneNo = buyerContacts.phoneNo
                        if (phoneNo == null) {
                            `$composer`.W(1825598625)
                            `$composer`.end(false)
                        } else {
                            `$composer`.W(1825598626)

                            y6_2.b(
                                "Phone: $phoneNo", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                `$composer`, 0, 0, 262142
                            )
                            `$composer`.end(false)
                        }
                        val email = buyerContacts.email
                        if (email == null) {
                            `$composer`.W(1825657153)
                            `$composer`.end(false)
                        } else {
                            `$composer`.W(1825657154)

                            y6_2.b(
                                "Email: $email", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                                `$composer`, 0, 0, 262142
                            )
                            `$composer`.end(false)
                        }
                        `$composer`.end(false)
                    }
                    // Closes the node of the fallback layout after the contact lines.
                    `$composer`.end(true)
                } else {
                    // Taken when O returned false, leaving the fallback layout's lines unemitted
                    // on this pass.
                    `$composer`.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
