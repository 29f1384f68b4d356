// app.util.fa_2: androidx.compose.ui.window.AndroidDialog_androidKt (re-homed into app.util);
// a(onDismissRequest, properties, content, composer, $changed, $default) is Dialog(...), whose
// masks keep the library's bit positions (properties: $default bit 1).
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class fa_2 {
    private fa_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(Function0 onDismissRequest, DialogProperties properties, Function2 content, Composer composer, int changed, int defaults) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content, composer, changed, defaults);
    }
}
