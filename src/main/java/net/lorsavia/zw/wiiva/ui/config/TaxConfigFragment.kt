package net.lorsavia.zw.wiiva.ui.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import config.ConfigViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TaxConfigFragment : Fragment() {
    lateinit var viewModel: ConfigViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This ConfigViewModel is scoped to this fragment and is separate from the one in
        // ConfigFragment. Values changed there and not yet persisted are not visible here.
        viewModel = ViewModelProvider(this)[ConfigViewModel::class.java]
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WiivaTheme {
                    val state by viewModel.uiState.collectAsStateWithLifecycle()
                    // Every change goes straight to a view model method. The fragment keeps no
                    // state of its own.
                    TaxConfigScreen(
                        state = state,
                        onTaxTypeSelect = viewModel::onTaxTypeSelect,
                        onSelectAll = viewModel::selectAllTaxes,
                        onToggleTax = viewModel::toggleTax,
                        onAddManualTax = viewModel::addManualTax,
                        onToggleFiscalizeTax = viewModel::toggleTaxFiscalization
                    )
                }
            }
        }
    }
}
