/*
 * Builds the add-or-edit buyer form screen through explicit composer calls. addBuyerScreen packs
 * change flags for each argument into a bit mask and skips its body when nothing changed.
 * Otherwise it remembers one text holder per form field, seeded from an existing buyer, plus
 * several holders created only once and a coroutine scope. All of these holders go into the
 * scaffold's top bar, buttons and body content lambdas, which share them. When the group ends, a
 * ContentLambda holding the same arguments is attached so the screen can be run again.
 */
package app.checkout2

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.CoroutineScope as ContextProvider
import functions.BuyerCallback
import functions.LineCallback
import app.home.compose.HomeScreenContent
import app.integrations.ActionContentLambda
import app.payment.ui.ScaffoldHelper
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import app.db.queries.ContentLambda
import app.receipt.ui2.AsyncActionCoroutine
import app.receipt.ui2.TaxSelectionHandler
import app.repository.CustomerRepositoryImpl
import app.bridge2.ComposeHelpers
import app.bridge2.ComposeStaticState
import app.bridge2.Composer
import app.bridge2.LineItemIndexHolder
import app.bridge2.MutableState
import x2.g_2.d as rememberValue
import app.bridge2.end
import app.bridge2.shouldExecute
import p2.block
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/**
 * Exposes the back-arrow content and the screen functions as JVM static members, so callers reach
 * them without an instance.
 */
object BuyerScreens {
    /** The add-buyer screen's back button content (ComposeScreenLambda 19): the back arrow. */
    @JvmField
    val backButtonContent: @androidx.compose.runtime.Composable () -> Unit = {
        androidx.compose.material3.Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

        /**
         * Emits the buyer screen inside restart group 429967246. defaultsChanged marks the
         * arguments the caller left at default: mask 4 for the repository and mask 8 for the API.
         * Each argument then gets a three-bit slot in the change mask, holding a "changed" value
         * when the composer saw a new value and an "unchanged" value otherwise.
         */
        @JvmStatic
        fun addBuyerScreen(
            onAddBuyer: BuyerCallback,
            onNavigateBack: Function0<Unit>,
            customerRepositoryImpl: CustomerRepositoryImpl?,
            prinezoApiImpl: PrinezoApi2?,
            existingBuyer: Buyer?,
            composer: Composer,
            changed: Int,
            defaultsChanged: Int
        ) {
            composer.startRestartGroup(429967246)
            // onAddBuyer's slot gets 4 for a new instance and 2 for the same one; onNavigateBack's
            // slot, three bits higher, gets 32 or 16. Comparison is by instance, so a freshly
            // created lambda counts as changed.
            var changed2: Int = changed or (if (composer.changedInstance(onAddBuyer)) 4 else 2) or (if (composer.changedInstance(onNavigateBack)) 32 else 16)
            var changed3: Int
            // For the repository slot, 384 sets both bits when the argument is defaulted and no
            // comparison is made, 256 means a new value and 128 means the same value.
            if ((defaultsChanged and 4) != 0) {
                changed3 = changed2 or 384
            } else if (composer.changed(customerRepositoryImpl)) {
                changed3 = changed2 or 256
            } else {
                changed3 = changed2 or 128
            }
            var changed4: Int
            // Bit 8 marks prinezoApiImpl as defaulted, in the same way as the repository above.
            if ((defaultsChanged and 8) != 0) {
                changed4 = changed3 or 3072
            } else if (composer.changed(prinezoApiImpl)) {
                changed4 = changed3 or 2048
            } else {
                changed4 = changed3 or 1024
            }
            var changed5: Int
            // existingBuyer has no default flag, so it is always compared: 16384 means changed and
            // 8192 means unchanged.
            if (composer.changed(existingBuyer)) {
                changed5 = changed4 or 16384
            } else {
                changed5 = changed4 or 8192
            }
            // Values handed to the restart scope; defaulted parameters become null when executed
            var scopeCustomerRepo = customerRepositoryImpl
            var scopePrinezoApi = prinezoApiImpl
            // The second argument is true unless the masked flags equal 9362, which is the sum of
            // the five "unchanged" values with bit 0 clear (2+16+128+1024+8192). A changed
            // onAddBuyer sets 4 instead of 2, giving 9360, so the body runs. A defaulted
            // repository's 384 still contains 128, so it counts as unchanged here.
            if (composer.shouldExecute(changed5 and 1, (changed5 and 9363) != 9362)) {
                var currentCustomerRepo = customerRepositoryImpl
                var customerRepositoryImpl2: CustomerRepositoryImpl?
                if ((defaultsChanged and 4) != 0) {
                    customerRepositoryImpl2 = null
                } else {
                    customerRepositoryImpl2 = currentCustomerRepo
                }
                var currentPrinezoApi = prinezoApiImpl
                var prinezoApiImpl2: PrinezoApi2?
                if ((defaultsChanged and 8) != 0) {
                    prinezoApiImpl2 = null
                } else {
                    prinezoApiImpl2 = currentPrinezoApi
                }
                // str is the name field's fallback when there is no buyer or the buyer has no
                // register name.
                var str = ""
                var rememberValue = composer.rememberedValue()
                var z = false
                var z2 = false
                // The form fields are re-created whenever the buyer argument changes
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    if (existingBuyer != null) {
                        str = existingBuyer.buyerRegisterName ?: ""
                    }
                    rememberValue = ComposeHelpers.mutableStateOf(str)
                    composer.updateRememberedValue(rememberValue)
                }
                var state = rememberValue as MutableState<Any?>
                // Remembered values come back in call order, so adding, removing or reordering a
                // remember step shifts which holder each later read returns.
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerTIN ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state2 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.vatNumber ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state3 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    // The nested fields use safe calls, so a buyer with no contacts or no address
                    // yields "" for each of those fields.
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerContacts?.phoneNo ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state4 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerContacts?.email ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state5 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerAddress?.province ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state6 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerAddress?.city ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state7 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerAddress?.street ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state8 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerAddress?.houseNo ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state9 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (((changed5 and 57344) == 16384) || rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(existingBuyer?.buyerAddress?.district ?: "")
                    composer.updateRememberedValue(rememberValue)
                }
                var state10 = rememberValue as MutableState<Any?>
                // z is true only when an existing buyer was passed; both the top bar action and
                // the buttons content receive it.
                if (existingBuyer != null) {
                    z = true
                }
                // From here on, the holders are created only on the first run and are not reseeded
                // when the buyer changes. In order they hold a string, a boolean, an empty list,
                // another boolean and null.
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf("")
                    composer.updateRememberedValue(rememberValue)
                }
                var state11 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(rememberValue)
                }
                var state12 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(emptyList<Any?>())
                    composer.updateRememberedValue(rememberValue)
                }
                var state13 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(rememberValue)
                }
                var state14 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    rememberValue = ComposeHelpers.mutableStateOf(null)
                    composer.updateRememberedValue(rememberValue)
                }
                var state15 = rememberValue as MutableState<Any?>
                rememberValue = composer.rememberedValue()
                if (rememberValue == ComposeStaticState.Empty) {
                    // Remembering the coroutine scope keeps the same scope across recompositions
                    // for the buttons content.
                    rememberValue = ComposeHelpers.rememberCoroutineScope(composer)
                    composer.updateRememberedValue(rememberValue)
                }
                var continuationVar = rememberValue as ContextProvider
                // The two branches open replace groups with different keys, so the composer keeps
                // their contents apart when the repository switches between null and non-null.
                if (customerRepositoryImpl2 != null) {
                    composer.startReplaceGroup(1563934385)
                    var str2 = state11.value as String
                    var rememberValueVar2 = composer.rememberedValue()
                    // The mask 896 isolates the repository slot, where 256 means a new repository,
                    // so the AsyncActionCoroutine is rebuilt against it. A defaulted repository
                    // never reaches this point, because it is null.
                    if (((changed5 and 896) == 256) || rememberValueVar2 == ComposeStaticState.Empty) {
                        rememberValueVar2 = AsyncActionCoroutine(customerRepositoryImpl2, state11, state13, state12, null)
                        composer.updateRememberedValue(rememberValueVar2)
                    }
                    // The string currently held in state11 is read at this point and passed
                    // together with the remembered coroutine.
                    ComposeHelpers.launchedEffect(str2, rememberValueVar2 as Function2<*, *, *>, composer)
                } else {
                    composer.startReplaceGroup(1558964372)
                }
                // Both branches open exactly one replace group before this single closing call.
                composer.end(false)
                // z2 is true when the name field holds non-whitespace text. It is read during this
                // run and handed to the buttons content.
                if (!(state.value as String).isBlank()) {
                    z2 = true
                }
                // Each content lambda is wrapped by rememberValue under its own fixed key. All
                // three lambdas receive the same holder objects, so values written by one lambda
                // are the values the others read.
                ScaffoldHelper.scaffold(
                    Modifier.testTag("addBuyerScreen"),
                    rememberValue(1465947978, ActionContentLambda(z, onNavigateBack), composer),
                    rememberValue(714398825, BuyerButtonsContent(onNavigateBack, state, state8, state7, state6, state9,
                        state10, customerRepositoryImpl2, prinezoApiImpl2, continuationVar, state3, state2, state4, state5, onAddBuyer, z2, state14, state15, z), composer),
                    null, null, 0, 0L,
                    0L, null,
                    rememberValue(-1887411489, HomeScreenContent(customerRepositoryImpl2, state12, state13, state11, state15, state,
                        state2, state3, state4, state5, state6, state7, state8, state9, state10, prinezoApiImpl2, state14), composer),
                    composer, 805306806, 504)
                // These are the resolved values, so after a run with defaulted arguments the
                // restart lambda receives null for them.
                scopeCustomerRepo = customerRepositoryImpl2
                scopePrinezoApi = prinezoApiImpl2
            } else {
                // When nothing changed, the group is skipped and its previous output stays.
                composer.skipToGroupEnd()
            }
            var sVar = composer.endRestartGroup()
            // A null result from endRestartGroup leaves no restart lambda attached.
            if (sVar != null) {
                // The lambda gets the original changed and defaultsChanged values, not the
                // computed mask. A re-run therefore rebuilds every slot from scratch, and
                // defaulted arguments stay defaulted.
                var contentLambdaVar = ContentLambda(
                    onAddBuyer,
                    onNavigateBack,
                    scopeCustomerRepo,
                    scopePrinezoApi,
                    existingBuyer,
                    changed,
                    defaultsChanged
                )
                sVar.block = contentLambdaVar
            }
        }

        /**
         * This is a plain assignment with no equality check, callable from Java as a static
         * method.
         */
        @JvmStatic
        fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }
}
