/*
 * Renders one of ten button composables from Screens, chosen by the index fixed at construction.
 * Each gets the stored click action, the stored Modifier and the Composer from invoke. The second
 * invoke argument is ignored, and the constructor drops its totalParams argument, so each call
 * depends only on the three stored fields.
 */
package app.printer3;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p2.b_2;
import androidx.compose.runtime.Composer;

import uk.b0_2;

/**
 * Composable content lambda of shape (Composer, Integer) -> Unit that renders one of the
 * screen buttons, selected by index, with the given action and modifier.
 */
public final class ScreenContentLambda implements Function2 {

    public final int index;
    public final Function0 action;
    /**
     * Named state, but it holds the Modifier that is handed to whichever button is rendered.
     */
    public final Modifier state;

    public ScreenContentLambda(Function0 action, Modifier state, int totalParams, int index) {
        this.index = index;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        switch (index) {
            case 0:
                // Only the back and navigation branches pass 0x7 to b_2.A; the other eight pass
                // 0x1.
                int f = b_2.A(0x7);
                Screens.BackButton(action, state, comp, f);
                break;
            case 1:
                f = b_2.A(0x1);
                Screens.SecondaryButton(action, state, comp, f);
                break;
            case 2:
                f = b_2.A(0x1);
                Screens.CancelButton(action, state, comp, f);
                break;
            case 3:
                f = b_2.A(0x1);
                Screens.SettingsButton(action, state, comp, f);
                break;
            case 4:
                f = b_2.A(0x7);
                Screens.NavigationButton(action, state, comp, f);
                break;
            case 5:
                f = b_2.A(0x1);
                Screens.EditButton(action, state, comp, f);
                break;
            case 6:
                f = b_2.A(0x1);
                Screens.ListItemButton(action, state, comp, f);
                break;
            case 7:
                f = b_2.A(0x1);
                Screens.IconButton(action, state, comp, f);
                break;
            case 8:
                f = b_2.A(0x1);
                Screens.ToolbarButton(action, state, comp, f);
                break;
            // Index 9, and any value outside 0 to 8 including negatives, lands here and renders
            // ConfirmButton.
            default:
                f = b_2.A(0x1);
                Screens.ConfirmButton(action, state, comp, f);
                break;
        }
        return b0_2.a;
    }
}
