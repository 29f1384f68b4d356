// n0.m_2 (R8-merged constants): y1 and x1 are androidx.camera.core.internal.TargetConfig's
// OPTION_TARGET_CLASS and OPTION_TARGET_NAME.
package n0;

import androidx.camera.core.impl.Config;
import androidx.camera.core.internal.TargetConfig;

public final class m_2 {
    private m_2() {}

    public static final Config.Option<Class<?>> y1 = TargetConfig.OPTION_TARGET_CLASS;

    public static final Config.Option<String> x1 = TargetConfig.OPTION_TARGET_NAME;
}
