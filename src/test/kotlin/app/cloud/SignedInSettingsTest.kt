package app.cloud

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.findNavController
import app.appGraph
import app.SignedInCloudTestBase
import app.SupabaseServer
import app.awaitScreen
import app.certificates.ErrorStatus
import app.certificates.Success
import app.config2.ConfigActionHandler
import app.config2.ConfigViewModel
import app.balance.CloudSyncService
import app.balance.CustomerBalanceService
import app.repository.CustomerRepositoryImpl
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Customer
import app.onboarding.ManualConfigViewModel
import app.prinezo.api.PrinezoApi2
import app.repository.SupabaseOrgRepository
import app.screenViewModel
import app.startMain
import app.nodeTexts
import app.tapText
import app.typeText
import app.windowNodes
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.MembershipSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganisationBranchSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganizationSelectDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The cloud calls of the settings jobs with a signed-in account and its organisation picked, against
 * the cloud backend's stand-in: feedback (64), a code's redeem (14) and the manual configuration's
 * push to the organisation (7, the organisation and branch that the onboarding reads back).
 */
@RunWith(RobolectricTestRunner::class)
class SignedInSettingsTest : SignedInCloudTestBase() {
    @Before
    fun seed() {
        cloud.seed("organisation", OrganizationSelectDto("org-b", "Shop B", "2026-01-01T00:00:00Z", "RETAIL", false, "ZW", null))
    }

    /** Starts the program, signs the owner in and picks its organisation. */
    private fun signedIn() = startMain().also {
        runBlocking {
            appGraph().supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
        }
    }

    /**
     * Taps the control that shows [text] twice at once, as a second tap while the first one's work runs: the stand-in
     * answers no request until both taps are done, so the first one's request can't have come back before the second tap.
     */
    private fun tapTwice(text: String) = awaitScreen {
        windowNodes().lastOrNull { SemanticsActions.OnClick in it.config && text in nodeTexts(it) }?.config?.get(SemanticsActions.OnClick)?.action?.let { synchronized(cloud) { it(); it() } } != null
    }

    @Test
    fun feedbackIsStoredInTheFeedbackTable() {
        // Sent from the settings screen, where the config hub's feedback form stands.
        val config = signedIn().screenViewModel(R.id.nav_config, ConfigViewModel::class.java)
        // A code is sent to the backend (which refuses it) once, however often Redeem is tapped while it is sent.
        typeText("Activation code", "WIIVA-AB12-CD34")
        tapTwice("Redeem")
        awaitScreen { config.businessProfileState.value is ErrorStatus }
        typeText("Email", "owner@example.com")
        typeText("Feedback", "x".repeat(1001))
        tapText("Send feedback")
        awaitScreen { "Comment must be at less than 1000 characters" in windowNodes().flatMap { nodeTexts(it) } }
        typeText("Feedback", "The receipt printer is slow")
        tapTwice("Send feedback")
        awaitScreen { config.settingsState.value is Success<*> }
        val row = cloud.table("feedback").single()
        assertEquals(listOf("owner@example.com", "The receipt printer is slow"), listOf("email", "comment").map { row[it]!!.jsonPrimitive.content })
        // The table's own created_at default applies.
        assertTrue(row.toString(), "created_at" !in row)
        // Feedback that the backend refuses is reported as failed.
        cloud.refuse("feedback", "feedback refused")
        ConfigActionHandler(config, 1).invoke("owner@example.com", "Still slow")
        awaitScreen { config.settingsState.value is ErrorStatus }
        // Sign out, beside it, ends the cloud session.
        tapText("Sign out")
        awaitScreen { appGraph().supabaseClient.get().auth.currentSessionOrNull() == null }
        assertEquals(1, cloud.requests.count { it.path.endsWith("/redeem_activation_code") })
    }

    @Test
    fun signingOutOnTheSettingsScreenTakesAwayTheOwnersManageUsers() {
        cloud.seed("membership", MembershipSelectDto("m-org-b", cloud.userId("owner@example.com"), "org-b", "OWNER", true, null, "2026-01-01T00:00:00Z", null, null))
        signedIn().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        awaitScreen { windowNodes().any { "Manage users" in nodeTexts(it) } }
        // Once the session has ended, the screen no longer offers the owner's users.
        tapText("Sign out")
        awaitScreen { appGraph().supabaseClient.get().auth.currentSessionOrNull() == null && windowNodes().none { "Manage users" in nodeTexts(it) } }
    }

    @Test
    fun syncNowOnTheSettingsScreenPushesTheDevicesCustomersAndSaysSo() {
        signedIn().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        runBlocking { (appGraph().customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-3", "Rudo", "org-b")).getOrThrow() }
        // The config's Sync now sends the local changes to the cloud and tells the outcome.
        tapText("Sync now")
        awaitScreen { "Sync completed" in windowNodes().flatMap { nodeTexts(it) } }
        assertEquals("Rudo", cloud.table("customers").single()["name"]!!.jsonPrimitive.content)
    }

    @Test
    fun manualConfigurationRenamesTheOrganisationAndUpdatesItsBranchAsTheAppReadsItBack() {
        cloud.seed("organisation_branch", OrganisationBranchSelectDto("br-1", "org-b", "Old", mapOf("city" to "Gweru", "street" to "Main St"), null, null, "2026-01-01T00:00:00Z"))
        val form = signedIn().screenViewModel(R.id.nav_manual_config, ManualConfigViewModel::class.java)
        form.businessName.value = "Corner Shop"
        form.city.value = "Harare"
        form.street.value = "Samora Machel Ave"
        form.houseNo.value = "12"
        form.phoneNo.value = "0771"
        form.tin.value = "2000123456"
        form.save()
        awaitScreen { form.finishedFlow.value }

        assertEquals("Corner Shop", cloud.table("organisation").single()["name"]!!.jsonPrimitive.content)
        val branch = runBlocking { (appGraph().orgRepository.get() as SupabaseOrgRepository).getBranchesForOrg("org-b") }.getOrThrow().single()
        assertEquals(listOf("br-1", "Corner Shop", "Harare", "Samora Machel Ave", "12", "0771"),
            listOf(branch.id, branch.name, branch.address.city, branch.address.street, branch.address.houseNo, branch.contacts?.phoneNo))
        // The TIN typed goes to the organisation's tax profile.
        assertTrue(cloud.requests.any { it.path.endsWith("/upsert_tax_profile") && "\"tin\":\"2000123456\"" in it.body })
        // At the next start: of the onboarding's two passes over the stored organisation, the first home cancels the other;
        // one cancelled while it reads the branch stores nothing, so the device keeps the address and phone.
        val (reading, held) = java.util.concurrent.CountDownLatch(1) to java.util.concurrent.CountDownLatch(1)
        cloud.tables["organisation_branch"] = object : ArrayList<JsonObject>(cloud.table("organisation_branch")) {
            override fun iterator(): MutableIterator<JsonObject> = super.iterator().also { reading.countDown(); held.await() }
        }
        try {
            runBlocking { launch(Dispatchers.IO) { form.authRepository.syncOrganizationToDevice("org-b") }.also { reading.await(30, java.util.concurrent.TimeUnit.SECONDS); it.cancel() }.join() }
        } finally {
            held.countDown()
        }
        assertEquals(listOf("Harare", "0771"), runBlocking { form.preferencesRepository.countPending() }!!.let { listOf(it.address.city, it.contacts?.phoneNo) })
    }

    @Test
    fun aDepositOfASignedInDeviceIsPushedToTheBalanceTablesAndTheSyncSucceeds() {
        signedIn()
        val graph = appGraph()
        runBlocking {
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-2", "Tendai", "org-b")).getOrThrow()
            (graph.customerBalanceService.get() as CustomerBalanceService).recordDeposit("c-2", BigDecimal("12.50"), "DEP-1", null).getOrThrow()
            (graph.cloudSyncService.get() as CloudSyncService).syncAll().getOrThrow()
        }
        val account = cloud.table("balance_accounts").single()
        assertEquals(listOf("c-2", "org-b"), listOf("customer_uuid", "organisation_id").map { account[it]!!.jsonPrimitive.content })
        val deposit = cloud.table("balance_transactions").single()
        assertEquals(listOf(account["uuid"]!!.jsonPrimitive.content, "12.5", "DEP-1"), listOf("balance_account_uuid", "amount", "reference_number").map { deposit[it]!!.jsonPrimitive.content })
        // The customer's account is debited and the organisation's float credited.
        val accountTypes = cloud.table("accounts").associate { it["uuid"]!!.jsonPrimitive.content to it["account_type"]!!.jsonPrimitive.content }
        assertEquals(mapOf("CUSTOMER_BALANCE" to ("12.5" to "0.0"), "ORGANISATION_FLOAT" to ("0.0" to "12.5")), cloud.table("journal_entries")
            .associate { accountTypes[it["account_uuid"]!!.jsonPrimitive.content] to (it["debit_amount"]!!.jsonPrimitive.content to it["credit_amount"]!!.jsonPrimitive.content) })
        assertEquals("Tendai", cloud.table("customers").single()["name"]!!.jsonPrimitive.content)
        assertTrue(runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.isEmpty())
    }
}
