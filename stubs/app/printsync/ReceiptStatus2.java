// app.printsync.ReceiptStatus2: androidx.navigation.fragment.FragmentKt under another re-homed name
// (as app.printsync.v_2); forFragment(fragment) is findNavController(fragment).
package app.printsync;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class ReceiptStatus2 {
    private ReceiptStatus2() {}

    public static NavController forFragment(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }
}
