/*
 * Runs one of four item-form commands for the stored fragment when invoked, chosen by caseIndex:
 * leave the screen, start a SuspendAction, pick an image, or open the scanner.
 */
package app.currency.ui;

import android.content.Intent;

import app.tasks.SuspendAction;
import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity;
import net.lorsavia.zw.wiiva.ui.items.ItemFormFragment;
import kotlin.jvm.functions.Function0;

public final class ItemFormActions implements Function0 {
    public final int caseIndex;
    public final ItemFormFragment fragment;

    public ItemFormActions(ItemFormFragment fragment, int index) {
        this.caseIndex = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Pops the back stack of the object tc.v_2.b returns for the fragment.
                tc.v_2.b(this.fragment).popBackStack();
                break;
            case 1:
                ItemFormFragment itemFormFragment = this.fragment;
                no.z_2.z(androidx.lifecycle.x0_2.g(itemFormFragment), null, null, new SuspendAction(itemFormFragment, null, 3), 3);
                break;
            case 2:
                this.fragment.fileLauncher.launch("image/*");
                break;
            default:
                // Open the barcode scanner screen
                Intent intent = new Intent(this.fragment.Q(), BarcodeScannerActivity.class);
                this.fragment.cameraLauncher.launch(intent);
                break;
        }
        return uk.b0_2.a;
    }
}
