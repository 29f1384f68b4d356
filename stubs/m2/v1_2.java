// Stands for androidx.compose.material3.DefaultTwoRowsTopAppBarOverride (material3 1.4.0), obfuscated m2.v1_2:
// the default two-rows TopAppBar override (LocalTwoRowsTopAppBarOverride's default); a is the INSTANCE.
package m2;

import androidx.compose.material3.DefaultTwoRowsTopAppBarOverride;

public final class v1_2 {
    private v1_2() {}

    public static final DefaultTwoRowsTopAppBarOverride a = DefaultTwoRowsTopAppBarOverride.INSTANCE;
}
