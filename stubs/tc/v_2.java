// tc.v_2 (≡ app.printsync.v_2): androidx.navigation.fragment.FragmentKt; b(fragment) is
// findNavController(fragment).
package tc;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class v_2 {
    private v_2() {}

    public static NavController b(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }
}
