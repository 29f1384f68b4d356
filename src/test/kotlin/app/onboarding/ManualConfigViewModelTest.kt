/*
 * Fills the manual configuration form through its labelled text fields and checks that save
 * reports one problem at a time: the first missing required field, then a refused invoice prefix.
 * It then saves a complete form through the bottom bar's button, checks that the screen returns to
 * onboarding, and reads the values back with a new view model built on the same repositories.
 */
package app.onboarding

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.nodeTexts
import app.windowNodes
import app.screenViewModel
import app.startMain
import app.typeText
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The manual (non-fiscal) configuration is typed under its labels, saved and read back by the next form. */
@RunWith(RobolectricTestRunner::class)
class ManualConfigViewModelTest {
    /**
     * Closing the database after the test keeps the saved configuration out of other tests.
     */
    @After
    fun close() = closeDatabase()

    @Test
    fun savedConfigurationFillsTheNextFormAndBadPrefixesAreRefused() {
        val activity = startMain()
        val form = activity.screenViewModel(R.id.nav_manual_config, ManualConfigViewModel::class.java)
        // Each field shows its label (NavHostScreens' label slots), and what is typed under it is what is saved.
        awaitScreen { windowNodes().any { "Business Name (Required)" in nodeTexts(it) } }
        typeText("Business Name (Required)", "Corner Shop")
        // The typed text reaches the view model's field, which shows the label and the field are
        // wired together.
        assertEquals("Corner Shop", form.businessName.value)
        form.save()
        // Validation reports only the first missing field, so the error moves from City to Street
        // as each field is filled in turn.
        assertEquals("City is required", form.errorMessageFlow.value)
        typeText("City or Town (Required)", "Harare")
        form.save()
        assertEquals("Street is required", form.errorMessageFlow.value)
        listOf("Street (Required)" to "Samora Machel Ave", "TIN (Optional)" to "2000123456", "Invoice prefix (Required)" to "inv")
            .forEach { (label, text) -> typeText(label, text) }
        form.save()
        // The prefix error is read only after savingFlow turns false, since save finishes after
        // this call returns.
        awaitScreen { !form.savingFlow.value }
        // The prefix check is reached only once the required fields above are filled.
        assertEquals("Prefix must be alphanumeric, dash, or underscore (max 10 chars)", form.errorMessageFlow.value)
        listOf("Invoice prefix (Required)" to "SHOP-1", "Proforma invoice prefix (Required)" to "PF-1", "Phone" to "0771", "Email" to "shop@example.com",
            "Province (Optional)" to "Harare Metropolitan", "Number or Name (Required)" to "12").forEach { (label, text) -> typeText(label, text) }
        // The bottom bar's save button (a check mark without text), below the top bar's back button.
        windowNodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && nodeTexts(it).isEmpty() }.maxBy { it.boundsInRoot.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // finishedFlow turns true only after a save that passed validation.
        awaitScreen { form.finishedFlow.value }
        // The saved form closes, back to the onboarding that opened it.
        awaitScreen { activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.nav_onboarding }

        // A new view model over the same repositories shows that the values were stored, not just
        // held in the first view model's state.
        val next = ManualConfigViewModel(form.preferencesRepository, form.authRepository)
        runBlocking { next.load() }
        // Each typed value comes back, including the optional TIN and province and the corrected
        // prefixes.
        assertEquals(listOf("Corner Shop", "2000123456", "Harare", "Samora Machel Ave", "SHOP-1", "PF-1", "0771", "shop@example.com", "Harare Metropolitan", "12"),
            listOf(next.businessName.value, next.tin.value, next.city.value, next.street.value, next.invoicePrefix.value, next.proformaPrefix.value, next.phoneNo.value, next.email.value,
                next.province.value, next.houseNo.value))
    }
}
