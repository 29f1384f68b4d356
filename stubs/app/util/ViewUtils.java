// app.util.ViewUtils: androidx.navigation.fragment.FragmentKt; findNavController(fragment) keeps its
// name (controllerOf is the same call under the name CallbackDispatcher uses).
package app.util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class ViewUtils {
    private ViewUtils() {}

    public static NavController findNavController(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }

    /** The same lookup, under the name CallbackDispatcher calls (its helpers.NavLookup). */
    public static NavController controllerOf(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }
}
