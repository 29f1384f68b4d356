/*
 * Holds the state that the reset and test coroutines write: two LiveData flags that start false
 * and a shared event flow, each also exposed under a second name.
 */
package app.gallery.callbacks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.fiscal4.CertificateGenerator
import kotlinx.coroutines.flow.MutableSharedFlow

class KeyResetViewModel(
    @JvmField val application: Application,
    val service: CertificateGenerator) : AndroidViewModel(application) {

    /**
     * Having no replay, this flow drops any event sent while nothing collects it.
     */
    val mutableResetEvents = MutableSharedFlow<Any>()
    val resetEvents: MutableSharedFlow<Any> = mutableResetEvents
    val mutableResetting = MutableLiveData(false)
    val resetting: MutableLiveData<Boolean> = mutableResetting
    val mutableBusy = MutableLiveData(false)
    val busy: MutableLiveData<Boolean> = mutableBusy

}
