// app.util.ViewUtils: androidx.navigation.fragment.FragmentKt; findNavController(fragment) keeps its
// name.
package app.util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

public final class ViewUtils {
    private ViewUtils() {}

    public static NavController findNavController(Fragment fragment) {
        return FragmentKt.findNavController(fragment);
    }
}
