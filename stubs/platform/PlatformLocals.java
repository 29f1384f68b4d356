// platform.PlatformLocals: androidx.compose.ui.platform.CompositionLocalsKt under readable names.
package platform;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

public final class PlatformLocals {
    private PlatformLocals() {}

    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal density = CompositionLocalsKt.getLocalDensity();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal LocalDensity = CompositionLocalsKt.getLocalDensity();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal fontResolver = CompositionLocalsKt.getLocalFontFamilyResolver();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal layoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal viewSettings = CompositionLocalsKt.getLocalViewConfiguration();
}
