/*
 * Composable content held as a two-argument function: when invoke receives a Composer and an
 * Integer, it replays the arguments stored at construction into a composable call. mSwitchId picks
 * that call, and only kind 4, which calls BuyerScreens.addBuyerScreen, does any work.
 */
package app.db.queries;

import app.bridge2.ComposeHelpers;
import androidx.compose.runtime.Composer;
import app.repository.CustomerRepositoryImpl;

import app.checkout2.BuyerScreens;

import app.prinezo.api.PrinezoApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Buyer;

import units.Unit;

public final class ContentLambda implements Function2 {
    public final Object mArg0;
    public final Object mArg1;
    public final Object mArg2;
    public final Object mArg3;
    public final Object mArg4;
    public final int mFlags;
    public final int mSwitchId;

    /**
     * The generic form takes the flags before the kind, so ContentLambda(a, b, c, d, e, 0, 4)
     * gives flags 0 and kind 4.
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
     * Always builds kind 4. Here i is ignored and i2 becomes mFlags, the reverse of the generic
     * constructor's order.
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
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only checked for null above, and the changed flags
                // passed on are always updateChangedFlags(1).
                BuyerScreens.addBuyerScreen((Function6) this.mArg0, (Function0) this.mArg1, (CustomerRepositoryImpl) this.mArg2, (PrinezoApi) this.mArg3, (Buyer) this.mArg4, composer5, ComposeHelpers.updateChangedFlags(1), this.mFlags);
                break;
            default:
                // Kinds 0, 1, 3 and the default stand in LibraryContentLambdas, 2 and 5 in
                // UnbuiltContentLambdas; nothing builds them.
                throw new IllegalArgumentException("ContentLambda kind " + this.mSwitchId);
        }
        return Unit.INSTANCE;
    }
}
