/*
 * Drives the cashier screens of MainActivity under Robolectric. Each test starts the activity and
 * seeds users through a view model's cashierRepository and cashierSessionManager. It then acts
 * only through the window's Compose semantics nodes, by test tag, visible label and SetText or
 * OnClick actions, and polls the view models' state with awaitScreen. The list tests read
 * ManageCashiersViewModel.cashiers and message. The form tests first save mismatched PINs to see
 * CashierFormViewModel.error, then matching ones to see the stored user in the list.
 */
package cashier.form

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.awaitScreen
import app.closeDatabase
import app.network.AppDatabaseProvider
import app.nodeTexts
import app.repository.PreferencesStore
import app.screenViewModel
import app.startMain
import app.windowNodes
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.lifecycle.ViewModelProvider
import app.restartComposeDispatcher
import net.lorsavia.zw.wiiva.MainActivity
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.CashierRole
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The owner's user list follows each change made from it, inactive users included. */
@RunWith(RobolectricTestRunner::class)
class ManageCashiersTest {
    /**
     * JUnit runs this after every test, failing ones included, so each test starts from its own
     * startMain without this test's database left open.
     */
    @After
    fun close() = closeDatabase()

    /**
     * Polls until a node supports the given action and shows the label among its texts. It returns
     * the last such node in windowNodes' order, so a nested control is preferred over an ancestor
     * that shows the same label. The !! cannot fire, because the lambda reports true only once
     * found is set.
     */
    private fun node(label: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): SemanticsNode {
        var found: SemanticsNode? = null
        awaitScreen { found = windowNodes().lastOrNull { it.config.contains(action) && label in nodeTexts(it) }; found != null }
        return found!!
    }

    /**
     * Invokes the field's SetText action directly instead of typing key by key. The label picks
     * the field, so a field must be named by the label it shows at that moment, for example "New
     * PIN (optional)" in the edit form.
     */
    private fun type(label: String, text: String) = node(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    @Test
    fun theListShowsADeactivatedUserAndDropsADeletedOne() {
        val activity = startMain()
        // Used only for its repository and session manager, to seed the users before the screen is
        // checked.
        val seeding = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        // runBlocking because the repository and login calls suspend. getOrThrow ends the test at
        // once if a seed fails, rather than later with a misleading size.
        val (rudo, tino) = runBlocking {
            val rudo = seeding.cashierRepository.createCashier("Rudo", "1111", "default-org", CashierRole.OWNER).getOrThrow()
            seeding.cashierSessionManager.login(rudo)
            rudo to seeding.cashierRepository.createCashier("Tino", "2222", "default-org", CashierRole.CASHIER).getOrThrow()
        }
        // Looked up again once seeding is done, and the list is then awaited to show both users.
        val screen = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        awaitScreen { screen.cashiers.value.size == 2 }
        assertEquals("", screen.message.value) // the load at onResume cancels the first one, which is no load error

        // The row's switch, then its delete button (CashierContent's ManageCashiersContent).
        fun tap(tag: String) = awaitScreen { windowNodes().singleOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true }
        // tap retries inside awaitScreen until exactly one node carries the tag and its OnClick
        // reports the click as handled. A row not yet composed is therefore tapped again, and two
        // nodes with the same tag give singleOrNull's null and keep the wait going.
        tap("activeSwitch_${tino.uuid}")
        // The deactivated cashier stays in the list, marked inactive, instead of being dropped.
        awaitScreen { screen.cashiers.value.any { it.name == "Tino" && !it.isActive } }
        tap("deleteButton_${tino.uuid}")
        // Deleting, unlike deactivating, removes the row: the count goes from 2 to 1.
        awaitScreen { screen.cashiers.value.size == 1 }
        assertEquals("Rudo", screen.cashiers.value.single().name)
        // The owner's own switch: the last owner stays active, and the list says why.
        tap("activeSwitch_${rudo.uuid}")
        // Turning off the only owner is refused, and the reason shows in the list's message while
        // the owner stays active.
        awaitScreen { screen.message.value == "Cannot deactivate the last owner" }
        assertTrue(screen.cashiers.value.single().isActive)
    }

    @Test
    fun aManagerGetsTheEditButtonsOfCashiersOnly() {
        val activity = startMain()
        val seeding = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        val (rudo, tino) = runBlocking {
            val rudo = seeding.cashierRepository.createCashier("Rudo", "1111", "default-org", CashierRole.OWNER).getOrThrow()
            // The logged-in user is a manager, not the owner, so the edit buttons shown are those
            // the manager may use.
            seeding.cashierSessionManager.login(seeding.cashierRepository.createCashier("Mai", "3333", "default-org", CashierRole.MANAGER).getOrThrow())
            rudo to seeding.cashierRepository.createCashier("Tino", "2222", "default-org", CashierRole.CASHIER).getOrThrow()
        }
        // Looked up for its side on the screen only; its result is not kept, and the checks go
        // through the window's nodes.
        activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        // shown checks the current nodes once, without waiting.
        fun shown(tag: String) = windowNodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Waiting for the cashier's edit button first proves the list has loaded. Without it, the
        // absence check below could pass on an empty screen.
        awaitScreen { shown("editButton_${tino.uuid}") }
        assertFalse(shown("editButton_${rudo.uuid}")) // the owner's row is not the manager's to edit
    }

    @Test
    fun aUserAddedInTheFormShowsInTheListOnReturn() {
        val activity = startMain()
        val list = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        runBlocking {
            PreferencesStore(AppDatabaseProvider.getDatabase(activity).getOrderActivityDao()).deleteProduct("org-1") // the organisation id setting
            // The owner is created in the organisation stored just above and logged in, so the
            // list is that organisation's.
            list.cashierSessionManager.login(list.cashierRepository.createCashier("Rudo", "1111", "org-1", CashierRole.OWNER).getOrThrow())
            // Logged out: the list is still the organisation's, as the login lists it.
            list.cashierSessionManager.logout()
        }
        // Opens the add form from the list.
        node("Add", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        type("Name", "Tino")
        // Picks the MANAGER role option in the form.
        node("MANAGER", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        type("PIN (4 digits)", "2222")
        type("Confirm PIN", "2223")
        // Fetched before Save so that its error and isSaved can be polled.
        val form = activity.screenViewModel(0, CashierFormViewModel::class.java)
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        // Waits for either outcome, so a save that wrongly succeeds fails at the assertion below
        // instead of timing out.
        awaitScreen { form.error.value.isNotEmpty() || form.isSaved.value }
        assertEquals("PINs do not match", form.error.value)
        // Only the confirmation is retyped; the name, role and first PIN keep what was entered
        // before.
        type("Confirm PIN", "2222")
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        // Sorted "name role" strings make the check independent of row order. The list view model
        // taken before the form opened must show the new manager after the return.
        awaitScreen { list.cashiers.value.map { "${it.name} ${it.role}" }.sorted() == listOf("Rudo OWNER", "Tino MANAGER") }
    }

    @Test
    fun theOwnerSetsUpTheirPinFromTheSettingsScreenAndIsLoggedIn() {
        val activity = startMain()
        // The overflow menu's Settings, then the hub's "Setup owner PIN" (NavigationActions 20).
        shadowOf(activity).clickMenuItem(R.id.action_settings)
        // Opens the owner PIN setup form from the settings hub.
        node("Setup owner PIN", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        type("Name", "Rudo")
        type("PIN (4 digits)", "1111")
        type("Confirm PIN", "1111")
        // No role is picked in this form; the saved user must still come out as OWNER.
        val form = activity.screenViewModel(0, CashierFormViewModel::class.java)
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        awaitScreen { form.isSaved.value }
        // The logged-in user is mapped to "name role", so a null session yields null and fails the
        // equality.
        assertEquals("Rudo OWNER", activity.cashierSessionManager.currentCashier.value?.let { "${it.name} ${it.role}" })
    }

    @Test
    fun aRolePickedInTheEditFormIsStored() {
        val activity = startMain()
        val list = activity.screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        // The owner is created before anyone is logged in; the cashier below is created with the
        // owner logged in.
        val rudo = runBlocking { list.cashierRepository.createCashier("Rudo", "1111", "default-org", CashierRole.OWNER).getOrThrow() }
        val tino = runBlocking {
            list.cashierSessionManager.login(rudo)
            list.cashierRepository.createCashier("Tino", "2222", "default-org", CashierRole.CASHIER).getOrThrow()
        }
        // The cashierUuid argument opens the form on the stored cashier instead of a blank one.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashier_form, bundleOf("cashierUuid" to tino.uuid))
        val form = activity.screenViewModel(0, CashierFormViewModel::class.java)
        // Waits until the stored cashier has loaded and the form is no longer busy before any
        // field is changed.
        awaitScreen { form.name.value == "Tino" && !form.isBusyState.value }
        node("MANAGER", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        // In edit mode the PIN field is optional and labelled as such.
        type("New PIN (optional)", "4444")
        type("Confirm PIN", "4445")
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        awaitScreen { form.error.value.isNotEmpty() || form.isSaved.value }
        // A PIN mismatch is caught before anything is stored, so the role change is not saved yet
        // either.
        assertEquals("PINs do not match", form.error.value)
        type("Confirm PIN", "4444")
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        awaitScreen { list.cashiers.value.any { it.name == "Tino" && it.role == CashierRole.MANAGER } }
        assertTrue(list.cashiers.value.single { it.name == "Tino" }.isActive) // the active switch was left on
        // Logging in with the new PIN proves it was stored along with the role.
        assertTrue(runBlocking { list.cashierRepository.login(tino.uuid, "4444") }.isSuccess)
        // The only owner's Active switch turned off in the form: the refusal is told, the form stays.
        runBlocking { list.cashierSessionManager.login(rudo) } // the PIN check above logged Tino in
        // Opens the same form on the owner, the only owner in the organisation.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashier_form, bundleOf("cashierUuid" to rudo.uuid))
        val ownerForm = activity.screenViewModel(0, CashierFormViewModel::class.java)
        awaitScreen { ownerForm.name.value == "Rudo" && !ownerForm.isBusyState.value }
        // Sets the form's active state directly instead of through its switch.
        ownerForm.isActive.value = false
        node("Save", SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
        awaitScreen { ownerForm.error.value.isNotEmpty() || ownerForm.isSaved.value }
        // The form shows the refusal with an "Error: " prefix, unlike the list's message for the
        // same rule, and isSaved stays false.
        assertEquals("Error: Cannot deactivate the last owner", ownerForm.error.value)
    }

    @Test
    fun aNameTypedInTheEditFormStaysWhenTheActivityIsRecreated() {
        // Run before building the activity by hand, which this test does so it can keep the
        // controller for recreate.
        restartComposeDispatcher()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = controller.get().screenViewModel(R.id.nav_manage_cashiers, ManageCashiersViewModel::class.java)
        val tino = runBlocking {
            list.cashierSessionManager.login(list.cashierRepository.createCashier("Rudo", "1111", "org-1", CashierRole.OWNER).getOrThrow())
            list.cashierRepository.createCashier("Tino", "2222", "org-1", CashierRole.CASHIER).getOrThrow()
        }
        // Opens the edit form on the seeded cashier through the recreated-activity controller's
        // nav host.
        controller.get().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_cashier_form, bundleOf("cashierUuid" to tino.uuid))
        val form = controller.get().screenViewModel(0, CashierFormViewModel::class.java)
        awaitScreen { form.name.value == "Tino" && !form.isBusyState.value }
        type("Name", "Tinotenda")
        // Destroys and rebuilds the activity. The view model fetched below belongs to the new
        // activity instance.
        controller.recreate()
        val recreated = controller.get().screenViewModel(0, CashierFormViewModel::class.java)
        // Waits until the Name field is composed again in the rebuilt window.
        node("Name", SemanticsActions.SetText)
        // Once the form is no longer busy, any reload from storage has finished, so the comparison
        // sees what survived it.
        awaitScreen { !recreated.isBusyState.value }
        // The typed name is kept, not the stored one.
        assertEquals("Tinotenda", recreated.name.value)
    }
}
