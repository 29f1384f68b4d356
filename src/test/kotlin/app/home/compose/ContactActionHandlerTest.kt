package app.home.compose

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 6: help for unregistered users, a registration email or the authority's addresses. */
@RunWith(RobolectricTestRunner::class)
class ContactActionHandlerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun registrationRequestOpensPrefilledEmailToTheAuthority() {
        ContactActionHandler(app, 2).invoke()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals("Fiscal Device Registration Request", email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun otherActionCopiesTheThreeAddressesAndStartsNothing() {
        ContactActionHandler(app, 3).invoke()

        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(3, clip.getItemAt(0).text.split(", ").size)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
