/*
 * Runs one task picked by kind on a payload that each branch casts itself, and returns the task's
 * value, or Unit for kinds run only for their side effects; unknown kinds throw. Most kinds are
 * one-line delegations. Kind 11 builds a list of class-path roots by walking directory resources,
 * then reading each jar's end-of-central-directory record, optional zip64 record and central
 * directory. Kind 27 drains a queue of observer entries under a lock until none are pending. Kinds
 * 12 and 24 return null to signal that there is no shader or no saved state.
 */
package app.text

import animation.ReshapeAnimator
import brushes.ComposeBase
import collections.ObjectVector
import com.google.android.gms.internal.ads.k
import data.DataHolderReader
import database.DatabaseOpener
import geometry.ColorState
import graphics.Brush
import graphics.GradientBrush
import lists.Buffers
import lists.FilePath
import lists.ZipFileStore
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import observers.ObserverEntry
import paths.PathFactory
import queue.QueueHolder
import resources.ResourceFilter
import saving.BillingRequest
import saving.BundleHolder
import selection.ComposeHelpersItem
import textinput.TextSelectionDelegate
import util.BundleUtils
import zip.Pair2Loader
import zip.ZipEntryInfo
import zip.ZipFormat
import app.screen.ReceiptFilterState

/**
 * Library code (Compose text and graphics internals, a toggle callback, class-path roots read from
 * zip files, an in-memory database opener, snapshot observer dispatch and saved-state helpers) that
 * R8 merged into MultiTaskFunction. It keeps the kinds MultiTaskFunction held;
 * LibraryStyledTextPaint builds kind 0. It stays out of the build.
 */
class LibraryTaskFunctions(val kind: Int, val payload: Any?) : () -> Any? {

    // the size is not kept; the task only reads the brush's shader
    constructor(brush: Brush, size: Long) : this(0, brush)

    override fun invoke(): Any? = when (kind) {
        0 -> (payload as GradientBrush).shader
        5 -> {
            val animator = payload as ReshapeAnimator
            // The callback receives the negated state; this branch does not write the animator's
            // state itself.
            animator.onStateChange.invoke(!animator.state)
            Unit
        }
        11 -> {
            val loader = payload as Pair2Loader
            val classLoader = loader.classLoader
            val fileSystem = loader.fileSystem
            // Only resources behind a file: URL become directory roots, each paired with the
            // loader's file system; other protocols are skipped.
            val directoryRoots = ArrayList<Pair<Any, FilePath>>()
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(fileSystem, PathFactory.fromFile(File(url.toURI())))
                }
                if (root != null) {
                    directoryRoots.add(root)
                }
            }
            val jarRoots = ArrayList<Pair<Any, FilePath>>()
            // Manifest URLs locate the jars on the class path; only jar:file: URLs that contain a
            // '!' separator produce a root.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                var root: Pair<Any, FilePath>? = null
                if (urlString.startsWith("jar:file:")) {
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart != -1) {
                        // drops the "jar:" prefix and everything from the "!" on
                        val zipPath = PathFactory.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                        val handle = fileSystem.openReadOnly(zipPath)
                        val zipStore = try {
                            // The end-of-central-directory record is 22 bytes with no comment, so
                            // the scan starts at the last offset where one could begin; a file
                            // shorter than that is rejected.
                            var scanOffset = handle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The archive comment is at most 65535 bytes, so the backward scan
                            // stops 65536 bytes before the start, or at offset 0 for small files;
                            // a 100-byte file probes offsets 78 down to 0.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            lateinit var record: k
                            var commentByteCount = 0
                            var found = false
                            // scans backwards for the end of central directory signature
                            while (!found) {
                                val source = Buffers.buffer(handle.source(scanOffset))
                                try {
                                    // Fields are read little-endian in record order: this disk,
                                    // the disk holding the central directory, entries on this
                                    // disk, then total entries. A count mismatch or a non-zero
                                    // disk number means a multi-disk archive, which is refused.
                                    if (source.readIntLe() == 101010256) {
                                        val diskNumber = source.readShortLe().toInt() and 0xffff
                                        val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                        val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                        val totalEntryCount = source.readShortLe()
                                        if (entryCount != (totalEntryCount.toInt() and 0xffff).toLong() ||
                                            diskNumber != 0 || diskWithCentralDir != 0
                                        ) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the four-byte central directory size, which the
                                        // index does not need.
                                        source.skip(4L)
                                        // The offset is an unsigned 32-bit field, so it is masked
                                        // into a non-negative long.
                                        val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                        commentByteCount = source.readShortLe().toInt() and 0xffff
                                        record = k(commentByteCount, entryCount, centralDirectoryOffset)
                                        // Reading the comment consumes its bytes, but the text is
                                        // discarded.
                                        source.readUtf8(commentByteCount)
                                        found = true
                                    }
                                } catch (e: Throwable) {
                                    // Each probe opens a fresh source and closes it on both the
                                    // failure and success paths before the offset moves.
                                    source.close()
                                    throw e
                                }
                                source.close()
                                if (!found) {
                                    // Each failed probe moves back one byte, until the signature
                                    // matches or the scan passes stopOffset.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            }
                            // a zip64 locator, when present, sits just before the record
                            val zip64LocatorOffset = scanOffset - 20
                            // At offset 0 or below there is no room for a locator, so the 32-bit
                            // record's values stand.
                            if (zip64LocatorOffset > 0L) {
                                Buffers.buffer(handle.source(zip64LocatorOffset)).use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithCentralDir = locator.readIntLe()
                                        val zip64RecordOffset = locator.readLongLe()
                                        // The locator must report exactly one disk in total and
                                        // put the zip64 record on disk 0.
                                        if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        Buffers.buffer(handle.source(zip64RecordOffset)).use { zip64Record ->
                                            val signature = zip64Record.readIntLe()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + ZipFormat.toHexString(101075792) +
                                                        " but was " + ZipFormat.toHexString(signature)
                                                )
                                            }
                                            // Skips the record size and the two version fields to
                                            // reach the disk numbers.
                                            zip64Record.skip(12L)
                                            val diskNumber = zip64Record.readIntLe()
                                            val diskWithCentralDirStart = zip64Record.readIntLe()
                                            val entryCount = zip64Record.readLongLe()
                                            if (entryCount != zip64Record.readLongLe() ||
                                                diskNumber != 0 || diskWithCentralDirStart != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the central directory size; the zip64 count
                                            // and offset then replace the 32-bit record's, while
                                            // the comment length carries over.
                                            zip64Record.skip(8L)
                                            val centralDirectoryOffset = zip64Record.readLongLe()
                                            record = k(commentByteCount, entryCount, centralDirectoryOffset)
                                        }
                                    }
                                }
                            }
                            val entries = ArrayList<ZipEntryInfo>()
                            Buffers.buffer(handle.source(record.b)).use { centralDirectory ->
                                val count = record.a
                                var index = 0L
                                while (index < count) {
                                    val entry = ZipFormat.readEntry(centralDirectory)
                                    // A local header cannot lie at or past the central directory,
                                    // so one such entry aborts the whole jar.
                                    if (entry.offset >= record.b) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Entries that ResourceFilter rejects are still read past, but
                                    // are left out of the index.
                                    if (ResourceFilter.isKept(entry.canonicalPath)) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            ZipFileStore(zipPath, fileSystem, ZipFormat.buildIndex(entries))
                        } catch (e: Throwable) {
                            // On any failure the handle is closed before the rethrow; a close
                            // error is attached as suppressed, so the original cause is kept.
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        // a failure to close after a successful read is ignored
                        try {
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        // A jar's root is its store paired with Pair2Loader.ROOT, not a path to
                        // the jar file.
                        root = Pair(zipStore, Pair2Loader.ROOT)
                    }
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots come before jar roots in the returned list.
            directoryRoots + jarRoots
        }
        12 -> {
            // A size equal to the marker, or one that ColorState reports as empty, yields null;
            // otherwise the brush's current shader is returned.
            val base = payload as ComposeBase
            val sizeState = base.sizeState
            // 9205357640488583168L marks a size for which no shader is made
            if (sizeState.value.packed == 9205357640488583168L || ColorState.isEmpty(sizeState.value.packed)) {
                null
            } else {
                base.brush.shader
            }
        }
        13 -> (payload as DatabaseOpener).open(":memory:")
        14 -> (payload as DataHolderReader).run { delegate.read(input) }
        19 -> ComposeHelpersItem(payload as TextSelectionDelegate, 0.0f)
        20 -> (payload as ReceiptFilterState).evaluate()
        23 -> {
            val request = payload as BillingRequest
            val saver = request.saver
            // A request whose value was never set fails here instead of saving null.
            val value = request.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(request, value)
        }
        24 -> {
            val holder = payload as BundleHolder
            val bundle = BundleUtils.bundleOf()
            holder.owner.saveState(bundle)
            // An empty bundle is reported as null, so nothing is kept for an owner that saved no
            // state.
            if (bundle.isEmpty) null else bundle
        }
        27 -> {
            val holder = payload as QueueHolder
            // Whole passes repeat for as long as holder.hasPending() is true after one.
            do {
                // The dispatching flag is set and cleared under the lock and stops a nested pass
                // from starting while one runs; the finally block clears it even when a callback
                // throws.
                synchronized(holder.lock) {
                    if (!holder.dispatching) {
                        holder.dispatching = true
                        try {
                            val pending = holder.pending as ObjectVector
                            val entries = pending.content
                            val count = pending.size
                            for (index in 0 until count) {
                                val entry = entries[index] as ObserverEntry
                                val values = entry.values
                                val callback = entry.callback
                                val elements = values.elements
                                val metadata = values.metadata
                                // The last metadata long is never walked as a group; with fewer
                                // than two longs there are no groups, and the entry is only
                                // cleared.
                                val lastGroup = metadata.size - 2
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        // each metadata long packs eight slot bytes; bytes below 0x80 mark used slots
                                        var slots = metadata[group]
                                        // A group is walked unless every one of its eight slots is
                                        // free.
                                        if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                            // This gives 8 for groups before lastGroup and 7 for
                                            // lastGroup itself: with lastGroup 2, group 0 gives 8
                                            // and group 2 gives 7.
                                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                            for (slot in 0 until slotCount) {
                                                if ((slots and 0xffL) < 128L) {
                                                    // The element index is the group times eight plus
                                                    // the slot, so slot 3 of group 2 is element 19.
                                                    callback.invoke(elements[(group shl 3) + slot])
                                                }
                                                slots = slots shr 8
                                            }
                                            // Only the last group yields fewer than eight slots,
                                            // so the walk ends after it.
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // The values are cleared only after their callbacks run, so each
                                // recorded value is handed out once per pass.
                                values.clear()
                            }
                        } finally {
                            holder.dispatching = false
                        }
                    }
                }
            } while (holder.hasPending())
            Unit
        }
        else -> throw IllegalArgumentException("LibraryTaskFunctions kind $kind")
    }
}
