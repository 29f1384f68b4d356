/*
 * DataBuffer holds several unrelated structures in one class, and the constructor sets kind to
 * choose which one. A varint byte sink writes protobuf-style tags and integers into a byte array
 * and flushes it to an OutputStream. A timestamp-ordered ring queue is kept in parallel LongArray
 * and value arrays. An HPACK decoder (kind 7) owns a kind-8 dynamic table plus a byte scratch
 * builder, and a kind-9 variant keeps headers in linked nodes indexed by name. The rest are a
 * gap-buffer text editor (kind 11) and a word-boundary helper over a BreakIterator (kind 10). For
 * every kind, the untyped buffer and target fields and the Int fields position and limit are
 * reinterpreted, and each method casts them to the shapes its kind set up.
 */
package buffer

import android.content.res.TypedArray
import android.os.RemoteException
import android.util.Log
import android.util.SparseArray

import state.FiscalDayState

import com.google.android.gms.internal.ads.e4_2
import com.google.android.gms.internal.ads.ja0
import com.google.android.gms.internal.ads.oo0
import com.google.android.gms.internal.ads.t8_2
import com.google.android.gms.internal.ads.tp0

import proto.ByteSlice
import proto.ByteString

import hpack.HeaderListSizeException
import hpack.HeaderNode
import hpack.HpackException
import hpack.HpackHeader
import hpack.HpackTable
import hpack.HuffmanCodes
import hpack.StaticTable

import linked.LinkedNodes

import bytes.ByteArrayBuilder

import emoji.EmojiSupport

import util.Preconditions
import util.Punctuation

import http.cookie.NameValueHeader

import io.ktor.utils.io.j0_2

import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.text.BreakIterator
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale

import text.CursorSequenceService

import app.receipt.mapping2.ReceiptSupport

import errors.Throwables

import logging.LogHelper

import arrays.ArrayUtils

import strings.StringBuilders

/**
 * Methods do not check kind. Calling one on an instance built for a different kind fails with a
 * ClassCastException, or reads meaningless indices.
 */
class DataBuffer {

    /**
     * Fixed at construction. evict and toString branch on it, and the other methods rely on the
     * caller having picked a matching instance.
     */
    val kind: Int

    /**
     * Meaning depends on kind. It is the write index for the byte sink, the element count for the
     * queue, the current table size for HPACK tables, the maximum header list size for the
     * decoder, the window end for text kinds, or the result of typedArray.getResourceId(53, 0) for
     * kind 1.
     */
    var position = 0
    var limit = 0

    /**
     * The primary store and its companion object, cast per kind. Examples are the byte array and
     * its OutputStream, the timestamp and value arrays, the static and dynamic HPACK tables, or
     * the text and its BreakIterator or gap builder.
     */
    var buffer: Any? = null
    var target: Any? = null

    /**
     * Kind 4 only stores the four arguments. No method in this class reads them back through
     * kind-4-specific logic.
     */
    constructor(limit: Int, items: ArrayList<*>, position: Int, handler: t8_2) {
        this.kind = 4

        this.limit = limit
        this.buffer = items
        this.position = position
        this.target = handler
    }

    /**
     * Any kind other than 11 gets a ten-slot timestamp/value ring queue with head index limit 0
     * and count position 0. Kind 11 leaves both stores null, so the caller must assign the initial
     * String to buffer before replace, length or toString.
     */
    constructor(kind: Int, unusedFlag: Boolean, unusedMarker: Boolean) {
        this.kind = kind
        if (kind != 11) {
            this.buffer = LongArray(10)
            this.target = arrayOfNulls<Any>(10)
        }
    }

    /**
     * Kind 6 pairs a byte payload with the object sendLog hands it to.
     */
    constructor(output: tp0, buffer: ByteArray) {
        this.kind = 6
        this.target = output
        this.buffer = buffer
    }

    /**
     * Kind 10 sets up boundary queries over text. limit and position bound the offsets that
     * checkOffsetInBounds and the isOn/isAfter helpers accept.
     */
    constructor(text: CharSequence, end: Int, locale: Locale) {
        this.kind = 10

        this.buffer = text
        if (text.length < 0) {
            Throwables.throwIllegalArgument("input start index is outside the CharSequence")
        }
        if (end < 0 || end > text.length) {
            Throwables.throwIllegalArgument("input end index is outside the CharSequence")
        }
        // The iterator sees the text through a CursorSequenceService wrapper built from text and
        // end, not through the raw CharSequence.
        val wordIterator = BreakIterator.getWordInstance(locale)
        this.target = wordIterator
        // Both arguments are constant, so limit is always 0. The window therefore runs from the
        // text start to at most 50 characters past end.
        this.limit = Math.max(0, 0 - 50)
        this.position = Math.min(text.length, end + 50)
        wordIterator.setText(CursorSequenceService(text, end))
    }

    /**
     * Builds the kind-specific stores that take a capacity. Kinds 7, 8 and 9 use capacity as a
     * byte limit, while kind 3 uses it as an array length.
     */
    constructor(capacity: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            // A fixed-length array of the given capacity with position starting at 0.
            3 -> {
                this.buffer = arrayOfNulls<e4_2>(capacity)
                this.position = 0
            }
            // The decoder nests a kind-8 table whose maximum size equals capacity, and copies that
            // maximum into its own limit, which decodeHeaders checks size updates against. With
            // position at Int.MAX_VALUE, decodeHeaders skips the header-list-size check.
            7 -> {
                val table = DataBuffer(capacity, 8)
                this.buffer = table
                this.target = ByteArrayBuilder(256)
                this.limit = table.limit
                this.position = Int.MAX_VALUE
            }
            // The dynamic table is a 256-slot ring. head is the next insert slot and tail the
            // oldest entry, and head == tail means empty. limit is the maximum size and position
            // the running size that readLiteralHeader and evict keep.
            8 -> {
                this.buffer = StaticTable.instance
                val entries = HpackTable(0, false)
                entries.items = arrayOfNulls<HpackHeader>(256)
                entries.head = 0
                entries.tail = 0
                this.target = entries
                this.limit = capacity
                this.position = 0
            }
            // The linked-node variant keeps entries in a LinkedNodes list and a name-to-nodes map,
            // which evict keeps in step when removing the oldest entry.
            9 -> {
                this.buffer = LinkedNodes(10, 0.toByte())
                this.target = HashMap<String, LinkedList<HeaderNode>>()
                this.limit = capacity
                this.position = 0
            }
            else -> {
                this.position = -1
                this.limit = capacity
            }
        }
    }

    /**
     * Kind 2 is the byte sink. position is the next free byte and limit the array length, so limit
     * - position is the room left before a flush.
     */
    constructor(output: OutputStream, buffer: ByteArray) {
        this.kind = 2
        this.target = output
        this.buffer = buffer
        this.position = 0
        this.limit = buffer.size
    }

    /**
     * Kind 1 keeps an empty SparseArray and the given state. It reads two resource ids from the
     * TypedArray at indices 28 and 53, defaulting to 0 when unset.
     */
    constructor(data: FiscalDayState, set: ReceiptSupport) {
        this.kind = 1

        this.buffer = SparseArray<Any>()
        this.target = data

        // secondary must hold a TypedArray, or the cast throws.
        val typedArray = set.secondary as TypedArray
        this.limit = typedArray.getResourceId(28, 0)
        this.position = typedArray.getResourceId(53, 0)
    }

    /**
     * Writes the filled prefix buffer[0, position) to the stream and rewinds to 0. Without a
     * stream it throws j0_2, so a sink with no target can never overflow silently.
     */
    fun flushBuffer() {
        val output = this.target as OutputStream?
                ?: throw j0_2("CodedOutputStream was writing to a flat byte array and ran out of space.")
        output.write(this.buffer as ByteArray, 0, this.position)

        // Reset only after a successful write. If write throws, the bytes stay buffered and
        // position is unchanged.
        position = 0
    }

    /**
     * Replaces the range [start, end) of the text with [tb], keeping the edit in a gap buffer.
     */
    fun replace(start: Int, end: Int, tb: String) {
        if (start > end) {
            Throwables.throwIllegalArgument("start index must be less than or equal to end index: $start > $end")
        }
        if (start < 0) {
            Throwables.throwIllegalArgument("start must be non-negative, but was $start")
        }

        // A null builder means the text is still a plain String in buffer. The first branch then
        // creates the gap buffer around the edit, and later calls edit it in place.
        val currentBuilder = target as ja0?
        if (currentBuilder == null) {
            // Example: start 100, end 105, tb "abc" on a 300-character string. The array is 255
            // long, 64 characters of context are kept on each side, newBufferStart is 36 and
            // newBufferEnd is 169.
            val internalBufferLength = Math.max(255, tb.length + 128)
            val internalBuffer = CharArray(internalBufferLength)
            val newPreGap = Math.min(start, 64)
            val newPostGap = Math.min((buffer as String).length - end, 64)
            val source = buffer as String
            // Continuing the example, chars 36..99 land at 0..63, the new text at 64..66, and
            // chars 105..168 at 191..254. The gap is 67..190.
            val newBufferStart = start - newPreGap

            // copy inner pre-gap
            source.toCharArray(internalBuffer, 0, newBufferStart, start)

            // The post-context is placed at the very end of the array so everything between the
            // inserted text and it is free gap.
            val newStartIndex = internalBufferLength - newPostGap
            val newBufferEnd = newPostGap + end

            // copy inner post-gap
            source.toCharArray(internalBuffer, newStartIndex, end, newBufferEnd)

            // copy str
            tb.toCharArray(internalBuffer, newPreGap, 0, tb.length)

            // The first index after the inserted text, stored in the new builder as newGapStart.
            val newGapStart = tb.length + newPreGap

            val newStringBuilder = ja0(8)
            newStringBuilder.b = internalBufferLength // max capacity
            newStringBuilder.e = internalBuffer
            newStringBuilder.c = newGapStart
            newStringBuilder.d = newStartIndex

            // The window [limit, position) of the original String is now represented by the
            // builder. toString and length splice the untouched prefix and suffix of buffer around
            // it.
            target = newStringBuilder
            limit = newBufferStart
            position = newBufferEnd
            return
        }

        // Converts document offsets into offsets inside the window, which starts at limit.
        val logicalStart = start - limit
        val logicalEnd = end - limit

        // In-place editing works only when the range lies within the window's current content.
        // Otherwise control falls to the flatten-and-restart path below.
        if (logicalStart >= 0 && logicalEnd <= currentBuilder.b - currentBuilder.c()) {
            val lengthDelta = tb.length - (logicalEnd - logicalStart)

            // lengthDelta is the net growth. When it exceeds the room the builder reports, the
            // array is regrown before any character moves.
            if (lengthDelta > currentBuilder.c()) {
                val missing = lengthDelta - currentBuilder.c()
                var newSize = currentBuilder.b
                // Capacity doubles until the added room covers the shortfall. For example,
                // capacity 255 and missing 300 go to 510, then 1020.
                do {
                    newSize *= 2
                } while (newSize - currentBuilder.b < missing)
                val newInternalBuffer = CharArray(newSize)
                ArrayUtils.copyInto(
                        (currentBuilder.e as CharArray),
                        newInternalBuffer,
                        0,
                        0,
                        currentBuilder.c)
                // The tail after the gap is moved to the end of the larger array, so the freed
                // space joins the gap.
                val oldGapEnd = currentBuilder.d
                val tailLength = currentBuilder.b - oldGapEnd
                val newGapEnd = newSize - tailLength
                ArrayUtils.copyInto(
                        (currentBuilder.e as CharArray),
                        newInternalBuffer,
                        newGapEnd,
                        oldGapEnd,
                        tailLength + oldGapEnd)
                currentBuilder.e = newInternalBuffer
                currentBuilder.b = newSize
                currentBuilder.d = newGapEnd
            }

            // Three cases move the gap to the edit: the range ends before the gap, the range
            // overlaps the gap, or the range starts after it. In each case the replaced characters
            // end up inside the gap and are discarded.
            val gapStart = currentBuilder.c
            // The characters between the range end and the gap are shifted to just before the gap
            // end, so the gap now starts at logicalStart.
            if ((logicalStart < gapStart) && (logicalEnd <= gapStart)) {
                val moveCount = gapStart - logicalEnd

                val src = currentBuilder.e as CharArray
                val dest = currentBuilder.e as CharArray
                ArrayUtils.copyInto(
                        src,
                        dest,
                        currentBuilder.d - moveCount,
                        logicalEnd,
                        gapStart)

                currentBuilder.c = logicalStart
                currentBuilder.d -= moveCount
            } else if ((logicalStart < gapStart) && (logicalEnd >= gapStart)) {
                currentBuilder.d = logicalEnd + currentBuilder.c()
                currentBuilder.c = logicalStart
            } else {
                // The range lies after the gap. The characters between the gap end and the range
                // start are pulled forward onto the gap start.
                val newNoGapStart = logicalStart + currentBuilder.c()
                val newNoGapEnd = logicalEnd + currentBuilder.c()
                val oldGapEnd = currentBuilder.d

                val src = currentBuilder.e as CharArray
                val dest = currentBuilder.e as CharArray
                ArrayUtils.copyInto(
                        src,
                        dest,
                        currentBuilder.c,
                        oldGapEnd,
                        newNoGapStart)

                currentBuilder.c += newNoGapStart - oldGapEnd
                currentBuilder.d = newNoGapEnd
            }

            // With the gap now at the edit point, tb is written at its start and the gap start
            // advances past it.
            val dest = currentBuilder.e as CharArray
            tb.toCharArray(dest, currentBuilder.c, 0, tb.length)

            currentBuilder.c = tb.length + currentBuilder.c
            return
        }

        // The range lies outside the buffered window: flatten and start over.
        buffer = toString()
        // The text is now a plain String again. The recursive call therefore takes the
        // null-builder branch and builds a fresh window around the new range.
        target = null
        limit = -1
        position = -1
        replace(start, end, tb)
    }

    /**
     * Write an `int32` field to the stream.
     */
    fun writeInt32(fieldNumber: Int, value: Int) {
        // Tag wire type 0 marks a varint field, and the value follows it directly.
        writeTag(fieldNumber, 0)
        writeInt32NoTag(value)
    }

    fun writeUInt32(fieldNumber: Int, value: Int) {
        writeTag(fieldNumber, 0)
        writeUInt32NoTag(value)
    }

    /**
     * Write an `int32` field to the stream.
     */
    fun writeInt32NoTag(value: Int) {
        // Non-negative values take the short 32-bit varint path. Negative ones are widened to
        // Long, so -1 always takes ten bytes.
        if (value >= 0) {
            writeUInt32NoTag(value)
        } else {
            // Must sign-extend.
            writeUInt64NoTag(value.toLong())
        }
    }

    /**
     * Write a length-delimited field to the stream.
     */
    fun writeBytes(fieldNumber: Int, value: ByteString) {
        writeTag(fieldNumber, 2)
        writeBytesNoTag(value)
    }

    fun writeBytesNoTag(value: ByteString) {
        // Length-delimited layout is the varint byte count first and then the bytes themselves,
        // which value.writeTo sends back into this sink.
        writeUInt32NoTag(value.serializedSize())
        value.writeTo(this)
    }

    /**
     * Write a single byte to the stream.
     */
    fun writeRawByte(value: Int) {
        val byteValue = value.toByte()
        // Flushes when the buffer is exactly full, so the store below is always in range for a
        // sink with a stream.
        if (position == limit) {
            flushBuffer()
        }

        (buffer as ByteArray)[position++] = byteValue
    }

    /**
     * Encode and write a tag.
     */
    fun writeTag(fieldNumber: Int, wireType: Int) {
        // The tag packs the field number above the three wire-type bits. Field 1 with wire type 0
        // encodes as 8, and field 2 with wire type 2 as 18.
        writeUInt32NoTag(fieldNumber shl 3 or wireType)
    }

    /**
     * Write a chunk of raw bytes, without any encoding.
     */
    fun writeRawBytes(value: ByteSlice) {
        // Example with limit 8, position 5 and a 10-byte slice: 3 bytes fill the buffer, it is
        // flushed, and the remaining 7 fit and leave position at 7. With a 20-byte slice the
        // remaining 17 exceed 8 and go straight to the stream.
        val offset = 0
        val length = value.size()
        if (limit - position >= length) {
            // We have room in the current buffer.
            value.copyTo(offset, position, length, buffer as ByteArray)
            position += length
        } else {
            // Write extends past current buffer.  Fill the rest of this buffer and
            // flush.
            val bytesWritten = limit - position
            value.copyTo(offset, position, bytesWritten, buffer as ByteArray)
            val remainingOffset = offset + bytesWritten
            val remainingLength = length - bytesWritten
            position = limit
            flushBuffer()

            // Now deal with the rest.
            // Since we have an output stream, this is our buffer
            // and buffer offset == 0
            if (remainingLength <= limit) {
                // Fits in new buffer.
                value.copyTo(remainingOffset, 0, remainingLength, buffer as ByteArray)
                // Bytes only enter the buffer after a flush, so they start at offset 0 and
                // position equals the count copied.
                position = remainingLength
            } else {
                // Write is very big.  Let's do it all at once.
                val s = target as OutputStream
                val sourceOffset = remainingOffset
                val numberToWrite = remainingLength
                if (sourceOffset < 0) {
                    throw IndexOutOfBoundsException("Source offset < 0: $sourceOffset")
                }

                if (numberToWrite < 0) {
                    throw IndexOutOfBoundsException("Length < 0: $numberToWrite")
                }

                val sourceEnd = sourceOffset + numberToWrite
                if (sourceEnd > value.size()) {
                    throw IndexOutOfBoundsException("Source end offset exceeded: $sourceEnd")
                }
                if (numberToWrite > 0) {
                    value.writeTo(s, sourceOffset, numberToWrite)
                }
            }
        }
    }

    /**
     * Write an array of bytes.  The caller takes responsibility for all
     * subsequent modifications to the array.
     */
    fun writeRawByteArray(value: ByteArray) {
        val offset = 0
        val length = value.size
        // Mirrors writeRawBytes for a plain array, with the same split: copy, or fill-flush-copy,
        // or fill-flush-direct write.
        if (limit - position >= length) {
            // We have room in the current buffer.
            System.arraycopy(value, offset, buffer as ByteArray, position, length)
            position += length
        } else {
            // Write extends past current buffer.  Fill the rest of this buffer and
            // flush.
            val bytesWritten = limit - position
            System.arraycopy(value, offset, buffer as ByteArray, position, bytesWritten)
            val remainingOffset = offset + bytesWritten
            val remainingLength = length - bytesWritten
            position = limit
            flushBuffer()

            // Now deal with the rest.
            // Since we have an output stream, this is our buffer
            // and buffer offset == 0
            if (remainingLength <= limit) {
                // Fits in new buffer.
                System.arraycopy(value, remainingOffset, buffer as ByteArray, 0, remainingLength)
                position = remainingLength
            } else {
                // Write is very big.  Let's do it all at once.
                (target as OutputStream).write(value, remainingOffset, remainingLength)
            }
        }
    }

    /**
     * Emits the low byte first. 0x12345678 produces 78 56 34 12.
     */
    fun writeRawLittleEndian32(value: Int) {
        writeRawByte(value and 0xFF)
        writeRawByte(value shr 8 and 0xFF)
        writeRawByte(value shr 16 and 0xFF)
        writeRawByte(value shr 24 and 0xFF)
    }

    /**
     * Same low-byte-first order across eight bytes. The shifts on Long keep the upper 32 bits.
     */
    fun writeRawLittleEndian64(value: Long) {
        writeRawByte((value and 0xFF).toInt())
        writeRawByte((value shr 8 and 0xFF).toInt())
        writeRawByte((value shr 16 and 0xFF).toInt())
        writeRawByte((value shr 24 and 0xFF).toInt())
        writeRawByte((value shr 32 and 0xFF).toInt())
        writeRawByte((value shr 40 and 0xFF).toInt())
        writeRawByte((value shr 48 and 0xFF).toInt())
        writeRawByte((value shr 56 and 0xFF).toInt())
    }

    /**
     * Encode and write a varint.  `value` is treated as
     * unsigned, so it won't be sign-extended if negative.
     */
    fun writeUInt32NoTag(value: Int) {
        // Seven bits per byte, low group first, with 0x80 set on every byte except the last.
        // Example: 300 writes 0xAC then 0x02. ushr keeps negative ints from looping forever and
        // caps them at five bytes.
        var value = value
        while (true) {
            // True once the value fits in seven bits, which means this is the final byte and its
            // high bit stays clear.
            if ((value and 0x7F.inv()) == 0) {
                writeRawByte(value)
                return
            } else {
                writeRawByte(value and 0x7F or 0x80)
                value = value ushr 7
            }
        }
    }

    /**
     * Encode and write a varint.
     */
    fun writeUInt64NoTag(value: Long) {
        // 64-bit form of the same loop. Negative values use all ten bytes because ushr walks
        // through the sign bits.
        var value = value
        while (true) {
            if ((value and 0x7FL.inv()) == 0L) {
                writeRawByte(value.toInt())
                return
            } else {
                writeRawByte(value.toInt() and 0x7F or 0x80)
                value = value ushr 7
            }
        }
    }

    @Synchronized
    fun size(): Int {
        // For the queue kind, position is the element count.
        return position
    }

    @Synchronized
    fun pollFirst(): Any? {
        // Returns null on an empty queue instead of letting popFirst fail.
        if (position == 0) {
            return null
        }
        return popFirst()
    }

    /**
     * Removes all values up to the given timestamp and returns the last one removed.
     */
    @Synchronized
    fun pollFloor(timestamp: Long): Any? {
        // Pops from the head while the head's timestamp is not after the given one, and returns
        // the last value popped or null when none qualify. The subtraction compares with
        // wraparound, so timestamps are compared by difference rather than absolute order.
        var value: Any? = null
        // The head timestamp sits at index limit, because buffer and target share indices.
        while (position > 0 && timestamp - (buffer as LongArray)[limit] >= 0L) {
            value = popFirst()
        }
        return value
    }

    @Synchronized
    fun sendLog() {
        try {
            val client = target as tp0
            // Calls are made only when the flag is set. Any RemoteException from them is logged
            // under the "GASS" tag and swallowed.
            if (client.b) {
                client.a.w1(buffer as ByteArray)
                (target as tp0).a.k2(limit)
                (target as tp0).a.A(position)
                (target as tp0).a.P0()
                (target as tp0).a.c()
            }
        } catch (e: RemoteException) {
            Log.d("GASS", "Clearcut log failed", e)
        }
    }

    /**
     * Appends a value; a timestamp not after the last one clears the queue first.
     */
    @Synchronized
    fun add(timestamp: Long, value: Any?) {
        // Timestamps must strictly increase. A value whose timestamp is not after the newest one
        // discards the whole queue first, so add(5, a), add(9, b), add(7, c) leaves only c.
        val size = position
        if (size > 0) {
            // The newest element lives count - 1 slots after the head, modulo capacity.
            val lastIndex = (limit + size - 1) % (target as Array<Any?>).size
            if (timestamp <= (buffer as LongArray)[lastIndex]) {
                clear()
            }
        }
        val capacity = (target as Array<Any?>).size
        // A full ring doubles. Example: capacity 10 with head 7 copies slots 7..9 to 0..2 and
        // slots 0..6 to 3..9, leaving the head at 0 in a 20-slot array.
        if (position >= capacity) {
            val newCapacity = capacity + capacity
            val newTimestamps = LongArray(newCapacity)
            val newValues = arrayOfNulls<Any>(newCapacity)
            val head = limit
            val headLength = capacity - head
            System.arraycopy(buffer as LongArray, head, newTimestamps, 0, headLength)
            System.arraycopy(target as Array<Any?>, limit, newValues, 0, headLength)
            val wrapped = limit
            if (wrapped > 0) {
                System.arraycopy(buffer as LongArray, 0, newTimestamps, headLength, wrapped)
                System.arraycopy(target as Array<Any?>, 0, newValues, headLength, limit)
            }
            buffer = newTimestamps
            target = newValues
            limit = 0
        }
        val count = position
        val values = target as Array<Any?>
        // The new element goes just after the newest, wrapping around the ring. Timestamps and
        // values always share the same index.
        val index = (limit + count) % values.size
        (buffer as LongArray)[index] = timestamp
        values[index] = value
        position = count + 1
    }

    @Synchronized
    fun clear() {
        // Resets head and count. Only the value slots are nulled, and stale timestamps are ignored
        // because the count is zero.
        limit = 0
        position = 0
        Arrays.fill(target as Array<Any?>, null)
    }

    /**
     * Takes the value at the head, nulls its slot so it can be collected, and advances the head
     * with wraparound. Callers must only call it on a non-empty queue, as pollFirst and pollFloor
     * do.
     */
    fun popFirst(): Any? {
        oo0.e0(position > 0)
        val values = target as Array<Any?>
        val head = limit
        val value = values[head]
        values[head] = null
        limit = (head + 1) % values.size
        position--
        return value
    }

    fun checkOffsetInBounds(offset: Int) {
        // The accepted range is inclusive at both ends, [limit, position], unlike
        // isOnLetterOrDigit, which excludes position.
        val start = limit
        val end = position
        if (!(offset <= end && start <= offset)) {
            Throwables.throwIllegalArgument(
                    StringBuilders.builderOf("Invalid offset: ", offset, ". Valid range is [", start, " , ")
                            .append(end).append(']').toString())
        }
    }

    /**
     * Decodes an HPACK header block into a list of headers.
     */
    @Throws(HpackException::class)
    fun decodeHeaders(input: ByteBuffer): ArrayList<NameValueHeader> {
        // For the decoder kind, position is the maximum header list size, and Int.MAX_VALUE
        // disables the check.
        val maxListSize = position
        var listSize = 0
        val checkListSize = maxListSize < Int.MAX_VALUE
        val headers = ArrayList<NameValueHeader>()
        // Each outer pass yields at most one header. Dynamic size updates inside the inner loop
        // are consumed without producing one.
        while (input.hasRemaining()) {
            val table = this.buffer as DataBuffer
            var header: HpackHeader? = null
            try {
                while (input.hasRemaining()) {
                    if (!input.hasRemaining()) {
                        throw HpackException("Unexpected end of HPACK data")
                    }
                    // The first byte is peeked and the position restored, because decodeInteger
                    // must reread it to pull out the prefix bits.
                    val start = input.position()
                    val first = input.get().toInt()
                    val unsigned = first and 0xff
                    (input as Buffer).position(start)
                    // A set high bit marks an indexed field whose 7-bit index is looked up in the
                    // static or dynamic table. Pattern 01 marks a literal that is also inserted
                    // with a 6-bit name index.
                    if ((first and 0x80) == 128) {
                        // Indexed header field
                        header = table.getHeader(decodeInteger(7, input))
                                ?: throw HpackException("Invalid header index")
                    } else if ((first and 0xc0) == 64) {
                        // Literal with incremental indexing
                        header = readLiteralHeader(1, input)
                    } else {
                        // A top nibble of 0000 marks a literal without indexing and 0001 a
                        // never-indexed literal, read as types 2 and 3.
                        val high = first and 0xf0
                        if (high == 0) {
                            header = readLiteralHeader(2, input)
                        } else if (high == 16) {
                            header = readLiteralHeader(3, input)
                        } else {
                            // Only pattern 001 is left: a dynamic table size update with a 5-bit
                            // prefix. Any other byte is rejected.
                            if ((first and 0xe0) != 32) {
                                throw HpackException("Unexpected header first byte: 0x" + Integer.toHexString(unsigned))
                            }
                            // Dynamic table size update
                            val newSize = decodeInteger(5, input)
                            // The new size may not exceed the maximum the decoder was built with.
                            // Shrinking evicts old entries right away.
                            if (newSize > limit) {
                                throw HpackException("Requested dynamic header table size exceeds maximum size: $newSize")
                            }
                            table.limit = newSize
                            table.evict()
                            continue
                        }
                    }
                    break
                }
            } catch (e: CharacterCodingException) {
                throw HpackException(e.message, e)
            }
            // header stays null only when the input ended right after one or more size updates,
            // which ends decoding without adding anything.
            if (header == null) {
                break
            }
            // Each header's size is added to a running total, and decoding throws once the total
            // exceeds position.
            if (checkListSize) {
                listSize = header.size() + listSize
                // The check uses >, so a list whose size exactly reaches the maximum is accepted.
                if (listSize > position) {
                    throw HeaderListSizeException("Maximum header list size exceeded")
                }
            }
            headers.add(NameValueHeader(header.name, header.value, header.sensitive))
        }
        return headers
    }

    /**
     * Reads a literal header; type 1 adds it to the dynamic table, type 3 marks it as never indexed.
     */
    @Throws(HpackException::class)
    fun readLiteralHeader(type: Int, input: ByteBuffer): HpackHeader {
        val table = this.buffer as DataBuffer
        // Incrementally indexed literals carry a 6-bit name index and the other literal types a
        // 4-bit one. Index 0 means the name follows as a string.
        val nameIndex = decodeInteger(if (type == 1) 6 else 4, input)
        val name: String
        val nameLength: Int
        // The name comes either from the wire or from an existing table entry. In both cases its
        // byte length is kept for sizing the new header.
        if (nameIndex == 0) {
            val builder = StringBuilder()
            nameLength = readString(input, builder)
            name = builder.toString()
        } else {
            val indexed = table.getHeader(nameIndex) ?: throw HpackException("Invalid header index")
            name = indexed.name
            nameLength = indexed.nameLength
        }
        val builder = StringBuilder()
        val valueLength = readString(input, builder)
        val value = builder.toString()
        // Only type 3 sets the sensitive flag, which decodeHeaders copies into the resulting
        // NameValueHeader.
        val header = HpackHeader(name, nameLength, value, valueLength, type == 3)
        if (type == 1) {
            val entries = table.target as HpackTable
            val size = header.size()
            // An entry larger than the whole table maximum is not stored. Instead the table is
            // emptied, with size 0 and head and tail reset.
            if (size > table.limit) {
                table.position = 0
                entries.head = 0
                entries.tail = 0
                return header
            }
            // Inserts at head and advances it with wraparound. The newest entry therefore sits
            // just before head, which is where getHeader's index 62 points.
            val items = entries.items as Array<HpackHeader?>
            val head = entries.head
            val next = head + 1
            entries.head = next
            items[head] = header
            // Wraps the head index to 0 when it reaches the end of the array.
            if (next == items.size) {
                entries.head = 0
            }
            val newHead = entries.head
            // If head catches up with tail after the insert, the ring is full, because head ==
            // tail otherwise means empty. It is grown before anything is overwritten.
            if (newHead == entries.tail) {
                // In Kotlin shl binds looser than +, so the new capacity is (size + 1) * 2. 256
                // slots become 514, clamped to Int.MAX_VALUE if the product goes negative.
                val doubled = items.size + 1 shl 1
                val newCapacity = if (doubled < 0) Int.MAX_VALUE else doubled
                val length = items.size
                val grown = arrayOfNulls<HpackHeader>(newCapacity)
                // Oldest entries, from tail to the array end, are copied first, then the wrapped
                // part. The grown ring holds all entries in order from index 0, with tail 0 and
                // head at the old length.
                System.arraycopy(items, newHead, grown, 0, length - newHead)
                val wrapped = entries.head
                System.arraycopy(items, 0, grown, length - wrapped, wrapped)
                entries.items = grown
                entries.head = length
                entries.tail = 0
            }
            // The running size grows by the header's size, and evict then drops the oldest entries
            // until it is back within the maximum.
            table.position += size
            table.evict()
        }
        return header
    }

    /**
     * Reads a plain or Huffman-coded string into [builder] and returns its byte length.
     */
    @Throws(HpackException::class)
    fun readString(input: ByteBuffer, builder: StringBuilder): Int {
        // The shared scratch builder is reset on each call, so the decoded bytes of one string
        // never leak into the next.
        val decoded = target as ByteArrayBuilder
        var index = 0
        decoded.size = 0
        if (!input.hasRemaining()) {
            throw HpackException("Unexpected end of HPACK data")
        }
        val start = input.position()
        val first = input.get().toInt()
        (input as Buffer).position(start)
        // A high bit on the length byte selects Huffman coding. The length is then read with a
        // 7-bit prefix in both branches.
        if ((first and 0x80) == 128) {
            val length = decodeInteger(7, input)
            if (length > input.remaining()) {
                throw HpackException("Unexpected end of HPACK data")
            }
            // The input limit is narrowed to the string's bytes so the bit loop cannot read past
            // them. It is restored after the padding check.
            val savedLimit = input.limit()
            (input as Buffer).limit(input.position() + length)
            // Tree nodes keep their children in items, the symbol in head and the code length in tail.
            val root = HuffmanCodes.instance.root as HpackTable
            // bits accumulates input bytes, and bitCount is how many of its low bits are not yet
            // consumed by a code.
            var bits = 0
            var bitCount = 0
            var node = root
            while (input.hasRemaining()) {
                bits = bits shl 8 or (input.get().toInt() and 0xff)
                bitCount += 8
                while (bitCount >= 8) {
                    // The next eight unconsumed bits pick a child. A leaf's tail then gives how
                    // many of those bits its code actually used, and the rest stay for the next
                    // lookup.
                    val childIndex = bits ushr (bitCount - 8) and 0xff
                    val children = node.items as Array<HpackTable?>?
                    node = children!![childIndex]!!
                    bitCount -= node.tail
                    // Reaching a node without children emits its symbol and restarts at the root.
                    // Symbol 256 is rejected as an error.
                    if (node.items == null) {
                        val symbol = node.head
                        if (symbol == 256) {
                            throw HpackException("EOS decoded")
                        }
                        decoded.append(symbol)
                        node = root
                    }
                }
            }
            // Leftover bits are left-aligned and zero-filled to look up a final symbol. The lookup
            // stops when it would need more bits than remain or lands on an internal node.
            while (bitCount > 0) {
                val childIndex = bits shl (8 - bitCount) and 0xff
                val children = node.items as Array<HpackTable?>?
                val leaf = children!![childIndex]!!
                if (leaf.items != null) {
                    break
                }
                val codeLength = leaf.tail
                if (codeLength > bitCount) {
                    break
                }
                bitCount -= codeLength
                decoded.append(leaf.head)
                node = root
            }
            // Remaining bits must all be ones. With three bits left the mask is 7, so those low
            // three bits must read 111.
            val mask = (1 shl bitCount) - 1
            if ((bits and mask) != mask) {
                throw HpackException("Invalid padding")
            }
            (input as Buffer).limit(savedLimit)
        } else {
            // Plain strings are copied in bulk. The limit is cut to end exactly length bytes
            // ahead, and the bytes land straight in the scratch array.
            val length = decodeInteger(7, input)
            val remaining = input.remaining()
            if (length > remaining) {
                throw HpackException("Unexpected end of HPACK data")
            }
            val savedLimit = input.limit()
            (input as Buffer).limit(savedLimit - (remaining - length))
            val available = input.remaining()
            if (available > 0) {
                val newSize = decoded.size + available
                if (newSize > decoded.data.size) {
                    decoded.ensureCapacity(newSize)
                }
                input.get(decoded.data, decoded.size, available)
                decoded.size = newSize
            }
            (input as Buffer).limit(savedLimit)
        }
        // The returned length counts decoded bytes, which for Huffman strings differs from the
        // encoded length.
        val length = decoded.size
        if (length == 0) {
            return 0
        }
        builder.ensureCapacity(length)
        // Each byte becomes one char in the range 0..255, so non-ASCII bytes are not decoded as
        // UTF-8.
        while (index < length) {
            builder.append((decoded.data[index].toInt() and 0xff).toChar())
            index++
        }
        return length
    }

    /**
     * Evicts the oldest entries until the table fits its maximum size.
     */
    fun evict() {
        when (kind) {
            8 -> {
                // Kind 8 removes the entry at tail, the oldest, until the running size fits limit.
                var size = position
                while (true) {
                    size = position
                    if (size <= limit) {
                        return
                    }
                    val entries = target as HpackTable
                    val items = entries.items as Array<HpackHeader?>
                    val tail = entries.tail
                    // An empty slot means the ring ran out while the size was still over the
                    // limit. The size check below then requires the size to be exactly zero.
                    val oldest = items[tail] ?: break
                    val next = tail + 1
                    entries.tail = next
                    items[tail] = null
                    if (next == items.size) {
                        entries.tail = 0
                    }
                    position = size - oldest.size()
                }
                // If the ring runs out while the running size is still above limit, the check
                // requires that size to be zero, catching a size count that has drifted from the
                // entries.
                Preconditions.check("Current table size must be zero", size == 0)
            }
            else -> {
                // The linked-node variant removes the first node after the sentinel head, which is
                // the oldest, and also drops it from the per-name list.
                var size = position
                while (true) {
                    size = position
                    if (size <= limit) {
                        return
                    }
                    // Removal unlinks the node from both neighbours, clears its links and index,
                    // and lowers the node count, so the node is fully detached before it leaves
                    // the name map.
                    val nodes = buffer as LinkedNodes
                    val head = nodes.head as HeaderNode
                    val first = head.next
                    // A node without a header means the list is empty. The sentinel index is reset
                    // and the zero-size check runs.
                    if (first.header == null) {
                        head.index = 0
                        break
                    }
                    head.next = first.next
                    head.next.previous = head
                    first.next = null
                    first.previous = null
                    first.index = 0
                    nodes.count--
                    val evicted = first.header
                    position = size - evicted.size()
                    // Keeps the name index consistent, so a later lookup by name cannot return an
                    // evicted node.
                    val sameName = (target as HashMap<String, LinkedList<HeaderNode>>)[evicted.name]
                    sameName?.remove(first)
                }
                Preconditions.check("Current table size must be zero", size == 0)
            }
        }
    }

    fun flush() {
        // Flushes only when a stream is attached. The cast throws for kinds whose target is some
        // other object.
        if (target as OutputStream? != null) {
            flushBuffer()
        }
    }

    /**
     * Returns the header at the given HPACK index: static entries first, then the dynamic table.
     */
    fun getHeader(index: Int): HpackHeader? {
        // HPACK indexing is 1-based. Indexes 1..61 are static entries, and 62 onward run from the
        // newest dynamic entry back to the oldest.
        val staticTable = buffer as StaticTable
        val entries = target as HpackTable
        val difference = entries.head - entries.tail
        // Dynamic count is head minus tail, corrected for wraparound. Example: head 5 and tail 2
        // give 3 entries and a valid range of 1..64.
        val count = (if (difference < 0) difference + (entries.items as Array<HpackHeader?>).size else difference) + 61
        if (index < 1) {
            throw IllegalArgumentException(StringBuilders.concat("index ", index, " cannot be less than 1"))
        }
        if (!(index <= count)) {
            throw IllegalArgumentException(LogHelper.format("length ", count, index, " cannot be greater than index "))
        }
        val staticHeaders = staticTable.headers
        if (index <= 61) {
            return staticHeaders[index - 1]
        }
        // Continuing the example, index 62 maps to slot 4, 63 to slot 3 and 64 to slot 2, which is
        // the oldest.
        val slot = entries.head - (index - 62) - 1
        val wrappedSlot = if (slot < 0) slot + (entries.items as Array<HpackHeader?>).size else slot
        return (entries.items as Array<HpackHeader?>)[wrappedSlot]
    }

    fun length(): Int {
        // Without a gap builder the length is just the String's. Otherwise it is the window's
        // content plus the original characters outside [limit, position).
        val gapBuffer = target as ja0? ?: return (buffer as String).length
        val outside = (buffer as String).length - (position - limit)
        return gapBuffer.b - gapBuffer.c() + outside
    }

    /**
     * True when the character before offset is a letter or digit, or a surrogate, or the start of
     * an emoji found by EmojiSupport when its load state is 1. Offsets must lie in (limit,
     * position].
     */
    fun isAfterLetterOrDigit(offset: Int): Boolean {
        val text = buffer as CharSequence
        val lowest = limit + 1
        if (offset <= position && lowest <= offset) {
            // The surrogate test treats any split code unit as word content, so offsets inside a
            // surrogate pair are not reported as being after a non-letter.
            if (!Character.isLetterOrDigit(Character.codePointBefore(text, offset))) {
                val before = offset - 1
                if (!Character.isSurrogate(text[before])) {
                    if (!EmojiSupport.isConfigured()) {
                        return false
                    }
                    val emoji = EmojiSupport.get()
                    if (emoji.getLoadState() != 1 || emoji.getEmojiStart(text, before) == -1) {
                        return false
                    }
                }
            }
            return true
        }
        return false
    }

    /**
     * Same window as isAfterLetterOrDigit, testing the code point before offset against
     * Punctuation.isPunctuation.
     */
    fun isAfterPunctuation(offset: Int): Boolean {
        val lowest = limit + 1
        if (offset <= position && lowest <= offset) {
            return Punctuation.isPunctuation(Character.codePointBefore(buffer as CharSequence, offset))
        }
        return false
    }

    /**
     * Accepts a BreakIterator boundary only if it is not buried in a letter/digit run and no
     * hiragana/katakana switch sits at offset or offset + 1. The script test is skipped at the
     * first offset and the last two.
     */
    fun isBoundary(offset: Int): Boolean {
        checkOffsetInBounds(offset)
        return (target as BreakIterator).isBoundary(offset)
                && (!isOnLetterOrDigit(offset) || !isOnLetterOrDigit(offset - 1) || !isOnLetterOrDigit(offset + 1))
                && (offset <= 0 || offset >= (buffer as CharSequence).length - 1
                || !isHiraganaKatakanaBoundary(offset) && !isHiraganaKatakanaBoundary(offset + 1))
    }

    /**
     * Only kind 11 has text to rebuild. It joins the String before limit, the builder's characters
     * before and after the gap, and the String from position on.
     */
    override fun toString(): String {
        when (kind) {
            11 -> {
                val gapBuffer = target as ja0?
                val text: String
                if (gapBuffer == null) {
                    text = buffer as String
                } else {
                    // The gap's contents are skipped entirely, so characters deleted by replace
                    // never reappear.
                    val builder = StringBuilder().append(buffer as String, 0, limit)
                            .append(gapBuffer.e as CharArray, 0, gapBuffer.c)
                    val chars = gapBuffer.e as CharArray
                    val gapEnd = gapBuffer.d
                    val withTail = builder.append(chars, gapEnd, gapBuffer.b - gapEnd)
                    val source = buffer as String
                    text = withTail.append(source, position, source.length).toString()
                }
                return text
            }
            else -> return super.toString()
        }
    }

    /**
     * True when hiragana and katakana meet at offset in either order. Callers must keep offset - 1
     * and offset within the text, which isBoundary does with its end checks.
     */
    fun isHiraganaKatakanaBoundary(offset: Int): Boolean {
        val text = buffer as CharSequence
        val before = offset - 1
        val beforeBlock = Character.UnicodeBlock.of(text[before])
        val hiragana = Character.UnicodeBlock.HIRAGANA
        return beforeBlock == hiragana && Character.UnicodeBlock.of(text[offset]) == Character.UnicodeBlock.KATAKANA
                || Character.UnicodeBlock.of(text[offset]) == hiragana
                && Character.UnicodeBlock.of(text[before]) == Character.UnicodeBlock.KATAKANA
    }

    /**
     * Like isAfterLetterOrDigit but for the character at offset, so the accepted range is [limit,
     * position), excluding position.
     */
    fun isOnLetterOrDigit(offset: Int): Boolean {
        val text = buffer as CharSequence
        val lowest = limit
        if (offset < position && lowest <= offset) {
            if (!Character.isLetterOrDigit(Character.codePointAt(text, offset)) && !Character.isSurrogate(text[offset])) {
                if (!EmojiSupport.isConfigured()) {
                    return false
                }
                val emoji = EmojiSupport.get()
                if (emoji.getLoadState() != 1 || emoji.getEmojiStart(text, offset) == -1) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Punctuation test on the code point at offset, with the same half-open range as
     * isOnLetterOrDigit.
     */
    fun isOnPunctuation(offset: Int): Boolean {
        val lowest = limit
        if (offset < position && lowest <= offset) {
            return Punctuation.isPunctuation(Character.codePointAt(buffer as CharSequence, offset))
        }
        return false
    }

    /**
     * Skips iterator boundaries that fall between two letters or digits unless a kana script
     * switch occurs there. When no boundary follows, the iterator's -1 fails the range checks and
     * is returned.
     */
    fun nextBoundary(offset: Int): Int {
        checkOffsetInBounds(offset)
        val following = (target as BreakIterator).following(offset)
        // The recursive call repeats the bounds check on the new offset, so the search stops
        // rather than wandering outside [limit, position].
        return if (isOnLetterOrDigit(following - 1) && isOnLetterOrDigit(following) && !isHiraganaKatakanaBoundary(following)) {
            nextBoundary(following)
        } else {
            following
        }
    }

    /**
     * Mirror of nextBoundary. A boundary with letter/digit content on both sides and no kana
     * switch is passed over by searching further back.
     */
    fun prevBoundary(offset: Int): Int {
        checkOffsetInBounds(offset)
        val preceding = (target as BreakIterator).preceding(offset)
        // isAfterLetterOrDigit requires preceding > limit, so the recursion ends at the window
        // start.
        return if (isOnLetterOrDigit(preceding) && isAfterLetterOrDigit(preceding) && !isHiraganaKatakanaBoundary(preceding)) {
            prevBoundary(preceding)
        } else {
            preceding
        }
    }

    companion object {

        /**
         * The size matches what writeInt32 emits: tag bytes plus the value's varint length, with
         * ten bytes for negatives.
         */
        @JvmStatic
        fun computeInt32Size(fieldNumber: Int, value: Int): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeInt32SizeNoTag(value) + tagSize
        }

        /**
         * Enums are sized exactly like int32 values, so negative enum numbers also cost ten bytes.
         */
        @JvmStatic
        fun computeEnumSize(fieldNumber: Int, value: Int): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeInt32SizeNoTag(value) + tagSize
        }

        @JvmStatic
        fun computeInt32SizeNoTag(value: Int): Int {
            // Mirrors writeInt32NoTag, where negatives are sign-extended to a 64-bit varint.
            if (value >= 0) {
                return computeRawVarint32Size(value)
            }
            // Negative values are sign-extended to ten bytes.
            return 10
        }

        /**
         * Matches writeBytes: tag, then a varint length, then the serialized bytes.
         */
        @JvmStatic
        fun computeMessageSize(fieldNumber: Int, value: ByteString): Int {
            val tagSize = computeTagSize(fieldNumber)
            return computeMessageSizeNoTag(value) + tagSize
        }

        @JvmStatic
        fun computeMessageSizeNoTag(value: ByteString): Int {
            // Example: a 300-byte body costs 2 length bytes plus 300, for 302.
            val size = value.serializedSize()
            return computeRawVarint32Size(size) + size
        }

        /**
         * Each threshold adds seven bits. 127 takes 1 byte, 300 takes 2, and any negative int
         * takes 5, matching writeUInt32NoTag's ushr loop.
         */
        @JvmStatic
        fun computeRawVarint32Size(value: Int): Int {
            if ((value and 0x7f.inv()) == 0) {
                return 1
            }
            if ((value and 0x3fff.inv()) == 0) {
                return 2
            }
            if ((value and 0x1fffff.inv()) == 0) {
                return 3
            }
            // Anything below bit 28 fits in four bytes. Only values using the top four bits need a
            // fifth.
            if ((value and 0xf0000000.toInt()) == 0) {
                return 4
            }
            return 5
        }

        /**
         * Same ladder in steps of seven bits up to 63. Negative values always take ten bytes.
         */
        @JvmStatic
        fun computeRawVarint64Size(value: Long): Int {
            if ((value and 0x7fL.inv()) == 0L) {
                return 1
            }
            if ((value and 0x3fffL.inv()) == 0L) {
                return 2
            }
            if ((value and 0x1fffffL.inv()) == 0L) {
                return 3
            }
            if ((value and 0xfffffffL.inv()) == 0L) {
                return 4
            }
            if ((value and 0x7ffffffffL.inv()) == 0L) {
                return 5
            }
            if ((value and 0x3ffffffffffL.inv()) == 0L) {
                return 6
            }
            if ((value and 0x1ffffffffffffL.inv()) == 0L) {
                return 7
            }
            if ((value and 0xffffffffffffffL.inv()) == 0L) {
                return 8
            }
            // Nine bytes carry 63 bits, so only a set sign bit forces the tenth byte.
            if ((value and Long.MIN_VALUE) == 0L) {
                return 9
            }
            return 10
        }

        /**
         * The wire type bits are left zero. They never change the size because they live below the
         * shifted field number.
         */
        @JvmStatic
        fun computeTagSize(fieldNumber: Int): Int {
            return computeRawVarint32Size(fieldNumber shl 3)
        }

        /**
         * Decodes an HPACK integer with the given prefix length.
         */
        @JvmStatic
        @Throws(HpackException::class)
        fun decodeInteger(prefixBits: Int, input: ByteBuffer): Int {
            // Only the low prefixBits of the first byte carry the value. If they are all ones,
            // continuation bytes follow with seven bits each, low group first.
            val prefixMask = 255 ushr (8 - prefixBits)
            if (!input.hasRemaining()) {
                throw HpackException("Unexpected end of HPACK data")
            }
            // Example with a 5-bit prefix encoding 1337: 0x1F gives 31, 0x9A adds 26 for 57, and
            // 0x0A adds 10 << 7 for 1337.
            var value = 0xff and input.get().toInt() and prefixMask
            // A prefix below its all-ones maximum is the complete value, with no continuation
            // bytes.
            if (value < prefixMask) {
                return value
            }
            // At most five continuation groups are read. At shift 28, a final byte with any bit
            // above the low three set is rejected as too large.
            var shift = 0
            while (shift < 32) {
                if (!input.hasRemaining()) {
                    throw HpackException("Unexpected end of HPACK data")
                }
                val next = input.get().toInt()
                val unsigned = next and 0xff
                if ((next and 0x80) != 0) {
                    value += (next and 0x7f) shl shift
                    shift += 7
                    continue
                }
                // A byte without the continuation bit ends the number. It is added at the current
                // shift unless it would push the value past 32 bits.
                if (shift != 28 || (next and 0xf8) == 0) {
                    return value + (unsigned shl shift)
                }
                break
            }
            throw HpackException("Max integer exceeded")
        }

        /**
         * Builds a kind-2 byte sink whose buffer of bufferSize bytes flushes to output.
         */
        @JvmStatic
        fun newInstance(bufferSize: Int, output: OutputStream): DataBuffer {
            return DataBuffer(output, ByteArray(bufferSize))
        }
    }
}
