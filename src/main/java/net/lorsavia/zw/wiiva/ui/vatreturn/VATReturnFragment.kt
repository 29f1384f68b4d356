package net.lorsavia.zw.wiiva.ui.vatreturn

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VATReturnFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment inflates no layout; its whole UI is VATReturnScreen hosted in a
        // ComposeView.
        return ComposeView(requireContext()).apply {
            setContent {
                VATReturnScreen()
            }
        }
    }
}
