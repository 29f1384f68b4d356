// dialogs.DialogBuilder: androidx.appcompat.app.AlertDialog.Builder (appcompat 1.7.1) under the
// name that the de-obfuscator gave it in CallbackDispatcher. DialogBuilder(context, theme) is
// Builder(context, themeResId) (a value without a package byte resolves the alert dialog theme of
// the context); params is the builder's AlertParams (alerts.DialogParams), whose title and message
// it sets; positiveButton and negativeButton are setPositiveButton and setNegativeButton; show()
// builds and shows the dialog.
package dialogs

import alerts.DialogParams
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class DialogBuilder(context: Context, themeResId: Int) {
    private val builder = AlertDialog.Builder(context, themeResId)

    @JvmField
    val params: Any = DialogParams(builder)

    fun positiveButton(text: CharSequence, listener: DialogInterface.OnClickListener?): DialogBuilder {
        builder.setPositiveButton(text, listener)
        return this
    }

    fun negativeButton(text: CharSequence, listener: DialogInterface.OnClickListener?): DialogBuilder {
        builder.setNegativeButton(text, listener)
        return this
    }

    fun show(): AlertDialog = builder.show()
}
