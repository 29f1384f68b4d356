/*
 * Renders the organization settings screen for a fragment in two nested steps. Variant 0 places a
 * ScreenContainer whose content is a new instance of this class with variant 1. Variant 1 fetches
 * the fragment's view model and draws SettingsScreen with it. Both skip their work when Compose
 * reports no change.
 */
package app.daldara;

import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import app.text.MultiTaskFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import lang.Unit;
import net.lorsavia.zw.wiiva.ui.settings.OrganizationSettingsFragment;

public final class OrganizationSettingsContent implements Function2 {
    // 0 wraps the screen in its container, any other value renders the settings screen.
    public final int classId;
    public final OrganizationSettingsFragment fragment;

    public OrganizationSettingsContent(OrganizationSettingsFragment organizationSettingsFragment, int i) {
        this.classId = i;
        this.fragment = organizationSettingsFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.classId;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                // When the low two bits of changed equal 2 and the composer may skip,
                // skipToGroupEnd keeps the previous output instead of recomposing.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-296488598, new OrganizationSettingsContent(this.fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    OrganizationSettingsFragment organizationSettingsFragment = this.fragment;
                    CurrencySettingsViewModel viewModel = organizationSettingsFragment.viewModel.getValue();
                    boolean fragmentChanged = composer.changedInstance(organizationSettingsFragment);
                    Object value = composer.rememberedValue();
                    // The callback is rebuilt only for a different fragment instance or on first
                    // composition, when the slot still holds ComposeStaticState.Empty; otherwise
                    // the same remembered object is handed to SettingsScreen on each
                    // recomposition. rememberedValue must be read before updateRememberedValue so
                    // both touch the same slot.
                    if (fragmentChanged || value == ComposeStaticState.Empty) {
                        value = new MultiTaskFunction(9, organizationSettingsFragment);
                        composer.updateRememberedValue(value);
                    }
                    SettingsScreensKt.SettingsScreen(viewModel, (Function0) value, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
