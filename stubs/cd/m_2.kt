// cd.m_2: androidx.camera.core.impl.ImageReaderProxy. a() is acquireLatestImage(), r() is
// acquireNextImage(), i() is clearOnImageAvailableListener() and l(listener, executor) is
// setOnImageAvailableListener(listener, executor).
package cd

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageReaderProxy
import java.util.concurrent.Executor

typealias m_2 = ImageReaderProxy

fun ImageReaderProxy.a(): ImageProxy? = acquireLatestImage()

fun ImageReaderProxy.r(): ImageProxy? = acquireNextImage()

fun ImageReaderProxy.i() = clearOnImageAvailableListener()

fun ImageReaderProxy.l(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) =
    setOnImageAvailableListener(listener, executor)
