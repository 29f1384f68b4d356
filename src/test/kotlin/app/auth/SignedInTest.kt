package app.auth

import app.appGraph
import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.SignedInCloudTestBase
import app.SupabaseServer
import app.init.AppComponents
import app.auth.ui.AuthDestination
import app.auth.ui.AuthError
import app.auth.ui.Authenticated
import app.auth.ui.AuthViewModel
import app.auth.ui.RequiresConfirmation
import app.auth.ui.RequiresOrganizationSelection
import app.awaitScreen
import app.certificates.CertificateManager
import app.db.entity.CustomerEntity
import app.db.entity.ItemEntity
import app.fiscal4.CertificateGenerator
import app.onboarding.OnboardingAction
import app.onboarding.OnboardingViewModel
import app.onboarding.SelectOrganization
import app.prinezo.api.PrinezoApi2
import app.repository.SupabaseOrgRepository
import app.screenViewModel
import app.startMain
import app.sync.CustomerSyncRepository
import app.sync.ItemSyncRepository
import app.tapText
import app.typeText
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.MembershipSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganisationBranchSelectDto
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.select.OrganizationSelectDto
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.Address
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * With a real session, against the cloud backend's stand-in on this machine: sign-in,
 * the onboarding's organisation (picked, created, joined by invitation code, or found by the fiscal
 * device's VAT), the device row linking it, and the pull of the organisation's rows at the start.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInTest : SignedInCloudTestBase() {
    /**
     * Each test gets the key store provider freshly installed with no keys, so a certificate and
     * key pair generated in one test are gone in the next.
     */
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * A getter rather than a stored value, so it is read from the running server each time rather
     * than when the test instance is built.
     */
    private val owner get() = cloud.userId("owner@example.com")

    private fun organisation(id: String, name: String = "Shop $id") = OrganizationSelectDto(id, name, null, "RETAIL", false, "ZW", mapOf("vat_number" to "V-$id"))

    /**
     * A membership of the signed-in owner in [org] with [role], id "m-" plus the org id; the role
     * string goes in as given, so a test can check how case and unknown roles are read.
     */
    private fun membership(org: String, role: String) = MembershipSelectDto("m-$org", owner, org, role, true, null, "2026-01-01T00:00:00Z", null, null)

    private fun signIn(): MainActivity {
        val activity = startMain()
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        auth.signInWithEmail(activity, "owner@example.com", "secret", false) {}
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_onboarding }
        return activity
    }

    @Test
    fun signInWithEmailLeadsToTheOnboardingWhereAnOrganisationIsCreated() {
        // Starts on the onboarding of a device with no account, where the menu's Settings is the
        // only way on to Sign in.
        val activity = startMain()
        // Nothing but the overflow menu's Settings leads on from the onboarding of a device with no account: its Sign in.
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        tapText("Sign in")
        // Destination 0 navigates nowhere; the view model comes from the fragment that the tap on
        // Sign in already opened.
        val auth = activity.screenViewModel(0, AuthViewModel::class.java)
        // "none" marks that no reply has come yet, since the callback may itself hand back null;
        // the wait below ends on any reply.
        var reply: String? = "none"
        auth.signInWithEmail(activity, "owner@example.com", "wrong", false) { reply = it }
        awaitScreen { reply != "none" }
        assertTrue(reply, reply!!.contains("Invalid login credentials"))

        // On the sign-in form, with the email and password typed.
        typeText("Email", "owner@example.com")
        typeText("Password", "secret")
        tapText("Sign In")
        // Only after the state reaches Login is the current user read, so the user id check does
        // not race the sign-in.
        awaitScreen { auth.stateFlow.value == AuthDestination.Login }
        assertEquals(owner, auth.currentUser.value?.userId)
        // With no organisation yet, the signed-in account goes on to the onboarding's create/join step.
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_onboarding }
        val signIn = cloud.requests.first { it.path == "/auth/v1/token" }
        assertTrue(signIn.query, "grant_type=password" in signIn.query)
        assertTrue(cloud.requests.toString(), cloud.requests.any { it.path == "/rest/v1/membership" && "user_id=eq.$owner" in it.query })

        // It creates one on the form, of the business type picked, which is stored with the device linked to it.
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.ShowCreateJoinDialog }
        // The device's own details (configured by hand) go to the new organisation's branch.
        runBlocking { onboarding.preferencesRepository.saveManualConfig(ManualDeviceConfig("Corner Shop", Address(null, "Harare", "First St", null), null, null)) }
        typeText("Organization name", "Corner Shop")
        // Picks the business type by its label; the row stores it upper-cased, as "COMPANY".
        tapText("company")
        tapText("Create")
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        val created = cloud.table("organisation").single()
        assertEquals(listOf("Corner Shop", "COMPANY", "ZW"), listOf("name", "business_type", "country_code").map { created[it]!!.jsonPrimitive.content })
        // The preferences' loadLogs read returns the stored organisation id, which must be the id
        // of the row the cloud created.
        assertEquals(created["id"]!!.jsonPrimitive.content, runBlocking { onboarding.preferencesRepository.loadLogs() })
        assertEquals(created["id"], cloud.table("device").single()["org_id"])
        assertEquals("First St", cloud.table("organisation_branch").single()["address"]!!.jsonObject["street"]!!.jsonPrimitive.content)
    }

    @Test
    fun anOrganisationWhoseDeviceRowTheCloudRefusesIsNotTakenForLinked() {
        // Every write to the device table is refused with this message, so the organisation is
        // created but the device cannot be linked to it.
        cloud.refuse("device", "duplicate key value violates unique constraint device_serial_key")
        val activity = signIn()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.ShowCreateJoinDialog }
        // submit takes a name and a business type; the direct call skips the form, which the
        // previous test drives.
        onboarding.submit("Corner Shop", "SOLE_TRADER")
        // The refused link is told, and the device stays in the onboarding.
        awaitScreen { ShadowToast.getTextOfLatestToast()?.contains("device_serial_key") == true }
        // The refusal keeps the device on the onboarding instead of going on to home.
        assertEquals(R.id.nav_onboarding, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        // Nor at the next start: the onboarding asks again instead of going on with the unlinked organisation.
        val restarted = startMain()
        val again = restarted.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { again.stepStateFlow.value == OnboardingAction.ShowCreateJoinDialog }
        assertEquals(R.id.nav_onboarding, restarted.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
    }

    @Test
    fun aPickedOrganisationWhoseDeviceRowTheCloudRefusesIsNotTakenForLinked() {
        // One owned organisation, so the onboarding offers a list to pick from instead of the
        // create or join form.
        cloud.seed("organisation", organisation("org-a", "Shop A"))
        cloud.seed("membership", membership("org-a", "OWNER"))
        cloud.refuse("device", "duplicate key value violates unique constraint device_serial_key")
        val activity = signIn()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { onboarding.stepStateFlow.value is SelectOrganization }
        tapText("Shop A")
        tapText("Continue")
        awaitScreen { ShadowToast.getTextOfLatestToast()?.contains("device_serial_key") == true }
        assertEquals(R.id.nav_onboarding, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        // Nor at the onboarding's next pass (Retry, as at the next start): the account is offered its organisations again.
        onboarding.retry()
        awaitScreen { !onboarding.loadingFlow.value && onboarding.stepStateFlow.value is SelectOrganization }
        // The owner may leave the list for the create or join form, and Skip that to go on to home without an organisation.
        tapText("Create or join another organization")
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.ShowCreateJoinDialog }
        tapText("Skip")
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        // Skip leaves no organisation stored, so the read gives null.
        assertEquals(null, runBlocking { onboarding.preferencesRepository.loadLogs() })
    }

    @Test
    fun signUpOfANewAccountGoesOnToTheOnboarding() {
        val activity = startMain()
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        var reply: String? = "none"
        auth.signInWithEmail(activity, "owner@example.com", "other", true) { reply = it }
        awaitScreen { reply != "none" }
        assertTrue(reply, reply!!.contains("User already registered"))

        // On the form, switched to sign-up, the account is made with the email and password typed.
        tapText("Don't have an account? Create one")
        typeText("Email", "new@example.com")
        typeText("Password", "secret2")
        tapText("Create Account")
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_onboarding }
        assertEquals("secret2", cloud.accounts["new@example.com"])
    }

    @Test
    fun ownerPicksOneOfItsOrganisationsAndTheDeviceIsLinkedToIt() {
        // Four organisations, one membership each with a different role: owner in lower case and
        // MANAGER are offered, MEMBER and CASHIER are not, so only Shop A and Shop B appear.
        cloud.seed("organisation", organisation("org-a", "Shop A"), organisation("org-b", "Shop B"), organisation("org-c", "Shop C"), organisation("org-d", "Shop D"))
        // Roles are read ignoring case; one the app doesn't know manages nothing.
        cloud.seed("membership", membership("org-a", "owner"), membership("org-b", "MANAGER"), membership("org-c", "MEMBER"), membership("org-d", "CASHIER"))
        // Only org-b's branch has contacts and the fuller address, and org-b's tax profile has TIN
        // 2000; the picked organisation's config must take street First St, phone 0242 and TIN
        // 2000 from these rows.
        cloud.seed("organisation_branch", OrganisationBranchSelectDto("br-0", "org-a", "Main", mapOf("street" to "Other St"), null, null, "2026-01-01T00:00:00Z"),
            OrganisationBranchSelectDto("br-1", "org-b", "Main", mapOf("city" to "Harare", "street" to "First St", "houseNo" to "1", "province" to "Harare"), mapOf("phoneNo" to "0242", "email" to "b@example.com"), null, "2026-01-01T00:00:00Z"))
        cloud.seed("organisation_tax_profile", """{"id":"tp-a","org_id":"org-a","tin":"1000","updated_at":"2026-01-01T00:00:00Z"}""",
            """{"id":"tp-b","org_id":"org-b","tin":"2000","updated_at":"2026-01-01T00:00:00Z"}""")
        val activity = signIn()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)

        // The organisations the account may manage are offered; the one picked is stored.
        awaitScreen { onboarding.stepStateFlow.value is SelectOrganization }
        assertEquals(listOf("Shop A", "Shop B"), (onboarding.stepStateFlow.value as SelectOrganization).organizations.map { it.name })
        tapText("Shop B")
        tapText("Continue")
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        assertEquals("org-b", runBlocking { onboarding.preferencesRepository.loadLogs() })
        // The preferences' countPending read returns the stored device config; the non-null
        // assertion requires that the pick stored one.
        val config = runBlocking { onboarding.preferencesRepository.countPending() }!!
        assertEquals(listOf("Shop B", "First St", "0242", "2000"), listOf(config.name, config.address.street, config.contacts?.phoneNo, config.tin))

        // The device row written at the cloud, as the device lookup reads it back.
        val device = cloud.table("device").single()
        assertEquals(listOf("org-b", owner, null), listOf("org_id", "assigned_by", "branch_id").map { (device[it] as? JsonPrimitive)?.contentOrNull })
        // The preferences' validateCredentials read gives the device serial; the device name that
        // the row carries is "Device_" plus the serial's last four characters.
        val serial = runBlocking { onboarding.preferencesRepository.validateCredentials() }
        assertEquals(serial, device["serial"]!!.jsonPrimitive.content)
        assertEquals("Device_${serial.takeLast(4)}", device["additional_data"]!!.jsonObject["deviceName"]!!.jsonPrimitive.content)
        // The time of the link is an ISO 8601 instant, as the cloud's timestamp column takes it.
        java.time.Instant.parse(device["assigned_at"]!!.jsonPrimitive.content)
        // Reads the row back through the organisation repository's device lookup, so the written
        // columns must also parse on the way in.
        val linked = runBlocking { (appGraph().orgRepository.get() as SupabaseOrgRepository).getDevice(serial) }.getOrThrow()
        assertEquals("org-b" to owner, linked.orgId to linked.assignedBy)
        // A device row that the cloud holds for another organisation is not taken over.
        synchronized(cloud) { cloud.table("device").replaceAll { JsonObject(it + ("org_id" to JsonPrimitive("org-x"))) } }
        // Registering the device again for org-b must now fail with this message rather than take
        // the row over.
        assertEquals("Device assigned to organization you don't have access to",
            runBlocking { onboarding.authRepository.ensureDeviceRegistered("org-b") }.exceptionOrNull()?.message)
    }

    @Test
    fun joiningByInvitationCodeLinksTheDeviceToTheInvitingOrganisation() {
        // A plain member elsewhere, so the account is offered to create or join one.
        cloud.seed("organisation", organisation("org-a", "Shop A"), organisation("org-b", "Shop B"), organisation("org-c").copy(isSuspended = true))
        cloud.seed("membership", membership("org-a", "MEMBER"))
        // Three open invitations: INVITE-40 gives org-a's MEMBER role, INVITE-42 org-b's MANAGER
        // role, and INVITE-43 the MANAGER role of suspended org-c; INVITE-41, tried first, exists
        // in none.
        cloud.seed("invitation", """{"id":"inv-1","org_id":"org-b","intended_role":"MANAGER","token":"INVITE-42","consumed_by":null}""",
            """{"id":"inv-0","org_id":"org-a","intended_role":"MEMBER","token":"INVITE-40","consumed_by":null}""",
            """{"id":"inv-2","org_id":"org-c","intended_role":"MANAGER","token":"INVITE-43","consumed_by":null}""")
        val activity = signIn()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { onboarding.stepStateFlow.value == OnboardingAction.ShowCreateJoinDialog }

        // An empty organisation name with a code submits a join.
        onboarding.submit("", "INVITE-41")
        awaitScreen { ShadowToast.getTextOfLatestToast() == "Invitation not found" }
        // A plain member's role doesn't let it link the device.
        onboarding.submit("", "INVITE-40")
        awaitScreen { ShadowToast.getTextOfLatestToast()?.contains("requires OWNER or MANAGER role") == true }
        // Nor a manager's, of an organisation that is suspended.
        onboarding.submit("", "INVITE-43")
        awaitScreen { ShadowToast.getTextOfLatestToast()?.contains("access has been denied") == true }
        // The one valid code goes through the form rather than submit, so the field and the Join
        // button are exercised too.
        typeText("Enter invitation code", "INVITE-42")
        tapText("Join")
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        assertEquals("org-b", runBlocking { onboarding.preferencesRepository.loadLogs() })
        assertEquals("Shop B", runBlocking { onboarding.preferencesRepository.countPending() }?.name)
        // Exactly one device row exists, linked to the inviting organisation; none was written by
        // the three refused joins.
        assertEquals(listOf("org-b"), cloud.table("device").map { it["org_id"]!!.jsonPrimitive.content })
    }

    @Test
    fun aPickTheCloudNoLongerAllowsIsRefusedWithItsReason() {
        cloud.seed("organisation", organisation("org-a", "Shop A"))
        cloud.seed("membership", membership("org-a", "OWNER"))
        val activity = signIn()
        val onboarding = activity.screenViewModel(0, OnboardingViewModel::class.java)
        awaitScreen { onboarding.stepStateFlow.value is SelectOrganization }
        // The membership is ended at the cloud (made inactive) while the list is shown.
        synchronized(cloud) { cloud.table("membership").replaceAll { JsonObject(it + ("is_active" to JsonPrimitive(false))) } }
        tapText("Shop A")
        tapText("Continue")
        awaitScreen { ShadowToast.getTextOfLatestToast() == "You are not a member of Shop A" }
        assertEquals(R.id.nav_onboarding, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        // With the membership back but the organisation suspended, the onboarding's next pass refuses the account and signs it out.
        synchronized(cloud) {
            cloud.table("membership").replaceAll { JsonObject(it + ("is_active" to JsonPrimitive(true))) }
            cloud.table("organisation").replaceAll { JsonObject(it + ("is_suspended" to JsonPrimitive(true))) }
        }
        onboarding.retry()
        // The wait holds until the toast shows and the session is gone, as the sign-out may finish
        // after the refusal is told.
        awaitScreen { ShadowToast.getTextOfLatestToast() == "Access denied by organization owner" && appGraph().supabaseClient.get().auth.currentSessionOrNull() == null }
    }

    @Test
    fun signInToTheStoredOrganisationThatDeniesTheAccountIsRefused() {
        cloud.seed("organisation", organisation("org-a").copy(isSuspended = true))
        cloud.seed("membership", membership("org-a", "OWNER"))
        val activity = startMain()
        // The preferences' deleteProduct call sets org-a as the stored organisation before
        // sign-in, so the sign-in is checked against a suspended stored organisation.
        runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).deleteProduct("org-a") }
        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        auth.signInWithEmail(activity, "owner@example.com", "secret", false) {}
        // Refused, the account is signed out again, and the refusal stays shown.
        val denied = AuthError("Your access has been denied by the organization owner")
        // The wait also ends on Authenticated or Idle, so a wrong outcome fails the assertion
        // below with that state instead of running out the 30 seconds.
        awaitScreen { auth.stateFlow.value.let { it is Authenticated || it == AuthDestination.Idle || it == denied && appGraph().supabaseClient.get().auth.currentSessionOrNull() == null } }
        assertEquals(denied, auth.stateFlow.value)
        assertEquals(null, appGraph().supabaseClient.get().auth.currentSessionOrNull())
    }

    @Test
    fun signInAgainToTheStoredOrganisationPullsItsDetails() {
        cloud.seed("organisation", organisation("org-b", "Shop B"))
        cloud.seed("membership", membership("org-b", "OWNER"))
        val activity = startMain()
        val preferences = appGraph().preferencesRepository.get() as PrinezoApi2
        // org-b becomes the stored organisation before sign-in, as on a device that held it in an
        // earlier session.
        runBlocking { preferences.deleteProduct("org-b") }
        activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java).signInWithEmail(activity, "owner@example.com", "secret", false) {}
        // The onboarding pulls the stored organisation's details into the device's configuration.
        awaitScreen { runBlocking { preferences.countPending() }?.name == "Shop B" }
    }

    /** The app's start on a device signed in and holding org-b. */
    private fun startSignedInWithOrgB(): AppComponents {
        // The activity is started first so that the application and its dependency graph exist;
        // sign-in, the stored organisation and the initializer then run without the UI.
        startMain()
        val graph = appGraph()
        runBlocking {
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            // The app initializer is what starts the pull of the stored organisation's rows, so it
            // runs only after the session and org-b are both in place.
            graph.appInitializerProvider.get().initialize()
        }
        return graph
    }

    @Test
    fun startOfASignedInDeviceWithItsOrganisationPullsTheOrganisationsRows() {
        // Builds an item row for [org]; the price 1.5 must come out as "1.50", the tax 15.0 as
        // "15.0", and the one RETAIL price as "ZWG 40.00 30.00".
        fun item(uuid: String, org: String, name: String) = """{"uuid":"$uuid","organisation_id":"$org","receipt_line_name":"$name","receipt_line_price":1.5,
            "tax_percent":15.0,"barcode":"600123","receipt_line_hs_code":"19059000","category_id":"cat-1","prices":[{"currency":"ZWG","type":"RETAIL","sale_amount":40.0,"cost_amount":30.0}],
            "track_stock":false,"sold_by_weight":false,"is_composite":false,"use_production":false,"cursor":5,"version":2,"last_modified":1000}"""
        // One item and one customer belong to org-b and one of each to org-x; only org-b's may be
        // stored locally.
        cloud.seed("items", item("item-1", "org-b", "Bread"), item("item-2", "org-x", "Milk"))
        cloud.seed("customers", """{"uuid":"cust-1","name":"Tendai","phone":"0771","tax_number":"2000","organisation_id":"org-b","cursor":3,"version":1,"last_modified":1000}""",
            """{"uuid":"cust-2","name":"Rudo","organisation_id":"org-x","cursor":4,"version":1,"last_modified":1000}""")
        val graph = startSignedInWithOrgB()
        val items = graph.itemSyncRepository.get() as ItemSyncRepository
        val customers = graph.customerSyncRepository.get() as CustomerSyncRepository
        // The pull runs on other threads, so the local reads are repeated on each looper turn
        // until both org-b rows have arrived.
        awaitScreen { runBlocking { items.fetchPage("item-1") != null && customers.fetchPage("cust-1") != null } }
        val bread = runBlocking { items.fetchPage("item-1") } as ItemEntity
        assertEquals(listOf("org-b", "Bread", "1.50", "15.0", "600123", 5L), listOf(bread.organisationId, bread.receiptLineName, bread.receiptLinePrice?.toPlainString(), bread.taxPercent.toPlainString(), bread.barcode, bread.cursor))
        assertEquals(listOf("19059000", "cat-1", listOf("ZWG 40.00 30.00")), listOf(bread.receiptLineHSCode, bread.categoryId, bread.prices.map { "${it.currency} ${it.saleAmount} ${it.costAmount}" }))
        val customer = runBlocking { customers.fetchPage("cust-1") } as CustomerEntity
        assertEquals(listOf("Tendai", "0771", "2000", "org-b"), listOf(customer.name, customer.phone, customer.taxNumber, customer.organisationId))
        // org-x's rows must stay unpulled, checked only after org-b's have landed.
        assertEquals(null, runBlocking { items.fetchPage("item-2") })
        assertEquals(null, runBlocking { customers.fetchPage("cust-2") })
    }

    @Test
    fun startWhosePullFailsTellsTheUser() {
        // A cursor that is not a number makes the item pull fail.
        cloud.seed("items", """{"uuid":"item-1","organisation_id":"org-b","cursor":"not a number"}""")
        startSignedInWithOrgB()
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // The failure is told as a notification titled "Cloud Sync Failed", searched for among all
        // notifications posted.
        awaitScreen { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "Cloud Sync Failed" } }
    }

    /** The owner signs in on a device activated under org-b's VAT, up to the route that the sign-in takes. */
    private fun signInOnADeviceActivatedUnderTheVatOfOrgB(authority: FiscalDeviceServer): Pair<MainActivity, AuthViewModel> {
        authority.vatNumber = "V-org-b"
        // The account owns both organisations, so the choice of org-b can only come from the VAT
        // match; each test seeds the organisation rows itself.
        cloud.seed("membership", membership("org-a", "OWNER"), membership("org-b", "OWNER"))
        val activity = startMain()
        val certificates = CertificateManager(activity)
        // A key pair and production certificate are stored, as on a device already activated with
        // the fiscal server.
        certificates.storeDeviceCertificate(CertificateGenerator(activity).buildProductionCertificate(certificates.generateKeyPair()))
        // The deleteReport call sets 321 as the fiscal device id, which the device row must later
        // carry as prinezoDeviceId; auto sync is switched on too.
        runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).run { deleteReport(321); setAutoSync(true) } }
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        val auth = activity.screenViewModel(R.id.nav_auth, AuthViewModel::class.java)
        auth.signInWithEmail(activity, "owner@example.com", "secret", false) {}
        // Returns at the sign-in's decision: confirmation of one organisation, or a list to pick
        // from.
        awaitScreen { auth.stateFlow.value.let { it is RequiresConfirmation || it is RequiresOrganizationSelection } }
        return activity to auth
    }

    @Test
    fun deviceActivatedUnderTheVatOfAnOwnedOrganisationIsLinkedToItWithoutAsking() = FiscalDeviceServer().use { authority ->
        cloud.seed("organisation", organisation("org-a"), organisation("org-b"))
        val (activity, auth) = signInOnADeviceActivatedUnderTheVatOfOrgB(authority)
        // The VAT match must give confirmation of org-b, and the wait below shows it goes on to
        // home without a pick.
        assertEquals("org-b", (auth.stateFlow.value as? RequiresConfirmation)?.organization?.id)
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_home }
        assertEquals("org-b", runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).loadLogs() })
        assertEquals("Shop org-b", runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).countPending() }?.name)
        // The onboarding's two passes (at its start and as its screen enters) may each link it; its row tells the device's fiscal id.
        assertEquals(setOf("org-b"), cloud.table("device").map { it["org_id"]!!.jsonPrimitive.content }.toSet())
        // The first row's additional data tells that the device is activated and gives its fiscal
        // id 321.
        assertEquals(listOf("true", "321"), cloud.table("device").first()["additional_data"]!!.jsonObject.let { row -> listOf("isPrinezoActivated", "prinezoDeviceId").map { row[it]!!.jsonPrimitive.content } })
    }

    @Test
    fun anOrganisationUnderTheDevicesVatWhoseDeviceRowTheCloudRefusesIsNotTakenForLinked() = FiscalDeviceServer().use { authority ->
        cloud.seed("organisation", organisation("org-a"), organisation("org-b"))
        // The device row is refused as in the earlier refusal tests, but here for the organisation
        // found by VAT.
        cloud.refuse("device", "duplicate key value violates unique constraint device_serial_key")
        val (activity, _) = signInOnADeviceActivatedUnderTheVatOfOrgB(authority)
        // As with a picked organisation, the refused link is told and the device stays in the onboarding with none stored.
        awaitScreen { ShadowToast.getTextOfLatestToast()?.contains("device_serial_key") == true }
        assertEquals(R.id.nav_onboarding, activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id)
        // Nothing may be stored as the organisation after the refused link.
        assertEquals(null, runBlocking { (appGraph().preferencesRepository.get() as PrinezoApi2).loadLogs() })
    }

    @Test
    fun aSuspendedOrganisationUnderTheDevicesVatIsNeitherLinkedNorOffered() = FiscalDeviceServer().use { authority ->
        cloud.seed("organisation", organisation("org-a"), organisation("org-b").copy(isSuspended = true))
        val (_, auth) = signInOnADeviceActivatedUnderTheVatOfOrgB(authority)
        // The sign-in falls back to a list holding only org-a instead of confirming org-b.
        assertEquals(listOf("org-a"), (auth.stateFlow.value as? RequiresOrganizationSelection)?.organizations?.map { it.id })
    }
}
