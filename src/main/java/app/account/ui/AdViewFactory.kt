package app.account.ui

import androidx.compose.runtime.DisposableEffectScope
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

/** Kind 0 loads the ad inside a disposable effect; any other kind supplies the view to an AndroidView factory. */
class AdViewFactory(
    private val adView: AdView,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any =
        when (kind) {
            0 -> {
                // Kind 0 requires a DisposableEffectScope and throws ClassCastException for any
                // other argument.
                val scope = arg as DisposableEffectScope
                adView.loadAd(AdRequest.Builder().build())
                // The ad view is destroyed when the effect leaves composition.
                scope.onDispose { adView.destroy() }
            }
            else -> adView
        }
}
