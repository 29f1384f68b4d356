/*
 * Resumes MultiModeHolder.buildPrinezoDeviceConfig by saving the resumed value and passing itself
 * back as the continuation.
 */
package app.fiscal4;

import app.dispatch3.MultiModeHolder;
import net.lorsavia.zw.wiiva.domain.model.ManualDeviceConfig;

/**
 * Suspension state for MultiModeHolder.buildPrinezoDeviceConfig; the manual config is kept across
 * the suspension.
 */
public final class ManualConfigContinuation2 extends al.c_2 {
    public ManualDeviceConfig config;
    public Object result;
    public int label;
    public final MultiModeHolder multiModeHolder;

    public ManualConfigContinuation2(MultiModeHolder multiModeHolder, al.c_2 completion) {
        super(completion);
        this.multiModeHolder = multiModeHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flagging the sign bit tells buildPrinezoDeviceConfig to reuse this object rather than
        // allocate fresh state.
        this.label |= Integer.MIN_VALUE;
        // The result is returned unboxed.
        return this.multiModeHolder.buildPrinezoDeviceConfig(null, this);
    }
}
