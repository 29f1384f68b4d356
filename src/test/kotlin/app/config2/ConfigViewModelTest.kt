package app.config2

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitScreen
import app.certificates.ErrorStatus
import app.closeDatabase
import app.nodeTexts
import app.repository.FeatureAccess
import app.screenViewModel
import app.startMain
import app.windowNodes
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The config hub's view model as nav_config's fragment gets it, with the cloud
 * backend out of reach: premium features stay locked unless a subscription is held, a redeem code
 * is refused with its reason, feedback that can't be stored says so, and signing out ends the
 * session.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigViewModelTest {
    @After
    fun close() = closeDatabase()

    private fun config() = startMain().screenViewModel(R.id.nav_config, ConfigViewModel::class.java)

    @Test
    fun premiumFeaturesOpenOnlyWithAnUnexpiredSubscriptionAndRedeemingNeedsTheBackend() {
        val config = config()
        val access = config.featureEntitlementRepository as FeatureAccess
        assertEquals(false, access.isFeatureUnlocked(Feature.GENERATE_VAT_RETURN))
        // Unpaid: the automatic close's switch (the screen's third) says why it stays off, and nothing is stored.
        awaitScreen { windowNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.getOrNull(2)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitScreen { "Auto-close requires premium" in windowNodes().flatMap { nodeTexts(it) } }
        assertEquals(false, runBlocking { config.preferencesRepository.flushQueue() })

        // Only a test sets paid: the cache of a premium subscription that the backend granted.
        val cache = RuntimeEnvironment.getApplication().getSharedPreferences("billing_cache", Context.MODE_PRIVATE)
        val now = System.currentTimeMillis()
        cache.edit().putString("cached_products", "[\"premium_subscription\",\"feature_generate_vat_return\"]")
            .putLong("cached_at", now).putLong("cached_expires_at", now + 60_000).commit()
        access.billing.initialize()
        awaitScreen { access.isFeatureUnlocked(Feature.GENERATE_VAT_RETURN) }
        assertEquals(false, access.isFeatureUnlocked(Feature.POS))
        // Past the backend's expiry it locks again (each case waits for the change, not for a time).
        cache.edit().putLong("cached_expires_at", now - 1000).commit()
        access.billing.initialize()
        awaitScreen { !access.isFeatureUnlocked(Feature.GENERATE_VAT_RETURN) }
        // Without the backend's expiry, the cache lasts 7 days.
        cache.edit().putLong("cached_at", now - 6L * 24 * 60 * 60 * 1000).putLong("cached_expires_at", 0).commit()
        access.billing.initialize()
        awaitScreen { access.isFeatureUnlocked(Feature.GENERATE_VAT_RETURN) }
        cache.edit().putLong("cached_at", now - 8L * 24 * 60 * 60 * 1000).commit()
        access.billing.initialize()
        awaitScreen { !access.isFeatureUnlocked(Feature.GENERATE_VAT_RETURN) }

        runBlocking { config.redeemCode("WIIVA-AB12-CD34") }
        assertEquals(ErrorStatus(0, "No organisation selected"), config.businessProfileState.value)
        runBlocking { config.preferencesRepository.deleteProduct("org-1"); config.redeemCode("WIIVA-AB12-CD34") }
        assertEquals(ErrorStatus(0, "Failed to redeem code. Please try again."), config.businessProfileState.value)
    }

    @Test
    fun feedbackGoesToTheBackendAndItsFailureIsShown() {
        val config = config()
        ConfigActionHandler(config, 1).invoke("owner@example.com", "The receipt printer is slow")
        awaitScreen { config.settingsState.value is ErrorStatus }
        val state = config.settingsState.value as ErrorStatus
        assertTrue(state.message, state.message.startsWith("HTTP request to"))
    }

    @Test
    fun signingOutFromTheHubEndsTheSessionAndDropsTheSubscription() {
        val config = config()
        config.hasSubscriptionState.value = true
        ConfigActionLambda(config, 1).invoke()
        awaitScreen { !config.hasSubscriptionState.value }
    }
}
