/*
 * Renders a receipt status picker in two nested stages chosen by caseIndex. Stage 0 draws a padded
 * column with a "Status" heading and passes the value of expandedState and a MutableStateSetter
 * over it to o2_2.a. The content of o2_2.a is a new StatusDropdownContent built with the second
 * constructor, so it runs as stage 1. Stage 1 shows the current status as a text label in a field
 * anchored through the exposed box scope. It then hands the expanded flag, a no-argument callback
 * over expandedState and a ConfigTemplateContent menu that receives onStatusChange to
 * exposedBox.a. Both stages read and write the same expandedState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package purchase

import app.coroutine.ScreenLambda
import androidx.compose.material3.a
import androidx.compose.material3.b
import purchase.StateSetterFunction as MutableStateSetter

import com.google.android.gms.internal.measurement.e2_2

import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i4_2
import app.payment.ui.o2_2
import app.payment.ui.y6_2

import app.dispatch4.ActionDispatcher

import app.pos.ui.ViewStateLambda

import app.db.entity.ReceiptStatus2 as ReceiptStatus
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.k
import p2.g
import p2.i
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T
import app.payment.ui.h

class StatusDropdownContent : Function3<Any?, Any?, Any?, Any?> {
    val caseIndex: Int
    val expandedState: p2.y0_2<Boolean>
    val status: ReceiptStatus
    val onStatusChange: Function1<ReceiptStatus, Unit>

    /**
     * Parameter order alone selects the case: the order (expandedState, status, callback) gives
     * caseIndex 0.
     */
    constructor(expandedState: p2.y0_2<Boolean>, status: ReceiptStatus, onStatusChange: Function1<ReceiptStatus, Unit>) {
        caseIndex = 0
        this.expandedState = expandedState
        this.status = status
        this.onStatusChange = onStatusChange
    }

    /**
     * The order (status, expandedState, callback) gives caseIndex 1; stage 0 builds its nested
     * content with this order, and using the other order there would make stage 0 contain itself.
     */
    constructor(status: ReceiptStatus, expandedState: p2.y0_2<Boolean>, onStatusChange: Function1<ReceiptStatus, Unit>) {
        caseIndex = 1
        this.status = status
        this.expandedState = expandedState
        this.onStatusChange = onStatusChange
    }

    override operator fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        var intValue: Int
        when (caseIndex) {
            0 -> {
                val cardScope = scopeArg as p1.r_2
                val composer = composerArg as p2.r_2
                intValue = changedArg as Int
                // As elsewhere, 17 masks bits 0 and 4, and the test is false only when bit 4 is
                // set and bit 0 is clear.
                if (composer.O(intValue and 1, intValue and 17 != 16)) {
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(b3.q_2.i, 16f)
                    // The column has 16 of padding and a gap of 8; only one a0() is opened in this
                    // stage, so a single q(true) matches it.
                    val columnPolicy = p1.p_2.a(p1.i_2.g(8f), b3.d_2.P1, composer, 6)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.m()
                    val materializedModifier = b3.a_2.c(paddedModifier, composer)
                    a4.l.a.javaClass
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(columnPolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setCompositeKeyHash = a4.k.g
                    if (composer.S || composer.L() != compositeKeyHash) {
                        e2_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    p2.b_2.x(materializedModifier, a4.k.d, composer)
                    y6_2.b(
                        "Status", null, 0L, 0L, p4.u_2.K1, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(g7_2.a) as f7_2).h, composer, 0x180006, 0, 131006
                    )
                    // The expanded flag is read once here and passed to o2_2.a as the current
                    // value, together with the setter.
                    val y0 = expandedState
                    val booleanValue = y0.value
                    // L() is compared with p2.m_2.a; on a match, a MutableStateSetter over
                    // expandedState is built and given to h0, and otherwise the object returned by
                    // L() is used as it is.
                    var objL = composer.L()
                    if (objL == p2.m_2.a) {
                        // The double cast widens p2.y0_2<Boolean> to p2.y0_2<Any?> for the setter;
                        // the cast is unchecked, so it relies on only Boolean values being written
                        // through it.
                        objL = MutableStateSetter((y0 as Any) as p2.y0_2<Any?>, 18)
                        composer.h0(objL)
                    }
                    o2_2.a(
                        booleanValue, objL as Function1<Boolean, Unit>, null,
                        x2.g_2.d(1101439239, StatusDropdownContent(status, y0, onStatusChange), composer), composer, 3120, 4
                    )
                    composer.q(true)
                    return Unit
                }
                composer.R()
                return Unit
            }
            else -> {
                // Stage 1 receives the exposed box scope rather than a column scope, and it is
                // this scope whose change is folded into the bits below.
                val exposedBox = scopeArg as androidx.compose.material3.a_2
                val composer2 = composerArg as p2.r_2
                intValue = changedArg as Int
                // Marks whether the dropdown scope changed since the last composition
                val changedFlags = if (intValue and 6 == 0)
                    intValue or (if (if (intValue and 8 == 0) composer2.g(exposedBox) else composer2.i(exposedBox)) 4 else 2)
                else
                    intValue
                // If bits 1 and 2 of the input are clear, 4 is added when g or i (chosen by bit 3)
                // returns true, and 2 otherwise; 19 masks bits 0, 1 and 4, e.g. input 16 with a
                // false check gives 18, so the test is false, while input 0 with a true check
                // gives 4, so it is true.
                if (composer2.O(changedFlags and 1, changedFlags and 19 != 18)) {
                    // Labels are tied to ordinal position, so reordering the enum's constants
                    // changes which label shows, and any ordinal past 3 throws.
                    val str = when (status.ordinal) {
                        0 -> "Pending"
                        1 -> "Approved"
                        2 -> "Rejected"
                        3 -> "Processed"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The field is full width and goes through exposedBox.b along with the string
                    // "PrimaryNotEditable".
                    val anchorModifier = exposedBox.b(androidx.compose.foundation.layout.c_2.d(b3.q_2.i, 1.0f), "PrimaryNotEditable")
                    // ActionDispatcher(16) is kept with the same L()/h0 check and passed as the
                    // field's String callback.
                    var objL2 = composer2.L()
                    if (objL2 == p2.m_2.a) {
                        objL2 = ActionDispatcher(16)
                        composer2.h0(objL2)
                    }
                    val y02 = expandedState
                    // One content slot of the field takes a ScreenLambda built over expandedState,
                    // so it works on the same flag as the menu.
                    i4_2.a(
                        str, objL2 as Function1<String, Unit>, anchorModifier, false, true, null, ReceiptScreens.statusFieldLabel, null, null,
                        x2.g_2.d(-1067010640, ScreenLambda((y02 as Any) as p2.y0_2<Any?>, 20), composer2), null, false, null, null, null, false, 0, 0,
                        null, null, composer2, 806903856, 0, 8388008
                    )
                    // The flag is read again after the field; ViewStateLambda over expandedState
                    // is kept with the same L()/h0 check and passed to exposedBox.a as its
                    // no-argument callback.
                    val booleanValue2 = y02.value
                    var objL3 = composer2.L()
                    val y03: p2.y0_2<Boolean>
                    if (objL3 == p2.m_2.a) {
                        y03 = y02
                        objL3 = ViewStateLambda(y03, 16)
                        composer2.h0(objL3)
                    } else {
                        y03 = y02
                    }
                    // The menu content is ConfigTemplateContent with onStatusChange cast to (Any?)
                    // -> Unit and the same state; the last argument is 6 plus bits 1 to 3 of
                    // changedFlags shifted up by three, e.g. changedFlags 4 gives 6 or 32, which
                    // is 38.
                    exposedBox.a(
                        booleanValue2, objL3 as Function0<Unit>, null, null, false, null, 0L, 0.0f, 0.0f,
                        x2.g_2.d(1023156873, ConfigTemplateContent(onStatusChange as (Any?) -> Unit, y03, 1), composer2), composer2, 48, 6 or ((changedFlags shl 3) and 0x70)
                    )
                } else {
                    composer2.R()
                }
                return Unit
            }
        }
    }
}
