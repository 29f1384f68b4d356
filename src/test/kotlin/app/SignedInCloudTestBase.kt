package app

import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass

/** After a signed-in test: the graph's realtime client stops reconnecting, and the database is closed. */
fun closeSignedIn() {
    runBlocking { appGraph().supabaseClient.get().realtime.disconnect() }
    closeDatabase()
}

/**
 * A test class against the cloud stand-in: the server runs for the whole class (the graph's cloud
 * client is built as the application starts, before a test's fields), is reset before each test,
 * and each test ends with [closeSignedIn].
 */
abstract class SignedInCloudTestBase {
    companion object {
        lateinit var cloud: SupabaseServer

        @BeforeClass @JvmStatic
        fun startCloud() { cloud = SupabaseServer() }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.close()
    }

    @Before
    fun resetCloud() = cloud.reset()

    @After
    fun closeCloud() = closeSignedIn()
}
