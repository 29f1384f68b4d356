package net.lorsavia.zw.wiiva.ui.users

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SupabaseUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership

/**
 * The users screen (action_config_to_userList): the memberships that
 * SupabaseUserRepository.getUserMemberships gives, loaded once, or the reason they could not be
 * loaded. The repository has no call that lists another user's membership, approves or denies one,
 * or creates an invitation, so the screen only lists.
 */
class UserListViewModel(
    private val userRepository: SupabaseUserRepository
) : ViewModel() {
    private val membershipsState = MutableStateFlow<List<OrganizationMembership>>(emptyList())
    val memberships: StateFlow<List<OrganizationMembership>> = membershipsState.asStateFlow()
    private val loadingState = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
    /** Null while there is no failure to show. */
    private val errorState = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = errorState.asStateFlow()

    init {
        viewModelScope.launch {
            userRepository.getUserMemberships()
                .onSuccess { membershipsState.value = it }
                .onFailure { errorState.value = it.message ?: it.toString() }
            loadingState.value = false
        }
    }
}
