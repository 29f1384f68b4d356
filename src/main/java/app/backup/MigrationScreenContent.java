/*
 * Builds the migration screen as a two-argument Compose lambda whose branch is chosen by kind.
 * Kind 0 wraps the screen in ScreenContainer and gives it a kind 1 instance as content. Any other
 * kind reads the fragment's view model, remembers three MigrationLauncher callbacks and draws
 * BackupRestoreScreen with them. Both branches skip their body when the composer reports nothing
 * to redraw.
 */
package app.backup;

import net.lorsavia.zw.wiiva.ui.migration.MigrationFragment;

import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MigrationScreenContent implements Function2 {
    public final int kind; public final MigrationFragment fragment;
    public MigrationScreenContent(MigrationFragment migrationFragment,int i) {
        kind = i;
        fragment = migrationFragment;
    }
    
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0 -> {  
                Composer composer = (Composer)obj; int intValue = ((Integer)obj2).intValue();
                // The first argument is false when the low two bits of intValue equal 2 (for
                // example 6 & 3 = 2), which lets the composer skip this group; in that case
                // skipToGroupEnd moves past it.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(1501905597, new MigrationScreenContent(fragment, 1), composer), composer, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                return b0_2.a;
                }            
            default -> {
                Composer composer = (Composer)obj; int intValue = ((Integer)obj2).intValue();
                if(composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MigrationFragment migrationFragment = this.fragment;
                    MigrationViewModel vm = (MigrationViewModel)migrationFragment.viewModel.getValue();
                    // Each launcher is rebuilt only when the fragment instance changed or the slot
                    // still holds the p2.m_2.a marker, and is otherwise reused. The three remember
                    // steps read consecutive slots, so their order must not change.
                    boolean b1 = composer.changedInstance(migrationFragment);
                    Object v = composer.rememberedValue();
                    Object vv = p2.m_2.a;
                    if(b1 || (v == vv)) {
                        v = new MigrationLauncher(migrationFragment, 0);
                        composer.updateRememberedValue(v);; 
                    };
                    Function0 f0 = (Function0)v;
                    b1 = composer.changedInstance(migrationFragment);
                    v = composer.rememberedValue();
                    if(b1 || (v == vv)) {
                        v = new MigrationLauncher(migrationFragment, 1);
                        composer.updateRememberedValue(v); 
                    };
                    Function0 f1 = (Function0)v;
                    b1 = composer.changedInstance(migrationFragment);
                    v = composer.rememberedValue();
                    if (b1||(v==vv)) {
                            v = new MigrationLauncher(migrationFragment, 2);
                            composer.updateRememberedValue(v);
                        }
                    Function0 f2 = (Function0)v;
                    // Launchers 0, 1 and 2 are passed in that order: back navigation, first
                    // launcher, second launcher.
                    BackupRestoreKtKt.BackupRestoreScreen(vm, f0, f1, f2, composer, 0);
                } else {
                    composer.skipToGroupEnd(); 
                }
                return b0_2.a;
            }
        }
    } 
}
