// b7.a_2: androidx.lifecycle.viewmodel.CreationExtras.Empty; b is its INSTANCE.
package b7;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class a_2 {
    private a_2() {}

    public static final CreationExtras.Empty b = CreationExtras.Empty.INSTANCE;
}
