package net.lorsavia.zw.wiiva.ui.users

import androidx.navigation.findNavController
import app.awaitScreen
import app.closeDatabase
import app.screenViewModel
import app.startMain
import net.lorsavia.zw.wiiva.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The settings screen's "Manage users" opens the users screen, which asks the cloud
 * backend (out of reach, nobody signed in) for the memberships and shows why it got none.
 */
@RunWith(RobolectricTestRunner::class)
class UserListFragmentTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun manageUsersOpensTheListWithTheReasonItIsEmpty() {
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_config)
        val viewModel = activity.screenViewModel(R.id.action_config_to_userList, UserListViewModel::class.java)

        awaitScreen { !viewModel.isLoading.value }
        assertEquals("User not authenticated", viewModel.error.value)
        assertEquals(emptyList<Any>(), viewModel.memberships.value)
    }
}
