// b4.z1_2 (≡ app.coroutine2.z1_2): androidx.compose.ui.platform.CompositionLocalsKt (with
// LocalInspectionMode merged in): g = LocalDensity, i = LocalFocusManager, v = LocalInspectionMode.
package b4;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectionModeKt;

public final class z1_2 {
    private z1_2() {}

    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal g = CompositionLocalsKt.getLocalDensity();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal i = CompositionLocalsKt.getLocalFocusManager();
    @SuppressWarnings("rawtypes")
    public static final ProvidableCompositionLocal v = InspectionModeKt.getLocalInspectionMode();
}
