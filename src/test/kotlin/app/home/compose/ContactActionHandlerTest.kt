/*
 * Drives the home screen's card for an unregistered device and checks what each of its actions
 * leaves behind. The email action starts a chooser that wraps a mailto SENDTO intent to the three
 * authority addresses. The copy action fills the clipboard and starts nothing, and tapping the
 * card's text opens its help screen. Each test starts the main activity, navigates to home and,
 * where it checks started intents, empties the application's queue of started activities before
 * tapping, so the next intent read is the tap's own.
 */
package app.home.compose

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.navigation.findNavController
import app.awaitScreen
import app.nodeTexts
import app.startMain
import app.tapText
import app.windowNodes
import net.lorsavia.zw.wiiva.staging.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Help for unregistered users, a registration email (from the home screen's registration card) or the authority's addresses. */
@RunWith(RobolectricTestRunner::class)
class ContactActionHandlerTest {
    /**
     * The application's shadow is where the tests read started intents, one at a time in the order
     * they were started.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    // The handler gets the activity's context from the composition; the manifest's target SDK
    // lets only an activity start another without FLAG_ACTIVITY_NEW_TASK.
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The expected recipients in order: the email test joins them with commas to match the mailto
     * URI, and the copy test splits the clip on comma-space to compare with the same list.
     */
    private val authorityAddresses = listOf("officer.one@revenue-authority.example", "officer.two@revenue-authority.example", "officer.three@revenue-authority.example")

    @Test
    fun registrationRequestOpensPrefilledEmailToTheAuthority() {
        val main = startMain()
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        // Reading until null throws away what start-up launched, such as the permission request;
        // without this the chooser check below would read that intent instead of the tap's.
        while (shadowOf(app).nextStartedActivity != null) continue // the start's permission request
        tapText("Email request")

        // The handler wraps the email in a chooser, so the SENDTO intent is read back out of the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated on newer API levels, hence the
        // suppression.
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("Fiscal Device Registration Request", email.getStringExtra(Intent.EXTRA_SUBJECT))
        // For a mailto URI the recipients are the scheme-specific part, here three addresses
        // joined by commas with no spaces.
        assertEquals(authorityAddresses.joinToString(","), email.data!!.schemeSpecificPart)
        // Only one placeholder line of the body is checked, so the rest of the template can change
        // without breaking this test.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("TIN Number: [Your business TIN number]"))
        // The top bar's Help opens the vendor's page.
        tapText("Help")
        // The chooser has already been read off the queue, so the next started intent is the one
        // from Help, matched on its data string.
        assertEquals("https://www.vendor.example", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun otherActionCopiesTheThreeAddressesAndStartsNothing() {
        val main = startMain()
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        while (shadowOf(app).nextStartedActivity != null) continue // the start's permission request
        tapText("Copy addresses")

        // The copy action writes a single clip item that holds every address, joined by a comma
        // and a space.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(authorityAddresses, clip.getItemAt(0).text.split(", "))
        // A null here shows that the copy launched no activity; it means that only because the
        // queue was emptied before the tap.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun tappingTheRegistrationCardShowsItsHelp() {
        val main = startMain()
        main.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_home)
        tapText("This device is not registered with the fiscal authority yet.")
        // Nothing started is checked here, so the queue is not emptied; awaitScreen polls until
        // some window node carries the help screen's title.
        awaitScreen { windowNodes().any { "Device registration" in nodeTexts(it) } }
    }
}
