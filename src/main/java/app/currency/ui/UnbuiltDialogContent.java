package app.currency.ui;

import androidx.compose.runtime.Composer;

import core.Unit;

import kotlin.jvm.functions.Function2;

import widgets.BannerComposable;

/**
 * The program's own DialogContent kinds that nothing in the program builds, moved whole out of
 * DialogContent, which throws IllegalArgumentException for them: 0 and 1 (the same banner, driven by
 * isEdit). They wait on widgets.BannerComposable, which the tree lacks; the class stays out of the
 * build.
 */
public final class UnbuiltDialogContent implements Function2 {
    public final int kind;
    public final boolean isEdit;

    public UnbuiltDialogContent(boolean z, int i) {
        this.kind = i;
        this.isEdit = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Cases 0 and 1 draw the same banner.
                    BannerComposable.INSTANCE.Banner(0, null, composer, this.isEdit);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    BannerComposable.INSTANCE.Banner(0, null, composer2, this.isEdit);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            default:
                throw new IllegalArgumentException("UnbuiltDialogContent kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
