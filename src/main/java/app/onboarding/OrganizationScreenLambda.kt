/*
 * Renders the padded body of a screen in one of two modes, fixed by which secondary constructor
 * built the instance. Kind 0 takes a `ManualConfigViewModel` and stacks up to four card containers
 * in a column: the prefix card always, and the basic, section and contact cards only while
 * `hideDetailsState` holds false. Kind 1 takes an `OrganizationSettingsViewModel`. It shows a
 * progress indicator while `emailState` is true and `basicFirstState` is null, and otherwise
 * passes all the states to an `OrganizationSettingsListContent` rendered by `xd_2.a`. The shared
 * field `prefixOrCallback` carries a state in kind 0 and a `() -> Unit` in kind 1, and each branch
 * casts it accordingly. Composer open and close calls are paired within each branch.
 */
package app.onboarding

import androidx.lifecycle.d1_2
import app.cards.CardContentLambda
import app.organization.OrganizationSettingsListContent
import app.organization.OrganizationSettingsViewModel
import com.google.android.gms.internal.measurement.e2_2
import app.payment.ui.t4_2
import app.payment.ui.x4_2
import p1.l0_2
import p1.m0_2
import app.bridge2.o2_2
import app.bridge2.y0_2
import app.util.xd_2
import app.printsync.j6_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.q
import p2.W
import p2.g
import p2.i
import p2.m
import p2.a0
import p2.l
import p2.k0
import p2.S
import p2.T

/**
 * Scaffold content shared by two screens.
 *
 * Kind 0 lays out the configuration cards. Kind 1 reuses the same slots for the organization
 * settings list: [basicFirstState] holds the loaded settings, [emailState] the loading flag and
 * [prefixOrCallback] a callback handed to the list content.
 */
class OrganizationScreenLambda private constructor(
    val kind: Int,
    val owner: d1_2,
    val hideDetailsState: o2_2<Any?>,
    val prefixState: o2_2<Any?>,
    val prefixOrCallback: Any,
    val prefixExtraState: o2_2<Any?>,
    val basicFirstState: o2_2<Any?>,
    val basicSecondState: o2_2<Any?>,
    val sectionFirstState: o2_2<Any?>,
    val sectionSecondState: o2_2<Any?>,
    val sectionThirdState: o2_2<Any?>,
    val sectionFourthState: o2_2<Any?>,
    val phoneState: o2_2<Any?>,
    val emailState: o2_2<Any?>,
) : (l0_2, p2.r_2, Int) -> Unit {

    /**
     * This constructor fixes `kind` to 0 and stores `prefixInputState` in `prefixOrCallback`. Each
     * `y0_2` argument is accepted where the primary constructor expects `o2_2`, so it must be a
     * subtype of `o2_2`.
     */
    constructor(
        owner: ManualConfigViewModel,
        hideDetailsState: y0_2<Any?>,
        prefixState: y0_2<Any?>,
        prefixInputState: y0_2<Any?>,
        prefixExtraState: y0_2<Any?>,
        basicFirstState: y0_2<Any?>,
        basicSecondState: y0_2<Any?>,
        sectionFirstState: y0_2<Any?>,
        sectionSecondState: y0_2<Any?>,
        sectionThirdState: y0_2<Any?>,
        sectionFourthState: y0_2<Any?>,
        phoneState: y0_2<Any?>,
        emailState: y0_2<Any?>,
    ) : this(
        0,
        owner,
        hideDetailsState,
        prefixState,
        prefixInputState,
        prefixExtraState,
        basicFirstState,
        basicSecondState,
        sectionFirstState,
        sectionSecondState,
        sectionThirdState,
        sectionFourthState,
        phoneState,
        emailState,
    )

    /**
     * This constructor fixes `kind` to 1 and stores `callback` in `prefixOrCallback`. It takes
     * `hideDetailsState` before `owner` and a function type, so calls resolve to it by argument
     * types rather than by position alone.
     */
    constructor(
        hideDetailsState: y0_2<Any?>,
        owner: OrganizationSettingsViewModel,
        prefixState: y0_2<Any?>,
        prefixExtraState: y0_2<Any?>,
        basicFirstState: y0_2<Any?>,
        basicSecondState: y0_2<Any?>,
        sectionFirstState: y0_2<Any?>,
        sectionSecondState: y0_2<Any?>,
        sectionThirdState: y0_2<Any?>,
        sectionFourthState: y0_2<Any?>,
        phoneState: y0_2<Any?>,
        callback: () -> Unit,
        emailState: y0_2<Any?>,
    ) : this(
        1,
        owner,
        hideDetailsState,
        prefixState,
        callback,
        prefixExtraState,
        basicFirstState,
        basicSecondState,
        sectionFirstState,
        sectionSecondState,
        sectionThirdState,
        sectionFourthState,
        phoneState,
        emailState,
    )

    /**
     * The padding is applied to the outer modifier in every path, so content in either mode is
     * inset by the same amount.
     */
    override fun invoke(
        paddingValues: l0_2,
        composer: p2.r_2,
        changed: Int,
    ) {
        // Here, as in `InfoCardLambda`, any kind other than 0 takes the organization settings
        // path.
        when (kind) {
            0 -> {
                // The casts in this branch rely on the kind 0 constructor having supplied a
                // `ManualConfigViewModel` and a state.
                val viewModel = owner as ManualConfigViewModel
                // `prefixOrCallback` holds a state only for kind 0. In kind 1 the same field holds
                // a function, so this cast would fail there.
                val prefixInputState = prefixOrCallback as y0_2<Any?>
                var flags = changed
                // This runs only when bits 6 of `changed` are clear, and it then adds 4 if
                // `composer.g(paddingValues)` is true, else 2. For example, `changed` = 0 becomes
                // 4 or 2, while 18 already has bit 2 set and is left unchanged.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.g(paddingValues)) 4 else 2
                }
                // The body is skipped only when bits 0x13 equal 18. For example, `flags` = 18
                // skips, while 4 or 22 (0x16, masked to 0x12) runs.
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    // The outer column modifier starts from `c_2.c`, applies the padding with
                    // `a_2.j`, and is then wrapped by `j6_2.c` with a value from
                    // `j6_2.a(composer)`.
                    val columnModifier =
                        j6_2.c(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.c_2.c,
                                paddingValues,
                            ),
                            j6_2.a(composer),
                        )
                    // The value 16 is reused as the column gap and as the first `a_2.l` argument
                    // for every card; each card's second argument is the 8 below.
                    val spacing = 16f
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
                    // As in `InfoCardLambda`, `e2_2.o` runs on any pass where `S` is true, or when
                    // `L()` differs from the hash.
                    if (composer.S || composer.L() != keyHash) {
                        e2_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    p2.b_2.x(materialized, a4.k.d, composer)
                    val companion = b3.q_2.i
                    val fullWidth = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
                    val verticalPadding = 8f
                    // This is read once; the same state object is passed into the prefix card and
                    // then tested below, so both see one state.
                    val hideDetails = hideDetailsState
                    // The prefix card is emitted unconditionally and carries the string
                    // "prefixConfigurationCard" through `androidx.compose.ui.platform.a_2.a`. Its
                    // content is a `CardContentLambda` built with the five-argument constructor.
                    x4_2.c(
                        androidx.compose.ui.platform.a_2.a(
                            androidx.compose.foundation.layout.a_2.l(fullWidth, spacing, verticalPadding),
                            "prefixConfigurationCard",
                        ),
                        null,
                        null,
                        null,
                        null,
                        x2.g_2.d(
                            -1368534184,
                            CardContentLambda(viewModel, hideDetails, prefixState, prefixInputState, prefixExtraState),
                            composer,
                        ),
                        composer,
                        196614,
                        30,
                    )
                    // The remaining cards are only shown while the details are not hidden.
                    if (!(hideDetails.value as Boolean)) {
                        // The two branches pass different numbers to `composer.W` (-846627065
                        // here, -855226248 in the else branch). Both are balanced by the single
                        // `q(false)` after the if.
                        composer.W(-846627065)
                        // This card pairs `basicFirstState` and `basicSecondState` with
                        // `InfoCardLambda` kind 0.
                        x4_2.c(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                                spacing,
                                verticalPadding,
                            ),
                            null,
                            null,
                            null,
                            null,
                            x2.g_2.d(
                                1183758109,
                                InfoCardLambda(viewModel, basicFirstState, basicSecondState, 0),
                                composer,
                            ),
                            composer,
                            196614,
                            30,
                        )
                        // The four section states go to `CardContentLambda` with kind 5. This is a
                        // different constructor from the one used by the prefix card.
                        x4_2.c(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                                spacing,
                                verticalPadding,
                            ),
                            null,
                            null,
                            null,
                            null,
                            x2.g_2.d(
                                -32503226,
                                CardContentLambda(
                                    viewModel,
                                    sectionFirstState,
                                    sectionSecondState,
                                    sectionThirdState,
                                    sectionFourthState,
                                    5,
                                ),
                                composer,
                            ),
                            composer,
                            196614,
                            30,
                        )
                        // `phoneState` and `emailState` go to `InfoCardLambda` kind 1, the contact
                        // variant.
                        x4_2.c(
                            androidx.compose.foundation.layout.a_2.l(
                                androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
                                spacing,
                                verticalPadding,
                            ),
                            null,
                            null,
                            null,
                            null,
                            x2.g_2.d(
                                1764947237,
                                InfoCardLambda(viewModel, phoneState, emailState, 1),
                                composer,
                            ),
                            composer,
                            196614,
                            30,
                        )
                    } else {
                        // When details are hidden nothing is emitted between `W` and `q(false)`,
                        // so only the prefix card remains.
                        composer.W(-855226248)
                    }
                    // `q(false)` closes the `W` group opened in whichever branch ran, and
                    // `q(true)` then closes the column node opened by `a0()`. Swapping the two
                    // would break this pairing.
                    composer.q(false)
                    composer.q(true)
                } else {
                    // This is reached when `O` returns false, for example when `flags` masked with
                    // 0x13 is 18.
                    composer.R()
                }
            }
            else -> {
                // In kind 1 the owner must be an `OrganizationSettingsViewModel`, as guaranteed by
                // the second constructor.
                val viewModel = owner as OrganizationSettingsViewModel
                // This cast is unchecked for the function type, so a wrong value would only fail
                // later, when the callback is called.
                val callback = prefixOrCallback as () -> Unit
                var flags = changed
                // The flag adjustment is the same as in kind 0: bit 4 or bit 2 is added only when
                // `changed` has neither.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.g(paddingValues)) 4 else 2
                }
                if (composer.O(flags and 1, (flags and 0x13) != 18)) {
                    val loadingState = emailState
                    // `emailState` is treated here as a Boolean loading flag, and the cast throws
                    // if it holds null.
                    val loading = loadingState.value as Boolean
                    val settingsState = basicFirstState
                    // While loading with no settings yet, show a centered progress indicator.
                    if (loading && settingsState.value == null) {
                        // The progress branch is taken only for loading true with null settings.
                        // Loading with settings already present, or not loading with null
                        // settings, both go to the list.
                        composer.W(268626767)
                        val columnModifier =
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.c_2.c,
                                paddingValues,
                            )
                        val alignment = b3.d_2.Q1
                        // This uses `p1.i_2.e` and `b3.d_2.Q1` with 54, unlike the cards, which
                        // use `g(spacing)`, `P1` and 6.
                        val measurePolicy = p1.p_2.a(p1.i_2.e, alignment, composer, 54)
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
                        // Every argument after `composer` is a default or zero, with 0 and 63 as
                        // the trailing integers.
                        t4_2.a(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                        // The order is `q(true)` for the node opened by `a0()`, then `q(false)`
                        // for the `W(268626767)` group. This is the reverse of their opening
                        // order.
                        composer.q(true)
                        composer.q(false)
                    } else {
                        // The list branch has no `a0`, so its `W(269082746)` is closed by a single
                        // `q(false)`.
                        composer.W(269082746)
                        val listModifier =
                            androidx.compose.ui.platform.a_2.a(
                                androidx.compose.foundation.layout.a_2.j(
                                    androidx.compose.foundation.layout.c_2.c,
                                    paddingValues,
                                ),
                                "organizationSettingsScreen",
                            )
                        // The value 8 is used for all four sides of the content padding and as the
                        // gap between items.
                        val spacing = 8f
                        val contentPadding = m0_2(spacing, spacing, spacing, spacing)
                        val arrangement = p1.i_2.g(spacing)
                        // All thirteen checks use non-short-circuit `or`, so every
                        // `composer.g`/`composer.i` call runs on each pass even after one returns
                        // true. `viewModel` alone goes through `i`, while the states and the
                        // callback go through `g`.
                        val invalid =
                            composer.g(hideDetailsState) or
                                composer.i(viewModel) or
                                composer.g(prefixState) or
                                composer.g(prefixExtraState) or
                                composer.g(settingsState) or
                                composer.g(basicSecondState) or
                                composer.g(sectionFirstState) or
                                composer.g(sectionSecondState) or
                                composer.g(sectionThirdState) or
                                composer.g(sectionFourthState) or
                                composer.g(phoneState) or
                                composer.g(callback) or
                                composer.g(loadingState)
                        // The stored content object is reused unless a check above was true or
                        // `L()` returns the `p2.m_2.a` sentinel. In those cases a new
                        // `OrganizationSettingsListContent` is created and handed to `h0`.
                        var content = composer.L()
                        if (invalid || content === p2.m_2.a) {
                            content =
                                OrganizationSettingsListContent(
                                    viewModel,
                                    hideDetailsState,
                                    prefixState,
                                    prefixExtraState,
                                    settingsState,
                                    basicSecondState,
                                    sectionFirstState,
                                    sectionSecondState,
                                    sectionThirdState,
                                    sectionFourthState,
                                    phoneState,
                                    callback,
                                    loadingState,
                                )
                            composer.h0(content)
                        }
                        // The content is passed as a `Function1` in the ninth argument, after the
                        // modifier, padding and arrangement built above; 24960 and 490 are the
                        // trailing integers.
                        xd_2.a(
                            listModifier,
                            null,
                            contentPadding,
                            arrangement,
                            null,
                            null,
                            false,
                            null,
                            content as Function1<*, *>,
                            composer,
                            24960,
                            490,
                        )
                        // This closes the list branch's `W` group. No `a0` node was opened on this
                        // path, so there is no `q(true)`.
                        composer.q(false)
                    }
                } else {
                    // When `O` returns false, neither the loading check nor the list content runs.
                    composer.R()
                }
            }
        }
    }
}
