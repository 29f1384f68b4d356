/*
 * Runs two signed-in flows against the server object cloud: the update check at app start, and the
 * upload of logged prints. The first test seeds app_versions rows one after another and reads the
 * check's result and dialog at each start, covering no update, a put-off offer and a forced one.
 * The second records prints through PrintEventRepository and waits on the bridge_sync_last_ok and
 * bridge_sync_last_msg preferences. Along the way it checks the print_events rows and which device
 * row each print goes under as the organisation changes. It also covers a refused upload and one
 * stopped while sending.
 */
package app.cloud

import app.appGraph
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.SignedInCloudTestBase
import app.SupabaseServer
import app.awaitNetwork
import app.awaitScreen
import app.closePrintEventDatabase
import app.bridge3.PrintEventRepository
import app.fiscal4.IdleState2
import app.fiscal4.UpdateAvailable
import app.prinezo.api.PrinezoApi2
import app.printsync.PrintSyncScheduler
import app.resetWorkManager
import app.startMain
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import java.util.concurrent.CountDownLatch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventDatabase
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AppVersionDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** With the cloud backend's stand-in on this machine: the update dialog at the start, and the print upload (under the device row of the organisation the device works for). */
@RunWith(RobolectricTestRunner::class)
class SignedInUpdateTest : SignedInCloudTestBase() {
    /**
     * closePrintEventDatabase runs after each test, whether it passed or failed.
     */
    @After
    fun close() = closePrintEventDatabase()

    @Test
    fun newerVersionShowsTheUpdateDialogAtTheStartAndRemindMeLaterHoldsItOff() {
        // The version that runs (42) is no update.
        cloud.seed("app_versions", AppVersionDto(6, "android", 42, "2.0.0", false, "https://example.com/wiiva.apk", null))
        assertEquals(IdleState2.INSTANCE, runBlocking { startMain().directUpdateCheckUseCase.checkForUpdate() })
        // Version code 43 is one above the running 42, so the next start offers it, not forced.
        cloud.seed("app_versions", AppVersionDto(7, "android", 43, "2.1.0", false, "https://example.com/wiiva.apk", null))
        val activity = startMain()
        awaitScreen { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The check asks app_versions for android rows, highest version code first.
        assertTrue(cloud.requests.any { it.path == "/rest/v1/app_versions" && "platform=eq.android" in it.query && "order=version_code.desc" in it.query })
        val later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("Remind me later", later.text.toString())
        later.performClick()
        // Idling the main looper lets the click's dismissal run before isShowing is read.
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // After Remind me later the direct check yields IdleState2 even though 43 is newer.
        assertEquals(IdleState2.INSTANCE, runBlocking { activity.directUpdateCheckUseCase.checkForUpdate() })
        // Once the reminder is over, a newer version marked forced is offered as forced.
        activity.getSharedPreferences("update_check_prefs", 0).edit().clear().commit()
        // Version 44 is flagged forced and has its own address; the direct check reports both in
        // UpdateAvailable.
        cloud.seed("app_versions", AppVersionDto(8, "android", 44, "2.2.0", true, "https://example.com/app-2.2.apk", null))
        assertEquals(UpdateAvailable("2.2.0", "https://example.com/app-2.2.apk", true), runBlocking { activity.directUpdateCheckUseCase.checkForUpdate() })
        // At the next start its dialog can't be put off: Download opens the version's address and closes the app.
        val forced = startMain()
        // The identity check skips the earlier dialog, so only a new dialog that is showing ends
        // the wait.
        awaitScreen { ShadowDialog.getLatestDialog().let { it !== dialog && it is AlertDialog && it.isShowing } }
        val offer = ShadowDialog.getLatestDialog() as AlertDialog
        // The forced dialog can't be put off because its negative button is hidden.
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Download starts an activity whose data is the version's address.
        assertEquals("https://example.com/app-2.2.apk", shadowOf(forced).nextStartedActivity.dataString)
        assertTrue(forced.isFinishing)
    }

    @Test
    fun signedInUploadSendsALoggedPrintToPrintEventsUnderTheDevicesCloudRow() {
        startMain()
        val app = RuntimeEnvironment.getApplication()
        val graph = appGraph()
        // serial is this device's uuid from preferences; both device rows seeded below carry it.
        val serial = runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            (graph.preferencesRepository.get() as PrinezoApi2).getDeviceUuid()
        }
        // Two rows with the same serial in two organisations show that the upload picks the row of
        // the organisation the device currently works for.
        cloud.seed("device", """{"id":"dev-9","org_id":"org-b","serial":"$serial"}""", """{"id":"dev-1","org_id":"org-a","serial":"$serial"}""")
        resetWorkManager(app)
        val dao = (graph.printEventDatabase.get() as PrintEventDatabase).printEventDao()
        // An upload run takes its organisation once and sends every print it finds until none is left.
        fun uploadsDone() = androidx.work.WorkManager.getInstance(app).getWorkInfosByTag(PrintEventSyncWorker::class.java.name).get().all { it.state.isFinished }
        val text = "#07-2 Ticket - 12:05 PM\nServer: Rudo\nPOS: Counter\nDine In\n1x Tea"
        // Recorded at 1000 ms with the text plus a trailing newline as its bytes.
        val event = runBlocking { PrintEventRepository(app, dao).record("$text\n".toByteArray(), 1000, "Bar", "00:11:22:33:44:55", "192.168.1.20") }

        // awaitNetwork waits through awaitScreen until the last upload outcome is stored as
        // "true".
        awaitNetwork(::awaitScreen) {
            runBlocking { AppDatabase.INSTANCE!!.getOrderActivityDao().loadPreferences("bridge_sync_last_ok") } == "true"
        }
        val row = cloud.table("print_events").single()
        // received_at is the record call's 1000 ms after the epoch, in UTC. Order id, ticket time,
        // server, POS, order type and item are read out of the ticket text. payload_size 65 is the
        // 64 characters of text plus the trailing newline. The null MAC and IP of later prints are
        // not checked.
        assertEquals(listOf(event.id, "org-b", "dev-9", "1970-01-01T00:00:01.000Z", "Bar", "TICKET", "07-2", "12:05 PM", "Rudo", "Counter", "Dine In", "Tea", "false",
                "00:11:22:33:44:55", "192.168.1.20", "65", text),
            listOf("id", "org_id", "device_id", "received_at", "station_label", "print_type", "order_id", "ticket_time_text", "server_name", "pos_name", "order_type",
                "item_summary", "is_reprint", "printer_mac", "source_ip", "payload_size", "extracted_text")
                .map { (row[it] as? JsonPrimitive)?.contentOrNull })
        // Once uploaded, no print is left unsynced.
        assertEquals(0, runBlocking { dao.getUnsyncedEvents() }.size)

        // The device now works for org-a: its next print goes up under org-a's device row, not org-b's.
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-a")
            PrintEventRepository(app, dao).record("#07-3 Ticket - 12:10 PM\nServer: Rudo\n1x Tea\n".toByteArray(), 2000, "Bar", null, null)
        }
        // Besides the second row arriving, every work tagged PrintEventSyncWorker must be finished
        // before the next step changes organisation.
        awaitNetwork(::awaitScreen) { synchronized(cloud) { cloud.table("print_events").size } == 2 && uploadsDone() }
        // Index 1 is the second print, uploaded after the switch to org-a.
        assertEquals(listOf("org-a", "dev-1"), listOf("org_id", "device_id").map { (cloud.table("print_events")[1][it] as? JsonPrimitive)?.contentOrNull })

        // In an organisation that has no row for the device yet, a row is added for it, and the print goes up under it.
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-c")
            PrintEventRepository(app, dao).record("#07-5 Ticket - 12:12 PM\nServer: Rudo\n1x Tea\n".toByteArray(), 2500, "Bar", null, null)
        }
        awaitNetwork(::awaitScreen) { synchronized(cloud) { cloud.table("print_events").size } == 3 }
        // single requires exactly one org-c device row, the one the upload added.
        val added = cloud.table("device").single { (it["org_id"] as? JsonPrimitive)?.contentOrNull == "org-c" }
        // The print's device_id is compared as a JSON element to the added row's id element.
        assertEquals(listOf(serial, added["id"]), listOf((added["serial"] as? JsonPrimitive)?.contentOrNull, cloud.table("print_events")[2]["device_id"]))

        // An upload the backend refuses is reported as failed, and its print stays to be sent again.
        cloud.refuse("print_events", "print_events refused")
        runBlocking { PrintEventRepository(app, dao).record("#07-4 Ticket - 12:15 PM\nServer: Rudo\n1x Tea\n".toByteArray(), 3000, "Bar", null, null) }
        // With print_events refused, the run's outcome is stored as "false".
        awaitNetwork(::awaitScreen) { runBlocking { AppDatabase.INSTANCE!!.getOrderActivityDao().loadPreferences("bridge_sync_last_ok") } == "false" }
        // The refused print is the only unsynced event left.
        assertEquals(1, runBlocking { dao.getUnsyncedEvents() }.size)

        // An upload stopped half-way (the network lost, or Sync now tapped again) is reported as stopped.
        val (sending, held) = CountDownLatch(1) to CountDownLatch(1)
        // Replacing the list with one whose add signals sending and then blocks on held keeps the
        // server mid-insert. This leaves the upload in flight when its work is cancelled.
        cloud.tables["print_events"] = object : ArrayList<JsonObject>(cloud.table("print_events")) {
            override fun add(element: JsonObject): Boolean = sending.countDown().let { held.await() }.let { super.add(element) }
        }
        androidx.work.WorkManager.getInstance(app).cancelUniqueWork(PrintSyncScheduler.WORK_NAME) // the refused run waits to be retried
        runBlocking { PrintEventRepository(app, dao).record("#07-6 Ticket - 12:14 PM\nServer: Rudo\n1x Tea\n".toByteArray(), 2800, "Bar", null, null) }
        // sending reaching zero means the upload's insert has started and is now blocked.
        awaitNetwork(::awaitScreen) { sending.count == 0L }
        // Cancelling while the insert is held stops the run part-way.
        androidx.work.WorkManager.getInstance(app).cancelUniqueWork(PrintSyncScheduler.WORK_NAME)
        // held is released in finally, so the blocked insert returns even if the wait fails.
        try {
            awaitScreen { runBlocking { AppDatabase.INSTANCE!!.getOrderActivityDao().loadPreferences("bridge_sync_last_msg") } == "Sync stopped" }
        } finally {
            held.countDown()
        }
    }
}
