/*
 * Holds three independent helpers that share no state: convertBody decides what to return when a
 * conversion yields null, negotiateCharset picks a Charset from the Accept-Charset header, and
 * renderLazyLayout emits a lazy layout through a composer. renderLazyLayout first folds
 * per-argument change bits into dirty and dirty1. It then uses them to choose between skipping and
 * rebuilding cached objects, and finally stores a restart record that carries the resolved
 * arguments.
 */
package app.util

import java.nio.charset.Charset
import java.util.ArrayList
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.W
import p2.Y
import p2.s
import p2.g
import p2.i
import p2.e
import p2.h
import p2.f
import p2.m
import p2.l
import p2.y
import p2.r
import p2.T
import p2.d
import b3.f

suspend fun convertBody(list: ArrayList<Any?>, itemsJson: io.ktor.utils.io.t_2, format: nk.a_2, charset: Charset): Any? {
    val result = qo.o0_2.k(
        fk.c_2(
            qo.k(0, list),
            charset,
            format,
            itemsJson,
            0
        ),
        fk.e_2(itemsJson, null, 0)
    )
    // On a null result, itemsJson is returned as is unless itemsJson.f() is true. In that case a
    // null format.b, or a false b(), throws, and otherwise ek.b_2.a is returned.
    if (result == null) {
        if (!itemsJson.f()) return itemsJson
        val type = format.b
        if (type == null || !type.b()) {
            throw ag.x_2("No suitable converter found for $format", null)
        }
        return ek.b_2.a
    }
    return result
}

/**
 * Takes the first parsed entry in the order bk.q_2 sorts them. An entry of "*" maps to the default
 * charset, unsupported names are skipped, and no match also gives the default. For example, the
 * entries unknown-x then utf-8, in that order, give UTF-8.
 */
fun negotiateCharset(caughtType: bk.n_2): Charset {
    val defaultCharset = fo.a_2.a
    @Suppress("UNCHECKED_CAST")
    val firstOrNull = (sc.e1_2.b(caughtType.get("Accept-Charset")) as Iterable<bk.j_2>)
        .sortedWith(bk.q_2())
        .iterator()
    var compatWrite: Charset? = null
    while (true) {
        val next = firstOrNull.hasNext()
        if (next) {
            val bratWrite = firstOrNull.next().a
            if (bratWrite == "*") {
                compatWrite = defaultCharset
                break
            } else if (Charset.isSupported(bratWrite)) {
                compatWrite = Charset.forName(bratWrite)
                break
            }
        } else break
    }
    return compatWrite ?: defaultCharset
}

fun renderLazyLayout(
    type: b3.t_2,
    itemsJson: r1.t_2,
    bootstrap: p1.l0_2,
    numOfItems: Boolean,
    isVisibleLocked: l1.i_2,
    getter: Boolean,
    head: j1.i_2,
    setter: b3.e_2?,
    getterArg: p1.h_2?,
    setterArg: b3.j_2?,
    type1: p1.f_2?,
    key: jl.k<Any?, Unit>,
    composer: p2.r_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    composer.Y(924924659)
    // Each argument has a few bits in changed/changed1 telling whether it changed since the last composition.
    var dirty = if ((changed and 6) == 0) (if (composer.g(type)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) dirty = dirty or (if (composer.g(itemsJson)) 32 else 16)
    if ((changed and 0x180) == 0) dirty = dirty or (if (composer.g(bootstrap)) 256 else 128)
    if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.h(false)) 2048 else 1024)
    if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.h(numOfItems)) 16384 else 8192)
    if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.g(isVisibleLocked)) 131072 else 65536)
    if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.h(getter)) 1048576 else 524288)
    if ((changed and 0xc00000) == 0) dirty = dirty or (if (composer.g(head)) 8388608 else 4194304)
    // This slot gets a fixed value with no comparison, and the 0xf1ffffff mask below clears it
    // again.
    if ((changed and 0x6000000) == 0) dirty = dirty or 0x2000000
    // Bits 0x200, 0x400, 0x800 and 0x1000 of defaults mark setter, getterArg, setterArg and type1
    // as defaulted. A defaulted argument gets slot value 6 instead of a comparison and becomes
    // null on the recomposing path.
    val setterDefault = defaults and 0x200
    var currentSetter = setter
    if (setterDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.g(setter)) 536870912 else 268435456)
    }
    val getterArgDefault = defaults and 0x400
    var currentGetterArg = getterArg
    var dirty1: Int
    if (getterArgDefault != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 6) == 0) {
        dirty1 = changed1 or (if (composer.g(getterArg)) 4 else 2)
    } else {
        dirty1 = changed1
    }
    val setterArgDefault = defaults and 0x800
    if (setterArgDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.g(setterArg)) 32 else 16)
    }
    val type1Default = defaults and 0x1000
    if (type1Default != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x180) == 0) {
        dirty1 = dirty1 or (if (composer.g(type1)) 256 else 128)
    }
    if ((changed1 and 0xc00) == 0) dirty1 = dirty1 or (if (composer.i(key)) 2048 else 1024)
    val currentSetterArg: b3.j_2?
    val currentType1: p1.f_2?
    if (composer.O(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x493) != 1170)) {
        composer.T()
        val dirtyMasked: Int
        // With bit 0 of changed set and composer.y() false, the passed setterArg and type1 are
        // kept and no default is substituted.
        if ((changed and 1) != 0 && !composer.y()) {
            composer.R()
            // 0xf1ffffff clears bits 25-27, which is the slot filled with 0x2000000 above.
            dirtyMasked = dirty and 0xf1ffffff.toInt()
            currentSetterArg = setterArg
            currentType1 = type1
        } else {
            dirtyMasked = dirty and 0xf1ffffff.toInt()
            if (setterDefault != 0) currentSetter = null
            if (getterArgDefault != 0) currentGetterArg = null
            currentSetterArg = if (setterArgDefault != 0) null else setterArg
            currentType1 = if (type1Default != 0) null else type1
        }
        composer.r()
        // Shifting by 3 moves the itemsJson slot from 0x70 to 0xe.
        val shifted = dirtyMasked shr 3
        val stateBits = shifted and 0xe
        val providerBits = ((dirty1 shr 6) and 0x70) or stateBits
        val localItemContentFactory = p2.b_2.w(key, composer)
        // Slot test: (slot xor 6) > 4 holds only for slot 0, which defers to
        // composer.g(itemsJson). Slot 4 counts as changed, while 2 and 6 do not. The same test
        // guards semantics, measurePolicy and modifierState, and any of them is also rebuilt when
        // the stored object is p2.m_2.a.
        val providerChanged = (((providerBits and 0xe) xor 6) > 4 && composer.g(itemsJson)) || (providerBits and 6) == 4
        var provider = composer.L()
        val empty = p2.m_2.a
        if (providerChanged || provider === empty) {
            val coroutineScope = r1.c_2()
            coroutineScope.a = p2.d1_2(Int.MAX_VALUE)
            coroutineScope.b = p2.d1_2(Int.MAX_VALUE)
            val policy = p2.t0_2.Z
            val contentState = p2.b_2.p(mr.f0_2(localItemContentFactory, 28), policy)
            val providerState = p2.b_2.p(a9.u_2(contentState, itemsJson, coroutineScope, 15), policy)
            provider = m2.y3_2(0, 2, p2.o2_2::class.java, providerState, "value", "getValue()Ljava/lang/Object;")
            composer.h0(provider)
        }
        val itemProvider = provider as pl.s_2
        // Shifting by 9 moves the numOfItems slot from 0xe000 to 0x70, so semantics depends only
        // on itemsJson and numOfItems.
        val stateShift = dirtyMasked shr 9
        val semanticsBits = stateBits or (stateShift and 0x70)
        val semanticsChanged = ((((semanticsBits and 0xe) xor 6) > 4 && composer.g(itemsJson)) || (semanticsBits and 6) == 4) or
            ((((semanticsBits and 0x70) xor 0x30) > 32 && composer.h(numOfItems)) || (semanticsBits and 0x30) == 32)
        var semantics = composer.L()
        if (semanticsChanged || semantics === empty) {
            semantics = r1.d_2(itemsJson, numOfItems)
            composer.h0(semantics)
        }
        val semanticState = semantics as t1.j0_2
        var scopeValue = composer.L()
        // Only the p2.m_2.a check guards this value, so it is created once and then reused.
        if (scopeValue === empty) {
            scopeValue = p2.b_2.m(composer)
            composer.h0(scopeValue)
        }
        val composeScope = scopeValue as no.x_2
        val density = composer.k(b4.z1_2.g) as i3.x_2
        val prefetcher: t1.y_2? = if (!(composer.k(b4.z1_2.v) as Boolean)) t1.u0_2.a else null
        // Gathers each measure input into one word. The slots at 0xfff0 stay put, setter moves
        // from 0x70000000 to 0x380000, setterArg from 0x70 to 0x1c00000, type1 from 0x380 to
        // 0xe000000, and getterArg from 0xe to 0x70000000.
        val shifted1 = dirty1 shl 18
        val measureBits = (dirtyMasked and 0xfff0) or (stateShift and 0x380000) or (shifted1 and 0x1c00000) or
            (shifted1 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
        val measureChanged = ((((measureBits and 0x70) xor 0x30) > 32 && composer.g(itemsJson)) || (measureBits and 0x30) == 32) or
            ((((measureBits and 0x380) xor 0x180) > 256 && composer.g(bootstrap)) || (measureBits and 0x180) == 256) or
            ((((measureBits and 0x1c00) xor 0xc00) > 2048 && composer.h(false)) || (measureBits and 0xc00) == 2048) or
            ((((measureBits and 0xe000) xor 0x6000) > 16384 && composer.h(numOfItems)) || (measureBits and 0x6000) == 16384) or
            composer.e(0) or
            ((((measureBits and 0x380000) xor 0x180000) > 1048576 && composer.g(currentSetter)) || (measureBits and 0x180000) == 1048576) or
            ((((measureBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.g(currentSetterArg)) || (measureBits and 0xc00000) == 8388608) or
            ((((measureBits and 0xe000000) xor 0x6000000) > 67108864 && composer.g(currentType1)) || (measureBits and 0x6000000) == 67108864) or
            ((((measureBits and 0x70000000) xor 0x30000000) > 536870912 && composer.g(currentGetterArg)) || (measureBits and 0x30000000) == 536870912) or
            // density and prefetcher have no slot, so they are always passed to composer.g.
            composer.g(density) or composer.g(prefetcher)
        var measurePolicy = composer.L()
        if (measureChanged || measurePolicy === empty) {
            measurePolicy = r1.l(
                itemsJson, numOfItems, bootstrap, itemProvider, currentGetterArg, currentType1,
                composeScope, density, prefetcher, currentSetter, currentSetterArg
            )
            composer.h0(measurePolicy)
        }
        val measure = measurePolicy as t1.u_2
        val orientation = if (numOfItems) l1.t0_2.Vertical else l1.t0_2.Horizontal
        val align: b3.t_2
        // When getter is true, align comes from r1.e_2(itemsJson), which is rebuilt when the
        // itemsJson slot signals a change. When getter is false, align is b3.q_2.i.
        if (getter) {
            composer.W(-2077085864)
            val stateChanged = (((shifted and 0xe) xor 6) > 4 && composer.g(itemsJson)) || (shifted and 6) == 4
            val beyondChanged = composer.e(0) or stateChanged
            var modifierState = composer.L()
            if (beyondChanged || modifierState === empty) {
                modifierState = r1.e_2(itemsJson)
                composer.h0(modifierState)
            }
            align = androidx.compose.foundation.lazy.layout.a_2.a(modifierState as r1.e_2, itemsJson.o, orientation)
            composer.q(false)
        } else {
            composer.W(-2076657041)
            composer.q(false)
            align = b3.q_2.i
        }
        // The modifier chain applies type, itemsJson.l, itemsJson.m, the a_2.b result, align and
        // itemsJson.n.i, in that order.
        val setSelectable = androidx.compose.foundation.lazy.layout.a_2.b(
            type.f(itemsJson.l).f(itemsJson.m), itemProvider, semanticState, orientation, getter
        ).f(align).f(itemsJson.n.i)
        t1.x_2.a(
            itemProvider,
            androidx.compose.foundation.a_2.g(setSelectable, itemsJson, orientation, getter, isVisibleLocked, itemsJson.g, false, head),
            itemsJson.p,
            measure,
            composer,
            0
        )
    } else {
        // On the skip path every argument, including setter and getterArg, keeps the value that
        // was passed in.
        composer.R()
        currentSetterArg = setterArg
        currentType1 = type1
    }
    // A non-null composer.s() receives r1.j_2, built from the resolved arguments and the original
    // changed, changed1 and defaults masks.
    val restartScope = composer.s()
    if (restartScope != null) {
        restartScope.d = r1.j_2(
            type, itemsJson, bootstrap, numOfItems, isVisibleLocked, getter, head, currentSetter,
            currentGetterArg, currentSetterArg, currentType1, key, changed, changed1, defaults
        )
    }
}
