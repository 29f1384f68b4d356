package app.onboarding

import app.awaitScreen
import app.closeDatabase
import app.nodeTexts
import app.windowNodes
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.screenViewModel
import app.startMain
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 7: the manual (non-fiscal) configuration is typed under its labels, saved and read back by the next form. */
@RunWith(RobolectricTestRunner::class)
class ManualConfigViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun savedConfigurationFillsTheNextFormAndBadPrefixesAreRefused() {
        val form = startMain().screenViewModel(R.id.nav_manual_config, ManualConfigViewModel::class.java)
        // Each field shows its label (NavHostScreens' label slots); the name is typed under its own.
        awaitScreen { windowNodes().any { "Business Name (Required)" in nodeTexts(it) } }
        val nameField = windowNodes().last { it.config.getOrNull(SemanticsActions.SetText) != null && "Business Name (Required)" in nodeTexts(it) }
        nameField.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Corner Shop"))
        assertEquals("Corner Shop", form.businessName.value)
        form.save()
        assertEquals("City is required", form.errorMessageFlow.value)
        form.city.value = "Harare"
        form.street.value = "Samora Machel Ave"
        form.tin.value = "2000123456"
        form.invoicePrefix.value = "inv"
        form.save()
        awaitScreen { !form.savingFlow.value }
        assertEquals("Prefix must be alphanumeric, dash, or underscore (max 10 chars)", form.errorMessageFlow.value)
        form.invoicePrefix.value = "SHOP-1"
        form.phoneNo.value = "0771"
        form.email.value = "shop@example.com"
        form.save()
        awaitScreen { form.finishedFlow.value }

        val next = ManualConfigViewModel(form.preferencesRepository, form.authRepository)
        runBlocking { next.load() }
        assertEquals(listOf("Corner Shop", "2000123456", "Harare", "Samora Machel Ave", "SHOP-1", "PRO", "0771", "shop@example.com"),
            listOf(next.businessName.value, next.tin.value, next.city.value, next.street.value, next.invoicePrefix.value, next.proformaPrefix.value, next.phoneNo.value, next.email.value))
    }
}
