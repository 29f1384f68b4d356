package app.pos.ui

import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import app.closeDatabase
import app.network.AppDatabaseProvider
import app.forgetFileProviderRoots
import app.startMain
import app.tapText
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Export Database on the settings screen copies the database file and its -wal and -shm under the export name and offers them to the share sheet. */
@RunWith(RobolectricTestRunner::class)
class DatabaseExportTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun databaseWithItsSidecarsIsSharedAsTheExportFile() {
        close() // a database that an earlier test left open lies in that test's folder
        forgetFileProviderRoots() // an earlier test's share put FileProvider's roots in that test's folders
        val activity = startMain()
        val app = RuntimeEnvironment.getApplication()
        val database = app.getDatabasePath("fiscal_pos_database")
        AppDatabaseProvider.getDatabase(app).openHelper.writableDatabase

        // What the start opened (the permission request) is left aside.
        ShadowLooper.idleMainLooper()
        while (shadowOf(app).nextStartedActivity != null) continue
        // The settings screen's Export Database (DeferredAction 15, the config hub's row).
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        tapText("Export Database")

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.fileprovider", uri.authority)
        val export = File(app.cacheDir, "export")
        val suffixes = listOf("", "-wal", "-shm").filter { File(database.path + it).exists() }
        assertEquals(suffixes.map { "wiiva_database_export.db$it" }.sorted(), export.list()!!.sorted())
        for (suffix in suffixes) assertArrayEquals(suffix, File(database.path + suffix).readBytes(), File(export, "wiiva_database_export.db$suffix").readBytes())
        // The app that takes the share may read the file.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
