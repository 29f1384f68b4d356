package net.lorsavia.zw.wiiva.ui.users

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.findNavController
import app.injection.ComponentManager
import app.printsync.ScreenContainer as WiivaTheme
import app.util.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The users screen that the settings screen's "Manage users" opens: each membership's organisation
 * and role, and whether its access is denied. The view model comes from the fragment's Hilt
 * factory, as ConfigFragment's do.
 */
class UserListFragment : Fragment(), GeneratedComponentManager<Any> {

    lateinit var viewModel: UserListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this)[UserListViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WiivaTheme {
                    val memberships by viewModel.memberships.collectAsStateWithLifecycle()
                    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
                    val error by viewModel.error.collectAsStateWithLifecycle()
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        TextButton(onClick = { findNavController().navigateUp() }) { Text("Back") }
                        Text("Users", style = MaterialTheme.typography.titleLarge)
                        when {
                            isLoading -> CircularProgressIndicator()
                            error != null -> Text(error!!, color = MaterialTheme.colorScheme.error)
                            memberships.isEmpty() -> Text("No memberships")
                            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                items(memberships) { membership ->
                                    Text(membership.organization.name + " - " + membership.role.name +
                                        if (membership.accessDenied) " (access denied)" else "")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Volatile
    var componentManager: ComponentManager? = null
    val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null) componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = FragmentGetContextFix.wrapFactory(this, super.defaultViewModelProviderFactory)
}
