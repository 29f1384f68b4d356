// alerts.DialogParams: androidx.appcompat.app.AlertController.AlertParams (appcompat 1.7.1), the
// builder's parameters, under the name that the de-obfuscator gave it in CallbackDispatcher.
// Setting title or message hands on to the builder's setTitle and setMessage.
package alerts

import androidx.appcompat.app.AlertDialog

class DialogParams(private val builder: AlertDialog.Builder) {
    var title: CharSequence? = null
        set(value) {
            field = value
            builder.setTitle(value)
        }

    var message: CharSequence? = null
        set(value) {
            field = value
            builder.setMessage(value)
        }
}
