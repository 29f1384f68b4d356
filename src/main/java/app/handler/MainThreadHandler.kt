/*
 * Creates asynchronous Handlers through reflection. It also keeps one for the main looper, wrapped
 * in a LooperDispatcher. mainDispatcher is built once, when the object is first initialized, and
 * createHandler is the only route by which it gets its Handler.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {
    const val DEFAULT_FLAGS =
        0

    @Volatile
    private var choreographer: Choreographer? =
        null
    /**
     * runCatching turns any reflection or construction failure into null, so initializing the
     * object does not fail because of it.
     */
    private val mainDispatcher: LooperDispatcher? =
        runCatching {
            LooperDispatcher(createHandler(Looper.getMainLooper()))
        }.getOrNull()

    // Builds an asynchronous Handler: Handler.createAsync on API 28+, else the hidden async constructor.
    fun createHandler(
        looper: Looper
    ): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(
                null,
                looper
            ) as Handler
        } else {
            val constructor: Constructor<Handler> = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // When the three-argument constructor is absent, the result is a plain Handler
                // with no async flag.
                return Handler(looper)
            }
            // The callback is null and the boolean is true.
            constructor.newInstance(
                looper,
                null,
                true
            )
        }
    }
}
