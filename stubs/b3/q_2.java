// b3.q_2 (≡ app.query.q_2): androidx.compose.ui.Modifier.Companion; `i` is the empty Modifier.
package b3;

import androidx.compose.ui.Modifier;

public final class q_2 {
    private q_2() {}

    public static final Modifier i = Modifier.Companion;
}
