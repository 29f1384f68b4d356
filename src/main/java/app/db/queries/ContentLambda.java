package app.db.queries;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.print.PrintEventsViewModel2;
import app.query.LayoutConfig;
import app.query.QueryState;
import app.repository.CustomerRepositoryImpl;
import app.ui.combo.CardState;
import app.ui.combo.ComboComponents;

import app.printer3.ApprovalComposables;

import app.checkout2.BuyerScreens;

import androidx.compose.runtime.internal.ComposableLambda;

import app.prinezo.api.PrinezoApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function3;

import app.bridge2.ComposeState;
import material.ImageHelper;
import material.MaterialItem;
import material.MaterialStyle;
import material.MutableState2;
import material.ScaffoldContent;
import app.payment.ui.ScaffoldKt;

import measure.ScaleSetting;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer;

import transitions.CanteenPosViewModel;
import transitions.ColorLocal;
import transitions.StateHolder;
import transitions.StateLayout;

import units.Unit;

/**
 * One Function2 stands in for several composable calls. mSwitchId picks the target and fixes how
 * mArg0–mArg4 are cast, so the constructor used must match the case.
 */
public final class ContentLambda implements Function2 {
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
    public ContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.mSwitchId = i2;
        this.mArg0 = obj;
        this.mArg1 = obj2;
        this.mArg2 = obj3;
        this.mArg3 = obj4;
        this.mArg4 = obj5;
        this.mFlags = i;
    }

    /**
     * Parameters are not stored in their own order; case 5 reads them back by field.
     */
    public ContentLambda(String str, int i, PrintEventsViewModel2 printEventsViewModel, String str2, MutableState mutableState, Function0 function0) {
        this.mSwitchId = 5;
        this.mArg2 = str;
        this.mFlags = i;
        this.mArg0 = printEventsViewModel;
        this.mArg1 = str2;
        this.mArg3 = mutableState;
        this.mArg4 = function0;
    }

    public ContentLambda(String str, CardState cardState, QueryState queryState, Function3 threeArgFunction, Function0 function0, int i) {
        this.mSwitchId = 2;
        this.mArg2 = str;
        this.mArg1 = cardState;
        this.mArg0 = queryState;
        this.mArg3 = threeArgFunction;
        this.mArg4 = function0;
        this.mFlags = i;
    }

    /**
     * The first int is dropped; only i2 is kept as mFlags, which case 4 passes as its last
     * argument.
     */
    public ContentLambda(Function6 itemProvider, Function0 function0, CustomerRepositoryImpl customerRepositoryImpl, PrinezoApi prinezoApi2, Buyer buyer, int i, int i2) {
        this.mSwitchId = 4;
        this.mArg0 = itemProvider;
        this.mArg1 = function0;
        this.mArg2 = customerRepositoryImpl;
        this.mArg3 = prinezoApi2;
        this.mArg4 = buyer;
        this.mFlags = i2;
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
                AsyncImages.content((QueryState) this.mArg0, (AsyncImagePainter) this.mArg1, (String) this.mArg2, (LayoutConfig) this.mArg3, (ScaleSetting) this.mArg4, composer, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = ComposeHelpers.updateChangedFlags(this.mFlags | 1);
                StateLayout.layout((StateHolder) this.mArg0, (ColorLocal) this.mArg1, this.mArg2, this.mArg3, (CanteenPosViewModel) this.mArg4, composer2, updateChangedFlags2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComboComponents.LabeledButton((String) this.mArg2, (CardState) this.mArg1, (QueryState) this.mArg0, (Function3) this.mArg3, (Function0) this.mArg4, composer3, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                ImageHelper.render((ComposeState) this.mArg0, (MutableState2) this.mArg1, (MaterialItem) this.mArg2, (MaterialStyle) this.mArg3, (ComposableLambda) this.mArg4, composer4, ComposeHelpers.updateChangedFlags(this.mFlags | 1));
                break;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the changed flags are just 1, and mFlags goes as a separate final argument.
                BuyerScreens.addBuyerScreen((Function6) this.mArg0, (Function0) this.mArg1, (CustomerRepositoryImpl) this.mArg2, (PrinezoApi) this.mArg3, (Buyer) this.mArg4, composer5, ComposeHelpers.updateChangedFlags(1), this.mFlags);
                break;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue = (Integer) obj2;
                // For an incoming 2, the composer gets (0, false); for 3, it gets (1, true). It
                // then decides between emitting content and skipping the group.
                if (composer6.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ScaffoldKt.scaffold(x2.g_2.d(-1585499480, new ScaffoldContent((String) this.mArg2, this.mFlags, (PrintEventsViewModel2) this.mArg0, (String) this.mArg1, (MutableState) this.mArg3), composer6), null, x2.g_2.d(428345898, new ApprovalComposables(8, (Function0) this.mArg4), composer6), null, 0.0f, null, null, composer6, 390, 250);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((ComposableLambda) this.mArg0).invoke(this.mArg1, this.mArg2, this.mArg3, this.mArg4, composer7, ComposeHelpers.updateChangedFlags(this.mFlags) | 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
