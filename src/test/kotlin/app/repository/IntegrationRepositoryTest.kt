package app.repository

import android.content.pm.PackageInfo
import android.net.Uri
import app.certificates.ErrorStatus
import app.integrations.IntegrationSetupViewModel
import app.integrations.ValsaliaAuthUseCase
import app.network.AppDatabaseProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectApacheService
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaService
import net.lorsavia.zw.wiiva.data.remote.integrations.valsalia.ValsaliaTokenManager
import net.lorsavia.zw.wiiva.domain.model.IntegrationCatalog
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import org.apache.hc.client5.http.impl.classic.HttpClients
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each integration of the catalogue shows whether its POS app is installed (a package that the
 * manifest queries), set up, on or off.
 * A login redirect is taken only with the state of the newest authorize URL; a refused one is told on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    // As provider 20 builds it; no call here reaches the integrations' servers.
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val repository = IntegrationRepository(
        app, preferences,
        SalesIntellectApacheService(HttpClients.createDefault(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), "http://127.0.0.1:9/", { "" }),
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ValsaliaService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as ValsaliaService,
        ValsaliaTokenManager(app), SalesIntellectTokenManager(app)
    )

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    private fun statuses() = runBlocking { repository.observeIntegrations().first().associate { it.id to it.status } }

    @Test
    fun statusFollowsTheInstalledAppAndTheEnabledSetting() = runBlocking {
        // From Android 11 the install check sees another app only when the manifest queries its package.
        val queried = Regex("<package android:name=\"([^\"]+)\"").findAll(java.io.File("src/main/AndroidManifest.xml").readText()).map { it.groupValues[1] }.toSet()
        assertEquals(emptyList<String>(), IntegrationCatalog.AVAILABLE_INTEGRATIONS.map { it.packageName }.filter { it !in queried })
        assertEquals(mapOf("sales_intellect" to IntegrationStatus.NOT_INSTALLED, "valsalia" to IntegrationStatus.NOT_INSTALLED), statuses())
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.salesintellect.pos" })
        assertEquals(IntegrationStatus.NEEDS_SETUP, statuses()["sales_intellect"])

        repository.updateIntegrationStatus("sales_intellect", IntegrationStatus.ACTIVE)
        assertEquals(IntegrationStatus.ACTIVE, statuses()["sales_intellect"])
        repository.updateIntegrationStatus("sales_intellect", IntegrationStatus.DISABLED)
        assertEquals(mapOf("sales_intellect" to IntegrationStatus.DISABLED, "valsalia" to IntegrationStatus.NOT_INSTALLED), statuses())
    }

    @Test
    fun oauthRedirectNeedsTheNewestStateAndUsesItOnce() = runBlocking {
        val viewModel = IntegrationSetupViewModel(repository, ValsaliaAuthUseCase(repository), preferences)
        val login = ValsaliaAuthUseCase(repository)
        val stale = Uri.parse(viewModel.generateOAuthUrl()).getQueryParameter("state")
        val state = Uri.parse(viewModel.generateOAuthUrl()).getQueryParameter("state")
        assertEquals(ErrorStatus(0, "OAuth state mismatch"), login("code-1", stale).last())
        // The screen tells the refused login and stops its spinner.
        viewModel.completeOAuth("code-1", stale)
        assertEquals("Failed to connect: OAuth state mismatch" to false, viewModel.uiState.value.let { it.error to it.showSpinner })
        // The code goes to the token exchange, which fails offline; the state is used up.
        assertEquals(true, (login("code-1", state).last() as ErrorStatus).message.startsWith("offline: "))
        assertEquals(ErrorStatus(0, "OAuth state mismatch"), login("code-1", state).last())
    }
}
