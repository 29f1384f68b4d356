package databinding

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding of fragment_gallery: the root and the views that GalleryFragment looks up and
 * keeps, in the order that its bind step passes them.
 */
class GalleryBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val btnClear: Button,
    @JvmField val btnPrint: Button,
    @JvmField val btnReset: Button,
    @JvmField val btnRunTest: Button,
    @JvmField val progressBar: ProgressBar,
    @JvmField val scrollView: ScrollView,
    @JvmField val tvLogOutput: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
