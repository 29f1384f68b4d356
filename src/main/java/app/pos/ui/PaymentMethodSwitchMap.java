package app.pos.ui;

import net.lorsavia.zw.wiiva.domain.model.PaymentMethod;

/** @noinspection ALL*/
public abstract class PaymentMethodSwitchMap {

    // Maps PaymentMethod ordinals to switch case indices.
    public static final int[] $SwitchMap$net$south17$zw$wiiva$domain$model$PaymentMethod;

    static {
        int[] map = new int[PaymentMethod.values().length];
        try {
            // NoSuchFieldError is swallowed so the class still loads if BELTALIX is missing. Every
            // method without an entry maps to 0.
            map[PaymentMethod.BELTALIX.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$net$south17$zw$wiiva$domain$model$PaymentMethod = map;
    }
}
