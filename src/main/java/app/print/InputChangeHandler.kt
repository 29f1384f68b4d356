/*
 * Handles text-field input for the bridge settings by writing the text into a Compose state and
 * passing it to BridgeSettingsViewModel. The constructor used sets kind. Passing the view model
 * first gives 0, the station-label path. Passing the state first gives 1, the port path.
 */
package app.print

import androidx.compose.runtime.MutableState

class InputChangeHandler : Function1<String, Unit> {

    val state: MutableState<String>
    val viewModel: BridgeSettingsViewModel

    val kind: Int

    constructor(state: MutableState<String>, viewModel: BridgeSettingsViewModel) {
        this.kind = 1
        this.state = state
        this.viewModel = viewModel
    }

    constructor(viewModel: BridgeSettingsViewModel, state: MutableState<String>) {
        this.kind = 0
        this.viewModel = viewModel
        this.state = state
    }

    override fun invoke(input: String) {
        when (kind) {
            0 -> {
                // The state is set first, so the field shows the text while setStationLabel saves
                // it in a launched coroutine.
                state.value = input
                viewModel.setStationLabel(input)
            }
            else -> {
                // Keep digits only, at most five of them, and save the port once it parses
                val filtered = input.filter { it.isDigit() }
                state.value = fo.p_2.c0(5, filtered)
                val portNum = fo.w_2.u(state.value)
                // When nothing parses, the field still shows the filtered text but no port is
                // saved.
                if (portNum != null) {
                    val port = portNum.toInt()
                    viewModel.setPort(port)
                }
            }
        }
    }
}
