// androidx.compose.ui.platform.a_2: androidx.compose.ui.platform.TestTagKt; a(modifier, tag) is
// Modifier.testTag(tag).
package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {}

    public static Modifier a(Modifier modifier, String tag) {
        return TestTagKt.testTag(modifier, tag);
    }
}
