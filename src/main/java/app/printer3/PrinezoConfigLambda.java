/*
 * Renders one section of a device configuration in Compose. The index fixed at construction picks
 * which WiivaScreens section method gets the stored config, the Composer passed to invoke, and a
 * flags value built from the captured changed bits. The second invoke argument is not read.
 */
package app.printer3;

import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

import kotlin.jvm.functions.Function2;

import p2.b_2;
import androidx.compose.runtime.Composer;

import uk.b0_2;

/**
 * Composable lambda of shape (Composer, Integer) -> Unit that renders one section of a
 * PRINEZO device configuration, selected by index.
 */
public final class PrinezoConfigLambda implements Function2 {

    public final int index;
    public final PrinezoDeviceConfig config;
    public final int changed;

    public PrinezoConfigLambda(PrinezoDeviceConfig config, int changed, int index) {
        this.index = index;
        this.config = config;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer comp = (Composer) composer;
        // Bit 0 of changed is forced on before the call, so a captured 6 becomes 7 and a 7 stays
        // 7.
        int f = b_2.A(changed | 1);
        switch (index) {
            case 0:
                WiivaScreens.SystemInformationSection(config, comp, f);
                break;
            case 1:
                WiivaScreens.TaxpayerInformationSection(config, comp, f);
                break;
            case 2:
                WiivaScreens.BranchInformationSection(config, comp, f);
                break;
            default:
                WiivaScreens.DeviceInformationSection(config, comp, f);
                break;
        }
        return b0_2.a;
    }
}
