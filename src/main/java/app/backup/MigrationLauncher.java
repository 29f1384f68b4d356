/*
 * Runs one of three fragment actions, chosen by kind, and returns b0_2.a.
 */
package app.backup;

import net.lorsavia.zw.wiiva.ui.migration.MigrationFragment;

import app.printsync.v_2;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class MigrationLauncher implements Function0 {
    public final int kind; public final MigrationFragment fragment;
    public MigrationLauncher(MigrationFragment migrationFragment,int j){
        kind = j;
        fragment = migrationFragment;
    }
    @Override public final Object invoke() { 
    // 0 pops the back stack of the object v_2.b(fragment) returns; 1 starts the first launcher
    // with a fixed JSON file name; any other value starts the second launcher with a one-entry
    // JSON MIME-type array.
    switch (kind) {
        case 0 -> { 
            v_2.b(fragment).popBackStack();
        }
        case 1 -> {  
            fragment.getLauncherFirst().launch("wiiva_backup.json"); 
        }
        default -> { 
            fragment.getLauncherSecond().launch(new String[]{"application/json"}); 
        }
    }
        return b0_2.a;
    } 
}
