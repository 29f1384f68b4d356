/*
 * Packs the arguments of three composable calls into one Function2 class. Each constructor fixes a
 * kind and stores its values in six shared untyped slots, plus flags. invoke casts the slots back
 * and forwards them to ProductScreen, the scaffold helper or the submit-order dialog. The slot
 * each value uses differs by kind, so a constructor and its invoke branch must agree.
 */
package app.currency.ui;

import app.payment.ui.ScaffoldHelper;

import app.pos.ui.SubmitOrderDialogKt;

import net.lorsavia.zw.wiiva.domain.model.Order;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class LambdaDispatcher implements Function2 {

    public final int kind;

    /**
     * For kinds 0 and 2 it is ORed with 1 and passed through changedFlags; kind 1 passes it
     * unchanged as the scaffold's first argument.
     */
    public final int flags;

    public final Object first;

    public final Object second;

    public final Function third;

    public final Function fourth;

    public final Object fifth;

    public final Object sixth;

    public LambdaDispatcher(ItemFormViewModel itemFormViewModel, String str, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int flags) {
        this.kind = 0;
        this.first = itemFormViewModel;
        this.second = str;
        this.third = function0;
        this.fourth = function02;
        this.fifth = function03;
        this.sixth = function04;
        this.flags = flags;
    }

    /**
     * Slot order differs from parameter order here, with the Function1 in first and the Order in
     * second; the kind 2 branch of invoke reads them back in parameter order.
     */
    public LambdaDispatcher(Function0 function0, Function1 function1, Function0 function02, Function0 function03, Order order, Modifier modifier, int flags) {
        this.kind = 2;
        this.third = function0;
        this.first = function1;
        this.fourth = function02;
        this.fifth = function03;
        this.second = order;
        this.sixth = modifier;
        this.flags = flags;
    }

    // The trailing int is accepted but not stored.
    public LambdaDispatcher(int flags, Function2 function2, app.util2.ComposableBlock content, Function2 function22, Function2 function23, androidx.compose.foundation.layout.WindowInsets insets, Function2 function24, int unused) {
        this.kind = 1;
        this.flags = flags;
        this.first = function2;
        this.second = content;
        this.third = function22;
        this.fourth = function23;
        this.fifth = insets;
        this.sixth = function24;
    }

    @Override // jl.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // With flags 0, changedFlags receives 0 | 1 = 1; with flags 4 it receives 5.
                ProductFormComponents.ProductScreen((ItemFormViewModel) this.first, (String) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, composer, app.bridge2.ComposeHelpers.changedFlags(this.flags | 1));
                return uk.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Unlike the other kinds, the flags field is not merged in here; changedFlags
                // always receives the literal 1.
                int changedFlags = app.bridge2.ComposeHelpers.changedFlags(1);
                ScaffoldHelper.scaffold(this.flags, (Function2) this.first, (app.util2.ComposableBlock) this.second, (Function2) this.third, (Function2) this.fourth, (androidx.compose.foundation.layout.WindowInsets) this.fifth, (Function2) this.sixth, composer2, changedFlags);
                return uk.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                SubmitOrderDialogKt.showSubmitOrderDialog((Function0) this.third, (Function1) this.first, (Function0) this.fourth, (Function0) this.fifth, (Order) this.second, (Modifier) this.sixth, composer3, app.bridge2.ComposeHelpers.changedFlags(this.flags | 1));
                return uk.Unit.INSTANCE;
        }
    }
}
