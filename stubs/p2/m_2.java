// p2.m_2 (≡ app.bridge2.m_2): androidx.compose.runtime.Composer.Companion; `a` is Composer.Empty.
package p2;

import androidx.compose.runtime.Composer;

public final class m_2 {
    public static final Object a = Composer.Companion.getEmpty();

    private m_2() {}
}
