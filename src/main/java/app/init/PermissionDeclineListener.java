/*
 * Dialog click listener whose kind picks the action. Kind 0 logs a declined notification
 * permission under the MainActivity tag, and any other kind only reads MainActivity.$stable.
 */
package app.init;

import android.content.DialogInterface;
import android.util.Log;

import net.lorsavia.zw.wiiva.MainActivity;

public final class PermissionDeclineListener implements DialogInterface.OnClickListener {
    public final int kind;
    public PermissionDeclineListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button index, which, plays no part; only kind chooses the branch, so every
        // button of a dialog behaves the same.
        switch (this.kind) {
            case 0: {
                int i = MainActivity.$stable;
                Log.d("MainActivity", "User declined notification permission");
                break;
            }
            default: {
                int i2 = MainActivity.$stable;
                break;
            }
        }
    }
}
