// Stands for androidx.compose.material3.DefaultSingleRowTopAppBarOverride (material3 1.4.0), obfuscated m2.u1_2:
// the default single-row TopAppBar override (LocalSingleRowTopAppBarOverride's default); a is the INSTANCE.
package m2;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;

public final class u1_2 {
    private u1_2() {}

    public static final DefaultSingleRowTopAppBarOverride a = DefaultSingleRowTopAppBarOverride.INSTANCE;
}
