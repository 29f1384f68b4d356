package net.lorsavia.zw.wiiva.ui.integrations

import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.closeDatabase
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import app.windowNodes
import app.integrations.IntegrationSetupViewModel
import app.network.AppDatabaseProvider
import app.repository.IntegrationRepository
import app.repository.PreferencesStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CyclicBarrier
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.integrations.getIntegrationConnectedAt
import app.nodeTexts
import app.runMainTasks
import app.startMain
import app.stepMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.remote.integrations.salesintellect.SalesIntellectTokenManager
import net.lorsavia.zw.wiiva.domain.model.IntegrationStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Setup on the integrations screen asks for the Sales Intellect token; saved, it
 * turns the integration on, and the change starts its import (which the unpaid feature refuses, as
 * it does Valsalia's).
 * Install opens the store page of an integration that is not installed, once.
 */
@RunWith(RobolectricTestRunner::class)
class IntegrationSetupTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    @After
    fun close() = closeDatabase()


    private fun control(text: String) = windowNodes().lastOrNull { SemanticsActions.OnClick in it.config && text in nodeTexts(it) }

    @Test
    fun installOpensTheIntegrationsStorePageOnce() {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        stepMain { control("Install") != null }
        val started = shadowOf(activity)
        while (started.nextStartedActivity != null) continue // the start's permission request
        control("Install")!!.config[SemanticsActions.OnClick].action!!() // Valsalia's, the last row
        val opened = mutableListOf<Intent>()
        stepMain { generateSequence { started.nextStartedActivity }.toCollection(opened).isNotEmpty() }
        ShadowLooper.idleMainLooper() // what else the event started
        generateSequence { started.nextStartedActivity }.toCollection(opened)
        assertEquals(listOf("https://play.google.com/store/apps/details?id=com.valsalia.sale"), opened.map { it.dataString })
    }

    @Test
    fun savedTokenTurnsSalesIntellectOnAndStartsItsImport() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.salesintellect.pos" })
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        stepMain { control("Setup") != null }
        control("Setup")!!.config[SemanticsActions.OnClick].action!!()
        stepMain { windowNodes().any { "API Key" in nodeTexts(it) && SemanticsActions.SetText in it.config } }
        windowNodes().last { "API Key" in nodeTexts(it) && SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(" si-token-1 "))
        stepMain { control("Save")?.config?.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Disabled) { null } == null }
        control("Save")!!.config[SemanticsActions.OnClick].action!!()

        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[IntegrationSetupViewModel::class.java]
        stepMain { viewModel.uiState.value.integrations.firstOrNull { it.id == "sales_intellect" }?.status == IntegrationStatus.ACTIVE }
        assertEquals("si-token-1", SalesIntellectTokenManager(app).getAccessToken())
        stepMain { ShadowLog.getLogsForTag("IntegrationBgService").any { it.msg == "Sales Intellect import failed" } }
        assertEquals("Sales Intellect integration is not unlocked",
            ShadowLog.getLogsForTag("IntegrationBgService").last { it.msg == "Sales Intellect import failed" }.throwable.message)
        // Its Disable turns it off again, once the activation has stored when it was first connected (after the enabled flag).
        stepMain { runBlocking { viewModel.integrationRepository.preferences.getIntegrationConnectedAt("sales_intellect") } != null }
        stepMain { control("Disable") != null }
        control("Disable")!!.config[SemanticsActions.OnClick].action!!()
        stepMain { viewModel.uiState.value.integrations.first { it.id == "sales_intellect" }.status == IntegrationStatus.DISABLED }
        // Its Enable turns it on again with the stored token.
        stepMain { control("Enable") != null }
        control("Enable")!!.config[SemanticsActions.OnClick].action!!()
        stepMain { viewModel.uiState.value.integrations.first { it.id == "sales_intellect" }.status == IntegrationStatus.ACTIVE }
        // Likewise: Valsalia turned on (its login made while the plan was paid) imports nothing unpaid either.
        runBlocking { viewModel.integrationRepository.updateIntegrationStatus("valsalia", IntegrationStatus.ACTIVE) }
        stepMain { ShadowLog.getLogsForTag("IntegrationBgService").any { it.msg == "Valsalia import failed" } }
        assertEquals("Valsalia integration is not unlocked",
            ShadowLog.getLogsForTag("IntegrationBgService").last { it.msg == "Valsalia import failed" }.throwable.message)
    }

    /**
     * At a start the integrations screen (main thread) and the start's import watcher (a worker
     * thread) open the integrations' statuses at the same time; turning Sales Intellect on reaches
     * both, each time (a settings store of its own per round, as a fresh start has).
     */
    @Test
    fun statusesOpenedFromTwoThreadsAtOnceBothSeeTheIntegrationTurnedOn() {
        val app = RuntimeEnvironment.getApplication()
        val graphs = androidx.lifecycle.ViewModelProvider(startMain())[IntegrationSetupViewModel::class.java].integrationRepository
        repeat(3) {
            val repository = IntegrationRepository(app, PreferencesStore(AppDatabaseProvider.getDatabase(app).getOrderActivityDao()),
                graphs.salesIntellectService, graphs.valsaliaService, graphs.valsaliaTokenManager, graphs.salesIntellectTokenManager)
            runBlocking { repository.saveCredentials("sales_intellect", "si-token-1") }
            val together = CyclicBarrier(2)
            val listed = CountDownLatch(2)
            val followers = Executors.newFixedThreadPool(2)
            val turnedOn = (1..2).map {
                followers.submit<Boolean> {
                    together.await()
                    var first = true
                    runBlocking {
                        withTimeoutOrNull(10_000) {
                            repository.observeIntegrations().first { list ->
                                if (first) listed.countDown().also { first = false }
                                list.first { it.id == "sales_intellect" }.status == IntegrationStatus.ACTIVE
                            }
                        } != null
                    }
                }
            }
            listed.await()
            runBlocking { repository.updateIntegrationStatus("sales_intellect", IntegrationStatus.ACTIVE) }
            assertEquals(listOf(true, true), turnedOn.map { it.get() })
            followers.shutdown()
            runBlocking { repository.updateIntegrationStatus("sales_intellect", IntegrationStatus.DISABLED) }
        }
    }

    /** The token dialog opens the Sales Intellect back office's API token page, where the token is issued. */
    @Test
    fun theTokenDialogOpensTheBackOfficesTokenPage() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.salesintellect.pos" })
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        stepMain { control("Setup") != null }
        control("Setup")!!.config[SemanticsActions.OnClick].action!!()
        val started = shadowOf(activity)
        while (started.nextStartedActivity != null) continue // the start's permission request
        stepMain { control("Get API token") != null }
        control("Get API token")!!.config[SemanticsActions.OnClick].action!!()
        assertEquals("https://backoffice.salesintellect.co.zw/api_token", started.nextStartedActivity?.dataString)
    }

    /** A stored connection date that can't be read is told on the list's screen, as the load's error. */
    @Test
    fun unreadableConnectionDateIsReportedOnTheList() {
        val activity = startMain()
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO preferences (`key`, value) VALUES (?, ?)", arrayOf<Any?>("last_import_connected_valsalia", "yesterday"))
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_integrations)
        stepMain { windowNodes().any { node -> nodeTexts(node).any { "'yesterday' could not be parsed" in it } } }
        // The list's spinner stays on; leaving the screen stops its frames, which would keep a later test's idle() from returning.
        activity.findNavController(R.id.nav_host_fragment_content_main).popBackStack()
        runMainTasks(100)
    }
}
