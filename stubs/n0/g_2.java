// n0.g_2 (R8-merged statics): only B(useCase), which is androidx.camera.core.internal
// .CameraUseCaseAdapter.isVideoCapture(useCase).
package n0;

import androidx.camera.core.UseCase;
import androidx.camera.core.internal.CameraUseCaseAdapter;

public final class g_2 {
    private g_2() {}

    public static boolean B(UseCase useCase) {
        return CameraUseCaseAdapter.isVideoCapture(useCase);
    }
}
