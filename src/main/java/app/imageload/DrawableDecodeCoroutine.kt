/*
 * Runs one of two suspending jobs, chosen by mode: turning a decoded drawable into a bitmap-backed
 * DecodeInput, or streaming a SourceChannel into a Ktor writer. Each secondary constructor fixes
 * the mode and leaves the other job's fields null. Because of that, invoke's dispatch decides
 * which fields are force-unwrapped. The copy job loops until the channel closes, the read context
 * is cancelled, or the shared byte count goes negative.
 */
package app.imageload

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bitmaps.SafeConfig
import channels.SourceChannel
import app.util.DrawableConverter
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.write
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive
import app.receipt.BitmapPool
import readers.ChunkReader
import request.DecodeRequest
import request.ImageContext
import transfer.TransferState

/** Suspending body shared by the drawable-to-bitmap step (mode 0) and the source copy (mode 1). */
internal class DrawableDecodeCoroutine private constructor(
    private val mode: Int,
    private val decoder: BitmapDecoder?,
    private val input: DecodeInput?,
    private val request: DecodeRequest?,
    private val transformations: List<*>?,
    private val bitmapPool: BitmapPool?,
    private val context: ImageContext?,
    private val source: SourceChannel?,
    private val sourceContext: CoroutineContext?,
    private val transferState: TransferState?
) : suspend (Any?) -> Any? {

    /**
     * Mode 0: decodeDrawable requires input, request, transformations and context to be non-null,
     * or it throws NullPointerException.
     */
    constructor(
        decoder: BitmapDecoder?,
        input: DecodeInput?,
        request: DecodeRequest?,
        transformations: List<*>?,
        bitmapPool: BitmapPool?,
        context: ImageContext?
    ) : this(0, decoder, input, request, transformations, bitmapPool, context, null, null, null)

    /**
     * Mode 1: copySource requires all three arguments to be non-null.
     */
    constructor(
        source: SourceChannel?,
        sourceContext: CoroutineContext?,
        transferState: TransferState?
    ) : this(1, null, null, null, null, null, null, source, sourceContext, transferState)

    override suspend fun invoke(scope: Any?): Any? =
        when (mode) {
            // Any mode other than 0 takes the copy branch, and the scope must be a WriterScope or
            // the cast throws.
            0 -> decodeDrawable()
            else -> copySource(scope as WriterScope)
        }

    fun decodeDrawable(): DecodeInput {
        val drawable: Drawable = input!!.drawable
        val target = request!!
        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            val drawableBitmap = drawable.bitmap
            // A null config is treated as ARGB_8888, but only for the validity check.
            val config = drawableBitmap.config ?: Bitmap.Config.ARGB_8888
            // A bitmap with a config listed in validConfigs is reused as is; any other bitmap is
            // redrawn at the request's config, size and scale.
            bitmap = if (SafeConfig.validConfigs.contains(config)) {
                drawableBitmap
            } else {
                DrawableConverter.toBitmap(drawable, target.config, target.size, target.scale, target.allowInexactSize)
            }
        } else {
            bitmap = DrawableConverter.toBitmap(drawable, target.config, target.size, target.scale, target.allowInexactSize)
        }
        val list = transformations!!
        // Any transformation entry ends the decode with an exception.
        if (list.isNotEmpty()) {
            if (list[0] != null) {
                throw ClassCastException()
            }
            throw NullPointerException()
        }
        // The result is wrapped with the context's resources, so the new drawable uses those
        // resources instead of the original drawable's.
        val resources: Resources = context!!.context.resources
        val drawableResult = BitmapDrawable(resources, bitmap)
        // Only the drawable is replaced; isSampled, dataSource and cacheKey are carried over from
        // the input.
        return DecodeInput(drawableResult, input.isSampled, input.dataSource, input.cacheKey)
    }

    private suspend fun copySource(scope: WriterScope) {
        val channel = source!!
        val readContext = sourceContext!!
        val state = transferState!!
        // use closes the channel when the loop ends or throws, including on cancellation.
        channel.use {
            // Starts at 0, so the first pass always runs. It is only handed to ChunkReader, and
            // the loop checks it after each write.
            val bytesRead = Ref.IntRef()
            while (channel.isOpen && readContext.isActive && bytesRead.element >= 0) {
                scope.channel.write(ChunkReader(bytesRead, channel, state, readContext, 6))
                // Flushing after every chunk makes each chunk readable before the loop tests its
                // exit conditions again.
                scope.channel.flush()
            }
        }
    }
}
