package app.db.queries;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import app.query.LayoutConfig;
import app.query.QueryState;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;

import app.bridge2.ComposeState;
import material.ImageHelper;
import material.MaterialItem;
import material.MaterialStyle;
import material.MutableState2;

import measure.ScaleSetting;

import transitions.CanteenPosViewModel;
import transitions.ColorLocal;
import transitions.StateHolder;
import transitions.StateLayout;

import units.Unit;

/**
 * The library branches that R8 had merged into ContentLambda, moved out whole: 0 (Coil's
 * AsyncImage content with its painter, LibraryAsyncImagePainter), 1 (an animation layout under
 * the transitions names), 3 (a material image slot) and the default (a composable lambda's
 * restart with four arguments). Nothing in the program builds those kinds; ContentLambda throws
 * IllegalArgumentException for them, and this class stays out of the build.
 */
public final class LibraryContentLambdas implements Function2 {
    public final Object mArg0;
    public final Object mArg1;
    public final Object mArg2;
    public final Object mArg3;
    public final Object mArg4;
    public final int mFlags;
    public final int mSwitchId;

    /**
     * Generic form: arguments are stored in order, and i2 becomes the switch id.
     */
    public LibraryContentLambdas(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.mSwitchId = i2;
        this.mArg0 = obj;
        this.mArg1 = obj2;
        this.mArg2 = obj3;
        this.mArg3 = obj4;
        this.mArg4 = obj5;
        this.mFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mSwitchId) {
            // Cases 0–3 OR 1 into the saved flags before updateChangedFlags. Case 4 passes
            // updateChangedFlags(1), and the default ORs 1 in afterwards; keep each form when
            // editing.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AsyncImages.content((QueryState) this.mArg0, (LibraryAsyncImagePainter) this.mArg1, (String) this.mArg2, (LayoutConfig) this.mArg3, (ScaleSetting) this.mArg4, composer, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.mFlags | 1);
                StateLayout.layout((StateHolder) this.mArg0, (ColorLocal) this.mArg1, this.mArg2, this.mArg3, (CanteenPosViewModel) this.mArg4, composer2, updateChangedFlags2);
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                ImageHelper.render((ComposeState) this.mArg0, (MutableState2) this.mArg1, (MaterialItem) this.mArg2, (MaterialStyle) this.mArg3, (ComposableLambda) this.mArg4, composer4, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambda) this.mArg0).invoke(this.mArg1, this.mArg2, this.mArg3, this.mArg4, composer7, ComposeHelpers.updateChangedFlags(this.mFlags) | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
