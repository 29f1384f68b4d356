// composeui.ViewCompositionStrategies: androidx.compose.ui.platform.ViewCompositionStrategy's
// strategies under readable names.
package composeui;

import androidx.compose.ui.platform.ViewCompositionStrategy;

public final class ViewCompositionStrategies {
    private ViewCompositionStrategies() {}

    public static final ViewCompositionStrategy DISPOSE_ON_LIFECYCLE_DESTROYED =
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE;
}
