/*
 * Renders one of two form cards inside a card scope, chosen by `kind`. Kind 0 titles a column
 * "Basic Information" and binds `firstValueState` and `secondValueState` to two text inputs
 * labelled `ConfigLabels.basicFirstLabel` and `basicSecondLabel`. Any other kind titles it
 * "Contact Information (Optional)" and uses `phoneLabel` and `emailLabel`. Both branches build the
 * same column node through one fixed sequence of composer calls, which opens with `a0` and closes
 * with `q(true)`, before emitting the title and the two inputs. Each input's change handler is a
 * `FieldChangeLambda` over `viewModel`. Text is read from the two states on every call, so the
 * inputs always show what the states hold at that moment.
 */
package app.onboarding

import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.f7_2
import app.payment.ui.g7_2
import app.payment.ui.i4_2
import app.payment.ui.y6_2
import app.bridge2.o2_2
import x1.k0_2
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

/**
 * Card content with a title and two text fields. Kind 0 shows the basic information fields,
 * kind 1 the optional contact fields.
 */
class InfoCardLambda(
    val viewModel: ManualConfigViewModel,
    val firstValueState: o2_2<Any?>,
    val secondValueState: o2_2<Any?>,
    val kind: Int,
) : (p1.r_2, p2.r_2, Int) -> Unit {
    /**
     * `changed` is a bit set supplied by the caller, and only its low bits are inspected. The card
     * scope parameter is never read by either branch.
     */
    override fun invoke(
        cardScope: p1.r_2,
        composer: p2.r_2,
        changed: Int,
    ) {
        // Only 0 is matched explicitly, so any other value, including negative ones, falls to the
        // contact branch.
        when (kind) {
            0 -> {
                // The second argument is false only when bits 0x11 of `changed` equal exactly 16.
                // For example, `changed` = 16 gives false, while 17 (0x11) or 0 gives true. When
                // `O` returns false the whole body is skipped and `R()` runs instead.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    // This value is used both as the gap between children, via `p1.i_2.g`, and as
                    // the argument to `a_2.k` on the column modifier.
                    val spacing = 16f
                    val companion = b3.q_2.i
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(companion, spacing)
                    val measurePolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                    // The hash is computed before the node is opened so it can be compared at the
                    // check further down.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(columnModifier, composer)
                    val nodeFactory = a4.k.b
                    // `a0` opens the node, and `q(true)` at the end of the branch is its only
                    // partner. Every later call in the branch sits between these two.
                    composer.a0()
                    // When `composer.S` is true the node is created from `a4.k.b`; otherwise
                    // `k0()` is called instead.
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    // The measure policy, the value returned by `composer.m()` and the
                    // materialized modifier are each written with their own `a4.k` field. These
                    // writes must stay between `a0` and `q(true)`.
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    // This check is true on every pass where `composer.S` is true. Otherwise it is
                    // true only when the value from `composer.L()` differs from the current hash.
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    // The title text is the only custom argument here. The trailing 131070 and the
                    // 6 travel with this argument list and must change if arguments are added or
                    // removed.
                    y6_2.b(
                        "Basic Information",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.k(g7_2.a) as f7_2).h,
                        composer,
                        6,
                        0,
                        131070,
                    )
                    // The cast throws if the state holds null or a non-String, so the states must
                    // hold text before this card is shown.
                    val value = firstValueState.value as String
                    val firstModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val model = viewModel
                    // The handler is rebuilt only when `composer.i(model)` is true or `L()`
                    // returns the `p2.m_2.a` sentinel. In every other case the previously stored
                    // object is reused, so a new handler is not created on each pass.
                    val firstInvalid = composer.i(model)
                    var callback = composer.L()
                    val empty = p2.m_2.a
                    if (firstInvalid || callback === empty) {
                        callback = FieldChangeLambda(model, 9)
                        composer.h0(callback)
                    }
                    // For the basic fields the keyboard slot (14th argument) is null. The three
                    // trailing integers are 1573248, 12582912 and 8257464, and they differ from
                    // those used by the contact branch.
                    i4_2.a(
                        value,
                        callback as Function1<*, *>,
                        firstModifier,
                        false,
                        false,
                        null,
                        ConfigLabels.basicFirstLabel,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12582912,
                        8257464,
                    )
                    // The second field repeats the first field's steps with its own state and
                    // handler. Its handler uses kind 10 where the first field used 9.
                    val value1 = secondValueState.value as String
                    val secondModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val secondInvalid = composer.i(model)
                    var callback1 = composer.L()
                    // The `empty` sentinel read above is shared, so both fields test against the
                    // same `p2.m_2.a` value.
                    if (secondInvalid || callback1 === empty) {
                        callback1 = FieldChangeLambda(model, 10)
                        composer.h0(callback1)
                    }
                    i4_2.a(
                        value1,
                        callback1 as Function1<*, *>,
                        secondModifier,
                        false,
                        false,
                        null,
                        ConfigLabels.basicSecondLabel,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12582912,
                        8257464,
                    )
                    // This closes the node opened by `a0()`. It must come after both inputs so
                    // they are placed inside the column.
                    composer.q(true)
                } else {
                    // This is reached only when `O` returned false; no node is opened and no
                    // handlers are created.
                    composer.R()
                }
            }
            else -> {
                // The contact branch uses the same flag test as kind 0, so `changed` = 16 skips it
                // in the same way.
                if (composer.O(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 16f
                    val companion = b3.q_2.i
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(companion, spacing)
                    val measurePolicy = p1.p_2.a(p1.i_2.g(spacing), b3.d_2.P1, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = b3.a_2.c(columnModifier, composer)
                    val nodeFactory = a4.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    p2.b_2.x(measurePolicy, a4.k.f, composer)
                    p2.b_2.x(localMap, a4.k.e, composer)
                    val setKeyHash = a4.k.g
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    y6_2.b(
                        "Contact Information (Optional)",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        (composer.k(g7_2.a) as f7_2).h,
                        composer,
                        6,
                        0,
                        131070,
                    )
                    // Like the basic branch, this throws if the phone state is null or not a
                    // String.
                    val value = firstValueState.value as String
                    val firstModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    // Unlike the basic fields, each contact field passes a `k0_2` value in the
                    // 14th argument. The two values differ only in their middle number, 4 here and
                    // 6 for the second field.
                    val phoneKeyboard = k0_2(0, 4, 123)
                    val model = viewModel
                    val firstInvalid = composer.i(model)
                    var callback = composer.L()
                    val empty = p2.m_2.a
                    if (firstInvalid || callback === empty) {
                        // The contact inputs pass kinds 4 and 5 to `FieldChangeLambda`, while the
                        // basic inputs pass 9 and 10.
                        callback = FieldChangeLambda(model, 4)
                        composer.h0(callback)
                    }
                    // The second and third trailing integers (12779520 and 8224696) differ from
                    // the basic branch's, matching the non-null 14th argument.
                    i4_2.a(
                        value,
                        callback as Function1<*, *>,
                        firstModifier,
                        false,
                        false,
                        null,
                        ConfigLabels.phoneLabel,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        phoneKeyboard,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        8224696,
                    )
                    val value1 = secondValueState.value as String
                    val secondModifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    // The second field gets its own `k0_2` instance and reuses `model` and `empty`
                    // from the first field.
                    val emailKeyboard = k0_2(0, 6, 123)
                    val secondInvalid = composer.i(model)
                    var callback1 = composer.L()
                    if (secondInvalid || callback1 === empty) {
                        callback1 = FieldChangeLambda(model, 5)
                        composer.h0(callback1)
                    }
                    // The argument layout is the same as the phone field's call, apart from value,
                    // handler, label and the `k0_2` value.
                    i4_2.a(
                        value1,
                        callback1 as Function1<*, *>,
                        secondModifier,
                        false,
                        false,
                        null,
                        ConfigLabels.emailLabel,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        emailKeyboard,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1573248,
                        12779520,
                        8224696,
                    )
                    // This balances the `a0()` of this branch; without it, composer calls made
                    // later would still fall inside this column.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
        }
    }
}
