// Stands for androidx.compose.material3.DefaultBasicAlertDialogOverride (material3 1.4.0), obfuscated m2.q1_2:
// the default BasicAlertDialog override (LocalBasicAlertDialogOverride's default); a is the INSTANCE.
package m2;

import androidx.compose.material3.DefaultBasicAlertDialogOverride;

public final class q1_2 {
    private q1_2() {}

    public static final DefaultBasicAlertDialogOverride a = DefaultBasicAlertDialogOverride.INSTANCE;
}
