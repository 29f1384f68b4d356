package app.backup

import android.net.Uri
import app.awaitScreen
import app.certificates.ErrorStatus
import app.certificates.Success
import app.closeDatabase
import app.nodeTexts
import app.semanticsNodes
import app.fiscal4.MigrationExportCollector
import app.fiscal4.MigrationResult
import app.screenViewModel
import app.startMain
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 62: the device's state goes to a picked file and comes back from it. The fiscal day's
 * status comes from the authority's device API, out of reach here, so the export's step after a
 * closed day is run with that status given.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationViewModelTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun backupFileWrittenAfterAClosedDayRestoresTheSettings() {
        val migration = startMain().screenViewModel(R.id.nav_migration, MigrationViewModel::class.java)
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        val file = Uri.parse("content://documents/backup.json")
        val written = ByteArrayOutputStream()
        resolver.registerOutputStream(file, written)

        migration.transferToUri("1234", file)
        awaitScreen { migration.migrationState.value is ErrorStatus }
        assertEquals(ErrorStatus(400, "Device ID not found. Device not activated yet."), migration.migrationState.value)

        val store = migration.preferencesRepository
        runBlocking {
            store.saveDeviceId(321)
            store.removeAttachment("SHOP-1")
            val closed = DeviceStatus(FiscalDayStatusType.CLOSED, null, null, 10, 4, null)
            var exported: Any? = null
            MigrationExportCollector(FlowCollector { exported = it }, migration.discoveryRepository, 321, "1234", file)
                .emit(Success(closed))
            assertEquals(Success("Backup saved successfully"), exported)
            store.removeAttachment("OTHER")
        }
        resolver.registerInputStream(file, ByteArrayInputStream(written.toByteArray()))
        migration.transferFromUri("1234", file)
        awaitScreen { migration.importState.value is Success<*> || migration.importState.value is ErrorStatus }
        assertEquals(321, ((migration.importState.value as Success<*>).data as MigrationResult).sourceDeviceId)
        assertEquals("SHOP-1", runBlocking { store.resetCounters() })
    }

    @Test
    fun fileThatIsNoBackupIsReportedAsAFailedImport() {
        val activity = startMain()
        val migration = activity.screenViewModel(R.id.nav_migration, MigrationViewModel::class.java)
        val file = Uri.parse("content://documents/other.json")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(file, ByteArrayInputStream("{}".toByteArray()))

        migration.transferFromUri("1234", file)
        var shown = emptyList<String>()
        awaitScreen {
            shown = semanticsNodes(activity.window.decorView).flatMap { nodeTexts(it) }.filter { "failed" in it }.distinct()
            shown.isNotEmpty()
        }
        assertTrue(shown.toString(), shown.single().startsWith("Import failed: "))
    }
}
