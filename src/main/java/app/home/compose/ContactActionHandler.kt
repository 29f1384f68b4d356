/*
 * Turns an integer action code into one contact step, so one `() -> Unit` click callback type can
 * serve several buttons. Codes 0 and 1 each open a fixed web address in a viewer, 2 drafts a
 * registration email, and any other value, negative ones included, copies the recipient list to
 * the clipboard. Only the email branch guards against a failed start: it tries a mailto chooser,
 * then a plain-text send chooser, then shows a toast.
 */
package app.home.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Each instance is bound to one action code for its lifetime, so callers build one handler per
 * button; the code is read only when invoke runs.
 */
class ContactActionHandler(val context: Context, val action: Int) : () -> Unit{
    override fun invoke() {
        // The else branch makes every integer map to a branch, so an unrecognised code copies
        // addresses rather than doing nothing.
        when (action) {
            0 ->{
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example")))
            }
            1 ->{
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://backoffice.salesintellect.co.zw/api_token")))
            }
            2 ->{
                // Email for device registration
                val emailIntent =  Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto URI narrows the chooser to apps that handle
                    // mailto, and the three recipients travel comma-separated inside the URI
                    // rather than in EXTRA_EMAIL.
                    data = Uri.parse("mailto:officer.one@revenue-authority.example,officer.two@revenue-authority.example,officer.three@revenue-authority.example")
                    putExtra(Intent.EXTRA_SUBJECT, "Fiscal Device Registration Request")
                    // The body carries bracketed placeholders the user fills in before sending;
                    // the same subject and text are repeated in the fallback, so an edit must be
                    // made in both places.
                    putExtra(Intent.EXTRA_TEXT, "Dear PRINEZO Technical Support Team,\n\nI would like to request registration of my fiscal device with the PRINEZO FDMS system.\n\nBusiness Information:\n\u2022 Business Name: [Your business name]\n\u2022 TIN Number: [Your business TIN number]\n\u2022 Contact Person: [Your name]\n\u2022 Contact Number: [Your phone number]\n\nPlease assist with the device registration process.\n\nThank you.")
                }
                try {
                    context.startActivity(Intent.createChooser(emailIntent, "Send Email"))
                } catch (e: Exception) {
                    // ACTION_SEND with text/plain matches any app that accepts shared text, not
                    // only mail apps, and with no mailto URI the recipients move to EXTRA_EMAIL as
                    // an array.
                    val fallbackIntent =  Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf("officer.one@revenue-authority.example", "officer.two@revenue-authority.example", "officer.three@revenue-authority.example"))
                        putExtra(Intent.EXTRA_SUBJECT, "Fiscal Device Registration Request")
                        putExtra(Intent.EXTRA_TEXT, "Dear PRINEZO Technical Support Team,\n\nI would like to request registration of my fiscal device with the PRINEZO FDMS system.\n\nBusiness Information:\n\u2022 Business Name: [Your business name]\n\u2022 TIN Number: [Your business TIN number]\n\u2022 Contact Person: [Your name]\n\u2022 Contact Number: [Your phone number]\n\nPlease assist with the device registration process.\n\nThank you.")
                    }
                    try {
                        context.startActivity(Intent.createChooser(fallbackIntent, "Send Email"))
                    } catch (e2: Exception) {
                        // Reached only when the fallback start also throws, so the user sees a
                        // short message instead of the exception leaving invoke.
                        Toast.makeText(context, "No email app available", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else ->{
                // Copy Email Addresses
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Here the addresses are joined with comma and space, unlike the URI form above,
                // and the label is the clip's description rather than copied text.
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("PRINEZO Emails", 
                        "officer.one@revenue-authority.example, officer.two@revenue-authority.example, officer.three@revenue-authority.example")
                )
                Toast.makeText(context, "Email addresses copied to clipboard", Toast.LENGTH_SHORT).show()
            }
        }
    }


}
