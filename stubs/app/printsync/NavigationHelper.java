// app.printsync.NavigationHelper (another name of app.printsync.v_2):
// androidx.navigation.fragment.FragmentKt; findNavController(fragment) keeps its name.
package app.printsync;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class NavigationHelper {
    private NavigationHelper() {}

    public static NavController findNavController(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }
}
