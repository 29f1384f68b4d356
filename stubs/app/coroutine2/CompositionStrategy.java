// app.coroutine2.CompositionStrategy: the object ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
// (re-homed into app.coroutine2; b4 is androidx.compose.ui.platform).
package app.coroutine2;

import androidx.compose.ui.platform.ViewCompositionStrategy;

public final class CompositionStrategy {
    private CompositionStrategy() {}

    public static final ViewCompositionStrategy INSTANCE = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
}
