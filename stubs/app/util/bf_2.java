// Stands for androidx.navigation.Navigation (navigation-runtime), obfuscated app.util.bf_2:
// a is findNavController(View), the controller of the NavHost that holds the view.
package app.util;

import android.view.View;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public final class bf_2 {
    private bf_2() {}

    public static NavController a(View view) {
        return Navigation.findNavController(view);
    }
}
