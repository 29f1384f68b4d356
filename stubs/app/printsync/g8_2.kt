// app.printsync.g8_2: androidx.camera.lifecycle.ProcessCameraProvider; a(context) is
// getInstance(context). The future's a(listener, executor) is addListener(listener, executor).
package app.printsync

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

object g8_2 {
    @JvmStatic
    fun a(context: Context): ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)

    /** The same getInstance, under the name CallbackDispatcher calls (its CameraProviders). */
    @JvmStatic
    fun obtain(context: Context): ListenableFuture<ProcessCameraProvider> = ProcessCameraProvider.getInstance(context)
}

fun ListenableFuture<*>.a(listener: Runnable, executor: Executor) = addListener(listener, executor)
