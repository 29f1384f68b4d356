// x0.f_2: androidx.camera.lifecycle.ProcessCameraProvider; b is its Companion.
package x0;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class f_2 {
    private f_2() {}

    public static final ProcessCameraProvider.Companion b = ProcessCameraProvider.Companion;
}
