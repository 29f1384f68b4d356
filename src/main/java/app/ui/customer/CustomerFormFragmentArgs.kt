/*
 * Navigation arguments for the customer form: a single customer UUID read from a Bundle, where a
 * missing key yields an empty string.
 */
package app.ui.customer

import android.os.Bundle

import androidx.navigation.NavArgs

data class CustomerFormFragmentArgs(

    val customerUuid: String = ""
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomerFormFragmentArgs {
            bundle.setClassLoader(CustomerFormFragmentArgs::class.java.classLoader)
            val __customerUuid : String
            // A key that is present but holds null is rejected; only a missing key falls back to
            // empty.
            if (bundle.containsKey("customer_uuid")) {
                __customerUuid = bundle.getString("customer_uuid")
                ?: throw IllegalArgumentException("Argument \"customer_uuid\" is marked as non-null but was passed a null value.")
            } else {
                __customerUuid = ""
            }
            return CustomerFormFragmentArgs(__customerUuid)
        }
    }

}
