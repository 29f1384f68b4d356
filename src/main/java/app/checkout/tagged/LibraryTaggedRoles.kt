/*
 * Holds one untyped delegate and an integer tag, and implements a dozen interfaces whose methods
 * each cast the delegate to the single type they need. Which methods can run therefore depends on
 * the constructor that built the object, and a mismatched call fails with a cast exception. The
 * constructors set the tag and build the delegate: a Base64-decoded parcel, an array of a0_2
 * entries, an image-capture h1_2 config, a cached holder, or a collection. Filter helpers add to a
 * map of string lists, header helpers edit a flat name/value list, and decode turns a Data Matrix
 * module matrix into text.
 */
package app.checkout.tagged

import com.google.android.gms.internal.ads.gp0
import j0.l2_2
import app.ui.actions.i2_2
import app.ui.actions.n0_2
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.util.Base64
import android.view.View
import android.view.autofill.AutofillManager
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import cd.e_2
import com.google.android.gms.internal.ads.gt_2
import com.google.android.gms.internal.ads.nc_2
import com.google.android.gms.internal.measurement.i4_2
import d0.t0_2
import oblanex.o1_2
import oblanex.r1_2
import ev.h_2
import fe.f_2
import gs.w_2
import h1.a0_2
import h1.q_2
import h1.z_2
import j0.g1_2
import j0.h1_2
import j0.l1_2
import j0.m2_2
import j0.o2_2
import j0.w0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeoutException
import app.sync.receipts.g_2
import kc.i_2
import app.receipt.mapping2.m_2
import pb.j_2
import app.util.ja_2
import app.printsync.b9_2
import app.balance.v_2
import b3.f
import i3.a
import i3.k

/**
 * Library code that R8 merged into TaggedDelegate: CameraX use-case configs and quirks, Compose
 * depth-sorted node sets, animation specs and autofill, saved-state parcels, Google Play services
 * client calls and app set ID tasks, OkHttp header builders and routes, PostgREST filters, a
 * Data Matrix decoder, digests and futures, and the library version registry behind [instance].
 * No job of the program builds these roles; the class stays out of the build. The members are the
 * ones TaggedDelegate held, with its tag and delegate.
 */
class LibraryTaggedRoles : l2_2, f_2, h_2, w_2, q_2, e_2, m0.c_2, cd.a_2, g_2, j_2, m0.a_2, gp0 {
    /**
     * Set by every constructor. Only d, g and toString branch on it; the other methods depend on
     * the delegate type alone.
     */
    @JvmField
    var tag: Int = 0

    /**
     * Its type depends on the constructor: for example a Parcel for the String constructor, an
     * a0.j_2 for tag 6 (which decode needs), and a plain ArrayList for tag 7 (which
     * removeIgnoreCase and build cast to).
     */
    @JvmField
    var delegate: Any? = null

    /**
     * obj is ignored. The client id kept as the delegate is what accept later writes into the
     * outgoing parcel.
     */
    constructor(obj: kc.b_2, gmsClientId: hb.h_2) {
        tag = 25
        delegate = gmsClientId
    }

    /**
     * propertyConversionMethod is ignored. The map is the delegate that appendFilter, setCursor
     * and addEquals cast to a mutable map of string lists.
     */
    constructor(propertyConversionMethod: ue.b_2, _params: Map<*, *>) {
        tag = 9
        delegate = _params
    }

    /**
     * Tags without a branch get an empty HashSet. Tag 26 leaves the delegate null, so any method
     * that casts it to a non-null type throws.
     */
    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            1 -> delegate = z.a_2.a.E(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            2 -> delegate = i2_2(a4.g_2.b)
            6 -> delegate = a0.j_2(ah.a_2.m)
            // Capacity 20 is only an initial size; the list still grows past it.
            7 -> delegate = ArrayList<Any?>(20)
            // Gets the same setup as the h1_2 constructor, but here the config comes from h1_2.g()
            // and is not passed in.
            8 -> {
                val config = h1_2.g()
                delegate = config
                initImageCaptureConfig(config)
            }
            14 -> {
                val cache = bx.e0_2.a
                // The holder is reused while the soft reference still points to it. If the
                // reference was cleared, or never filled, a new holder is made and stored under a
                // fresh SoftReference, so a cleared cache is rebuilt rather than failing.
                var holder = (cache.get() as SoftReference<*>).get() as bx.h_2?
                if (holder == null) {
                    holder = bx.h_2()
                    cache.set(SoftReference(holder))
                }
                delegate = holder
            }
            26 -> {}
            else -> delegate = HashSet<Any?>()
        }
    }

    /**
     * Flag 0 is Base64.DEFAULT. unmarshall leaves the read position at the end of the data, so
     * setDataPosition(0) is needed before readLongValue or readFloatValue can read the first
     * value.
     */
    constructor(encoded: String) {
        tag = 28
        val parcel = Parcel.obtain()
        delegate = parcel
        val bytes = Base64.decode(encoded, 0)
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
    }

    /**
     * Builds source.b() entries, and each one gets the same first and second values with the
     * matching source.a(index). A size of 3 gives entries 0 to 2, which get(i) hands back.
     */
    constructor(first: Float, second: Float, source: h1.p_2) {
        tag = 16
        val size = source.b()
        delegate = Array(size) { index -> a0_2(first, second, source.a(index)) }
    }

    constructor(config: h1_2) {
        tag = 8
        delegate = config
        initImageCaptureConfig(config)
    }

    /**
     * Rejects, via require and IllegalArgumentException, a config whose target class is set to
     * anything but t0_2. It then sets the use-case option to IMAGE_CAPTURE and the target class to
     * t0_2. A missing target name becomes t0_2's canonical name plus "-" and a random UUID, so two
     * configs built without a name never share one.
     */
    private fun initImageCaptureConfig(config: h1_2) {
        val targetClassOption = m_2.y1
        val targetClass = config.i(targetClassOption, null) as Class<*>?
        require(targetClass == null || targetClass == t0_2::class.java) { "Invalid target class configuration for $this: $targetClass" }
        config.n(m2_2.X0, o2_2.IMAGE_CAPTURE)
        config.n(targetClassOption, t0_2::class.java)
        val targetNameOption = m_2.x1
        if (config.i(targetNameOption, null) == null) {
            config.n(targetNameOption, t0_2::class.java.canonicalName + "-" + UUID.randomUUID())
        }
    }

    /**
     * Only a TimeoutException goes to completer.d. Any other throwable is answered by calling
     * completer.b with the shared empty list.
     */
    override fun A(e: Throwable) {
        val completer = delegate as d5.h_2
        if (e is TimeoutException) {
            completer.d(e)
            return
        }
        completer.b(Collections.EMPTY_LIST)
    }

    /**
     * Each call returns a new list with the entry "<op.i>.<dj.b_2.b(filter)>" added after the
     * existing ones, so earlier filters on the same key are kept. A key holding ["x"] becomes
     * ["x", new entry], and a missing key becomes a list with the single new entry.
     */
    fun appendFilter(str: String, op: dj.c_2, value: Any?) {
        val filter = dj.a_2(str, op, value)
        val map = delegate as MutableMap<String, List<String>>
        val list = map[str]
        map[str] = (list ?: emptyList()) + listOf("${op.i}.${dj.b_2.b(filter)}")
    }

    fun setCursor(cursor: Long?) {
        // A null cursor is passed on as it is, so it still adds an entry.
        appendFilter("cursor", dj.c_2.GT, cursor)
    }

    override fun E(): Type {
        return delegate as Type
    }

    fun setAutofillImportantForFill(view: View, mode: Int, enabled: Boolean) {
        // Below API 27 the call does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            c3.g_2.a(view, delegate as AutofillManager, mode, enabled)
        }
    }

    fun removeNode(node: n0_2): Boolean {
        // An unattached node only triggers the message to x3.a_2.b, and the removal still happens.
        // The result is the set's own remove result.
        if (!node.I()) {
            x3.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as i2_2).remove(node)
    }

    /**
     * The list alternates names and values, so i steps by two over the names. On a match, both the
     * name and its value are removed at i, and the decrement cancels the following step so that
     * the pair which moved into i is checked next. For [A, 1, b, 2, a, 3] and "a", the result is
     * [b, 2].
     */
    fun removeIgnoreCase(string: String) {
        val list = delegate as ArrayList<*>
        var i = 0
        while (i < list.size) {
            if (string.equals(list[i] as String?, ignoreCase = true)) {
                // remove name and value
                list.removeAt(i)
                list.removeAt(i)
                i -= 2 // re-check the same index after removal
            }
            i += 2
        }
    }

    /**
     * a() and c() return the same value, t() of the delegate.
     */
    override fun a(): Int {
        return (delegate as vw.q_2).t()
    }

    /**
     * The callback binder is written into the parcel before the client id, then the parcel goes to
     * service.f3 with 2. The delegate must be the client id from the two-argument kc constructor.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client: qb.e_2 = o as i_2
        val completion = o1 as cd.h_2
        val callback = kc.a_2(completion, 0)
        val service: nc_2 = client.t() as kc.j_2
        val clientId = delegate as hb.h_2
        val parcel = service.R2()
        kc.f_2.a
        parcel.writeStrongBinder(callback)
        kc.f_2.c(parcel, clientId)
        service.f3(parcel, 2)
    }

    override fun apply(obj: Any?): le.b_2 {
        return m0.h_2.c((delegate as s.a_2).apply(obj))
    }

    override fun available(): Int {
        return (delegate as vw.q_2).available()
    }

    /**
     * The elapsed time passed on is the current clock minus startTimeMillis, so a start in the
     * future gives a negative value.
     */
    override fun b(code: Int, startTimeMillis: Long) {
        (delegate as oa.f_2).K1.z(code, System.currentTimeMillis() - startTimeMillis)
    }

    override fun c(): Int {
        return (delegate as vw.q_2).t()
    }

    /**
     * Tag 18 forwards o unchanged. Every other tag copies the list first, so later changes to the
     * caller's list do not reach the completer.
     */
    override fun d(o: Any?) {
        when (this.tag) {
            18 -> (delegate as iq.f_2).invoke(o)
            else -> {
                val list = o as List<*>
                val copy = ArrayList(list)
                (delegate as d5.h_2).b(copy)
            }
        }
    }

    override fun e(startTimeMillis: Long, event: String?, action: Int) {
        (delegate as oa.f_2).K1.B(action, System.currentTimeMillis() - startTimeMillis, null, null, event)
    }

    /**
     * The task is returned unchanged when k() or d is true, when the error is not an ob.d_2, or
     * when its code is outside the listed ones. Codes 43001, 43002, 43003 and 17 replace it with
     * the task from holder.Y's b(). Codes 43000 and 15 return a failure carrying the matching
     * message.
     */
    override fun f(task: cd.n_2): Any {
        val holder = delegate as i4_2
        var result: cd.n_2 = task
        if (!result.k() && !result.d) {
            val error = result.h()
            if (error is ob.d_2) {
                val statusCode = error.i.i
                if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                    if (statusCode == 43000) {
                        return ja_2.d(
                            Exception(
                                "Failed to get app set ID due to an internal error. Please try again later."
                            )
                        )
                    }
                    if (statusCode == 15) {
                        return ja_2.d(
                            Exception(
                                "The operation to get app set ID timed out. Please try again later."
                            )
                        )
                    }
                } else {
                    result = (holder.Y as jc.e_2).b()
                }
            }
        }
        return result
    }

    override fun g(): Any {
        // Tag 10 wraps the delegate, tag 11 converts the delegate's value, and every other tag
        // reads the context through the jb.i_2 delegate and returns a new fe.a_2.
        when (this.tag) {
            10 -> {
                val source = delegate as hg.c_2
                val wrapped = jb.i_2(12, source)
                val provider = fe.e_2(wrapped)
                return ee.w_2(provider)
            }

            11 -> {
                val value = (delegate as fe.e_2).g()
                return o1_2(value as ee.p_2)
            }

            else -> {
                val context: Context = ((delegate as jb.i_2).X as r1_2).a
                val create = fe.a_2()
                context.packageName
                return create
            }
        }
    }

    override fun get(i: Int): z_2 {
        // The delegate must be the array from the float constructor, and an index outside 0 until
        // its size throws.
        return (delegate as Array<a0_2>)[i]
    }

    fun addNode(node: n0_2) {
        // An unattached node only triggers the message, and the node is still added.
        if (!node.I()) {
            x3.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (delegate as i2_2).add(node)
    }

    /**
     * pz.e_2.h is called on the name and pz.e_2.i on the value and name before pz.e_2.a gets the
     * pair. addCheckingName calls only h, and putValue calls neither.
     */
    fun add(name: String, value: String) {
        pz.e_2.h(name)
        pz.e_2.i(value, name)
        pz.e_2.a(this, name, value)
    }

    override fun j(): g1_2 {
        return delegate as h1_2
    }

    override fun k(): m2_2 {
        return w0_2(l1_2.d(delegate as h1_2))
    }

    override fun l(): Boolean {
        return (delegate as gs.s_2).N1.m()
    }

    /**
     * The future is handed to api.C wrapped in an a0.j_2 and returned at once, before it has
     * completed.
     */
    override fun l0(api: k10.y_2): Any {
        val future = k10.i_2(api)
        api.C(a0.j_2(future))
        return future
    }

    override fun m(requestedUrl: cs.q_2): Boolean {
        return (delegate as gs.s_2).m(requestedUrl)
    }

    override fun n(): cs.a_2 {
        return (delegate as gs.s_2).L1
    }

    override fun o(target: gs.p_2): Boolean {
        return (delegate as gs.s_2).o(target)
    }

    override fun p(): vk.k {
        return (delegate as gs.s_2).R1
    }

    override fun q(): gs.v_2 {
        return (delegate as gs.s_2).a()
    }

    fun putValue(name: String, value: String) {
        pz.e_2.a(this, name, value)
    }

    fun addCheckingName(name: String, value: String) {
        pz.e_2.h(name)
        putValue(name, value)
    }

    /**
     * Copies the flat name/value list into an array, so later edits to the list do not change the
     * built object.
     */
    fun build(): cs.p_2 {
        return cs.p_2((delegate as ArrayList<String>).toTypedArray())
    }

    override fun toString(): String {
        // Only tag 2, whose delegate is the i2_2 set, shows the set's contents; other tags use the
        // default object text.
        return if (this.tag != 2) super.toString() else (delegate as i2_2).toString()
    }

    /**
     * A write failure becomes an iz.d_2 with the IOException as cause in X. The stream is reset
     * after hashing, so the next call digests only its own bytes; without the reset, earlier input
     * would be prefixed.
     */
    fun digest(value: hy.w_2): ByteArray {
        val bytes = value.X.B()
        val hasher = delegate as k10.v_2
        val stream = hasher.X as ByteArrayOutputStream
        try {
            stream.write(bytes)
            stream.close()
        } catch (e: IOException) {
            val error = iz.d_2("unable to calculate identifier: " + e.message)
            error.X = e
            throw error
        }
        val digest = (hasher.Y as MessageDigest).digest(stream.toByteArray())
        stream.reset()
        return digest
    }

    /**
     * owner.e(true) and the lookup run under one lock, so no other thread holding that lock can
     * run between them. A null entry gives null, and any other entry is wrapped in h9.f_2.
     */
    fun lookupEntry(): h9.f_2? {
        val owner = delegate as ag.q_2
        val lock = owner.Z as h9.d_2
        val entry = synchronized(lock) {
            owner.e(true)
            lock.e((owner.X as h9.a_2).a)
        }
        if (entry != null) {
            return h9.f_2(entry)
        }
        return null
    }

    /**
     * Reads the codewords from the module matrix, splits them into error-correction blocks,
     * corrects each block through the a0.j_2 delegate (the tag 6 constructor supplies one), and
     * interleaves the data codewords. It then decodes them mode by mode into text. A codeword
     * count that does not match the version throws sg.f_2, and a correction failure throws sg.c_2.
     */
    @Throws(sg.c_2::class, sg.f_2::class)
    fun decode(matrix: yg.b_2): gt_2 {
        // Read the codewords from the module matrix, including the four corner patterns
        val parser = tj.c_2(matrix)
        val version = parser.Z as ch.d_2
        val readMapping = parser.Y as yg.b_2
        // Every codeword read below must fill exactly this many slots; the check after the loop
        // enforces that.
        val totalCodewords = version.g
        val codewords = ByteArray(totalCodewords)
        val mapping = parser.X as yg.b_2
        val numRows = mapping.X
        val numColumns = mapping.i
        var column = 0
        var corner1Read = false
        var resultOffset = 0
        var corner2Read = false
        var corner3Read = false
        var corner4Read = false
        // Placement starts at row 4, column 0. Each branch below moves the position, and the loop
        // runs until both row and column are past the matrix.
        var row = 4
        do {
            // At most once, when the walk reaches row numRows at column 0, eight positions form
            // one codeword: three from the last row and five from the last column. The first bit
            // read ends up as the most significant bit.
            if (row == numRows && column == 0 && !corner1Read) {
                val lastRow = numRows - 1
                val lastColumn = numColumns - 1
                var currentByte = (if (parser.E(lastRow, 0, numRows, numColumns)) 1 else 0) shl 1
                if (parser.E(lastRow, 1, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(lastRow, 2, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(2, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(3, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                codewords[resultOffset] = currentByte.toByte()
                row -= 2
                column += 2
                resultOffset++
                corner1Read = true
            } else if (row == numRows - 2 && column == 0 && (numColumns and 3) != 0 && !corner2Read) {
                var currentByte = if (parser.E(numRows - 3, 0, numRows, numColumns)) 1 else 0
                currentByte = currentByte shl 1
                if (parser.E(numRows - 2, 0, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, numColumns - 4, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, numColumns - 3, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                val lastColumn = numColumns - 1
                if (parser.E(0, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                codewords[resultOffset] = currentByte.toByte()
                row -= 2
                column += 2
                resultOffset++
                corner2Read = true
            } else if (row == numRows + 4 && column == 2 && (numColumns and 7) == 0 && !corner3Read) {
                val lastRow = numRows - 1
                var currentByte = (if (parser.E(lastRow, 0, numRows, numColumns)) 1 else 0) shl 1
                val lastColumn = numColumns - 1
                if (parser.E(lastRow, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                val thirdLastColumn = numColumns - 3
                if (parser.E(0, thirdLastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                val secondLastColumn = numColumns - 2
                if (parser.E(0, secondLastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, thirdLastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, secondLastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                codewords[resultOffset] = currentByte.toByte()
                row -= 2
                column += 2
                resultOffset++
                corner3Read = true
            } else if (row == numRows - 2 && column == 0 && (numColumns and 7) == 4 && !corner4Read) {
                var currentByte = if (parser.E(numRows - 3, 0, numRows, numColumns)) 1 else 0
                currentByte = currentByte shl 1
                if (parser.E(numRows - 2, 0, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(numRows - 1, 0, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(0, numColumns - 2, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                val lastColumn = numColumns - 1
                if (parser.E(0, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(1, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(2, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                currentByte = currentByte shl 1
                if (parser.E(3, lastColumn, numRows, numColumns)) currentByte = currentByte or 1
                codewords[resultOffset] = currentByte.toByte()
                row -= 2
                column += 2
                resultOffset++
                corner4Read = true
            } else {
                // Walk the diagonal upwards, then downwards
                while (true) {
                    // Positions outside the matrix, or where readMapping.b is true, are skipped
                    // without using a codeword slot. Each step moves two rows up and two columns
                    // right until the next step would leave the matrix.
                    if (row < numRows && column >= 0 && !readMapping.b(column, row)) {
                        codewords[resultOffset] = parser.F(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    val nextRow = row - 2
                    val nextColumn = column + 2
                    if (nextRow < 0 || nextColumn >= numColumns) {
                        break
                    }
                    row = nextRow
                    column = nextColumn
                }
                // Moves from the end of the upward sweep to the start of the downward one.
                row--
                column += 5
                while (true) {
                    if (row >= 0 && column < numColumns && !readMapping.b(column, row)) {
                        codewords[resultOffset] = parser.F(row, column, numRows, numColumns).toByte()
                        resultOffset++
                    }
                    val nextRow = row + 2
                    val nextColumn = column - 2
                    if (nextRow >= numRows || nextColumn < 0) {
                        break
                    }
                    row = nextRow
                    column = nextColumn
                }
                // Moves from the end of the downward sweep to the start of the next upward one.
                row += 5
                column--
            }
        } while (row < numRows || column < numColumns)
        if (resultOffset != version.g) {
            throw sg.f_2.a()
        }

        // Split the codewords into error-correction blocks
        val ecBlocks = version.f
        val ecBlockArray = ecBlocks.Y as Array<ch.c_2>
        val ecCodewords = ecBlocks.X
        var totalBlocks = 0
        for (ecBlock in ecBlockArray) {
            totalBlocks += ecBlock.b
        }
        val blocks = arrayOfNulls<ch.a_2>(totalBlocks)
        var numResultBlocks = 0
        for (ecBlock in ecBlockArray) {
            var count = 0
            while (count < ecBlock.b) {
                val numDataCodewords = ecBlock.c
                val blockCodewords = ByteArray(ecCodewords + numDataCodewords)
                blocks[numResultBlocks] = ch.a_2(numDataCodewords, blockCodewords)
                count++
                numResultBlocks++
            }
        }
        // The first block sets the longer data length, and every block except the extra ones holds
        // one codeword fewer.
        val longerBlocksNumDataCodewords = blocks[0]!!.b.size - ecCodewords
        val shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1
        var rawOffset = 0
        // Data codewords are dealt out in turn. With two blocks, codewords d0, d1, d2 and d3 give
        // block 0 d0 and d2, and block 1 d1 and d3.
        for (index in 0 until shorterBlocksNumDataCodewords) {
            var blockIndex = 0
            while (blockIndex < numResultBlocks) {
                blocks[blockIndex]!!.b[index] = codewords[rawOffset]
                blockIndex++
                rawOffset++
            }
        }
        // In version 24 only the first eight blocks get the extra data codeword; in every other
        // version every block gets one.
        val specialVersion = version.a == 24
        val numLongerBlocks = if (specialVersion) 8 else numResultBlocks
        var longerIndex = 0
        while (longerIndex < numLongerBlocks) {
            blocks[longerIndex]!!.b[shorterBlocksNumDataCodewords] = codewords[rawOffset]
            longerIndex++
            rawOffset++
        }
        val blockLength = blocks[0]!!.b.size
        for (index in longerBlocksNumDataCodewords until blockLength) {
            var blockIndex = 0
            while (blockIndex < numResultBlocks) {
                // For version 24 the target block is rotated by eight. Blocks past 7 write one
                // position earlier because they have one data codeword fewer. With 10 blocks,
                // blockIndex 0 writes to block 8 at index minus 1, and blockIndex 2 writes to
                // block 0.
                val targetBlock = if (specialVersion) (blockIndex + 8) % numResultBlocks else blockIndex
                val targetIndex = if (specialVersion && targetBlock > 7) index - 1 else index
                blocks[targetBlock]!!.b[targetIndex] = codewords[rawOffset]
                blockIndex++
                rawOffset++
            }
        }
        // Every codeword read from the matrix must land in exactly one block.
        if (rawOffset != totalCodewords) {
            throw IllegalArgumentException()
        }

        // Correct errors in each block and interleave the data codewords
        var totalBytes = 0
        for (index in 0 until totalBlocks) {
            totalBytes += blocks[index]!!.a
        }
        val resultBytes = ByteArray(totalBytes)
        var errorsCorrected = 0
        for (blockIndex in 0 until totalBlocks) {
            val block = blocks[blockIndex]!!
            val blockBytes = block.b
            val numDataCodewords = block.a
            val length = blockBytes.size
            val codewordInts = IntArray(length)
            for (index in 0 until length) {
                // The mask makes the bytes unsigned, so byte -1 becomes 255 instead of a negative
                // value.
                codewordInts[index] = blockBytes[index].toInt() and 0xff
            }
            // F is given the number of error-correction codewords in the block, and its return
            // value is added to errorsCorrected.
            val corrected = try {
                (delegate as a0.j_2).F(codewordInts, blockBytes.size - numDataCodewords)
            } catch (e: ah.c_2) {
                throw sg.c_2.a()
            }
            for (index in 0 until numDataCodewords) {
                blockBytes[index] = codewordInts[index].toByte()
            }
            errorsCorrected += corrected
            for (index in 0 until numDataCodewords) {
                // Undoes the interleaving. With 2 blocks, data codeword 3 of block 1 goes to
                // position 7.
                resultBytes[index * totalBlocks + blockIndex] = blockBytes[index]
            }
        }

        // Decode the data codewords segment by segment according to the current mode
        val bitSource = th.p_2(resultBytes)
        val result = me.i_2(100)
        val resultTrailer = StringBuilder(0)
        val byteSegments = ArrayList<ByteArray>(1)
        val fnc1Positions = HashSet<Int>()
        // Mode 2 is the starting mode. Each other mode decodes one segment and then returns to it.
        var mode = 2
        var isEciEncoded = false
        do {
            if (mode == 2) {
                var upperShift = false
                ascii@ while (true) {
                    // A zero codeword throws. Values 1 to 128 emit the value minus 1, so 66 gives
                    // 'A'. After an upper shift 128 is added first, and because the loop then
                    // exits, the shift applies to that one character only.
                    var oneByte = bitSource.b(8)
                    if (oneByte == 0) {
                        throw sg.f_2.a()
                    }
                    if (oneByte <= 128) {
                        if (upperShift) {
                            oneByte += 128
                        }
                        oneByte--
                        result.e(oneByte.toChar())
                    } else {
                        if (oneByte == 129) {
                            mode = 1
                            break@ascii
                        }
                        // Values 130 to 229 emit two digits of the value minus 130, padded with a
                        // leading zero, so 135 gives "05".
                        if (oneByte <= 229) {
                            oneByte -= 130
                            if (oneByte < 10) {
                                result.e('0')
                            }
                            (result.X as StringBuilder).append(oneByte.toString())
                        } else {
                            // Latch codewords set a new mode and leave the loop. 232 records the
                            // current text length as an FNC1 position and emits the group
                            // separator. 233 and 234 are ignored, and 235 sets the upper shift for
                            // the next character.
                            when (oneByte) {
                                230 -> {
                                    mode = 3
                                    break@ascii
                                }
                                231 -> {
                                    mode = 7
                                    break@ascii
                                }
                                232 -> {
                                    fnc1Positions.add(result.toString().length)
                                    result.e('\u001d')
                                }
                                233, 234 -> {}
                                235 -> upperShift = true
                                236 -> {
                                    (result.X as StringBuilder).append("")
                                    resultTrailer.insert(0, "")
                                }
                                237 -> {
                                    (result.X as StringBuilder).append("")
                                    resultTrailer.insert(0, "")
                                }
                                238 -> {
                                    mode = 5
                                    break@ascii
                                }
                                239 -> {
                                    mode = 4
                                    break@ascii
                                }
                                240 -> {
                                    mode = 6
                                    break@ascii
                                }
                                241 -> {
                                    mode = 8
                                    break@ascii
                                }
                                else -> {
                                    // 254 is accepted only when no bits remain. With bits left,
                                    // and for any other unlisted value, it throws.
                                    if (oneByte != 254 || bitSource.a() != 0) {
                                        throw sg.f_2.a()
                                    }
                                }
                            }
                        }
                        // Digit pairs, FNC1, shifts and ignored codewords keep reading while bits
                        // remain; a character from 1 to 128 falls through and leaves the loop.
                        if (bitSource.a() > 0) {
                            continue@ascii
                        }
                    }
                    mode = 2
                    break@ascii
                }
            } else {
                when (w.s_2.n(mode)) {
                    2 -> {
                        // Each byte pair is split by ch.b_2.a into three values. The segment stops
                        // when exactly 8 bits remain or the first byte is 254.
                        val cValues = IntArray(3)
                        var upperShift = false
                        var shift = 0
                        do {
                            if (bitSource.a() == 8) {
                                break
                            }
                            val firstByte = bitSource.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            ch.b_2.a(cValues, firstByte, bitSource.b(8))
                            for (index in 0 until 3) {
                                var cValue = cValues[index]
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw sg.f_2.a()
                                            }
                                            if (upperShift) {
                                                cValue += 224
                                                result.e(cValue.toChar())
                                                upperShift = false
                                            } else {
                                                // In shift set 3 the value is offset by 96, so value
                                                // 1 gives 97, or by 224 under an upper shift.
                                                cValue += 96
                                                result.e(cValue.toChar())
                                            }
                                            shift = 0
                                            continue
                                        }
                                        // In shift set 2, values below 27 come from table b, 27 is
                                        // FNC1, 30 sets the upper shift, and anything else throws.
                                        if (cValue < 27) {
                                            var value = ch.b_2.b[cValue].code
                                            if (upperShift) {
                                                value += 128
                                                result.e(value.toChar())
                                                upperShift = false
                                            } else {
                                                result.e(value.toChar())
                                            }
                                        } else if (cValue != 27) {
                                            if (cValue != 30) {
                                                throw sg.f_2.a()
                                            }
                                            upperShift = true
                                        } else {
                                            fnc1Positions.add(result.toString().length)
                                            result.e('\u001d')
                                        }
                                    } else if (upperShift) {
                                        cValue += 128
                                        result.e(cValue.toChar())
                                        upperShift = false
                                    } else {
                                        result.e(cValue.toChar())
                                    }
                                    shift = 0
                                } else if (cValue < 3) {
                                    cValue++
                                    shift = cValue
                                } else {
                                    if (cValue >= 40) {
                                        throw sg.f_2.a()
                                    }
                                    var value = ch.b_2.a[cValue].code
                                    if (upperShift) {
                                        value += 128
                                        result.e(value.toChar())
                                        upperShift = false
                                    } else {
                                        result.e(value.toChar())
                                    }
                                }
                            }
                        } while (bitSource.a() > 0)
                    }

                    3 -> {
                        // Follows the same triple structure as the previous branch but uses tables
                        // c, d and e. In shift set 3 only values below 32 are allowed.
                        val cValues = IntArray(3)
                        var upperShift = false
                        var shift = 0
                        do {
                            if (bitSource.a() == 8) {
                                break
                            }
                            val firstByte = bitSource.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            ch.b_2.a(cValues, firstByte, bitSource.b(8))
                            for (index in 0 until 3) {
                                var cValue = cValues[index]
                                if (shift != 0) {
                                    if (shift != 1) {
                                        if (shift != 2) {
                                            if (shift != 3) {
                                                throw sg.f_2.a()
                                            }
                                            if (cValue >= 32) {
                                                throw sg.f_2.a()
                                            }
                                            var value = ch.b_2.e[cValue].code
                                            if (!upperShift) {
                                                result.e(value.toChar())
                                            } else {
                                                value += 128
                                                result.e(value.toChar())
                                                upperShift = false
                                            }
                                        } else if (cValue >= 27) {
                                            if (cValue != 27) {
                                                if (cValue != 30) {
                                                    throw sg.f_2.a()
                                                }
                                                upperShift = true
                                            } else {
                                                fnc1Positions.add(result.toString().length)
                                                result.e('\u001d')
                                            }
                                        } else {
                                            var value = ch.b_2.d[cValue].code
                                            if (!upperShift) {
                                                result.e(value.toChar())
                                            } else {
                                                value += 128
                                                result.e(value.toChar())
                                                upperShift = false
                                            }
                                        }
                                    } else if (!upperShift) {
                                        result.e(cValue.toChar())
                                    } else {
                                        cValue += 128
                                        result.e(cValue.toChar())
                                        upperShift = false
                                    }
                                    shift = 0
                                } else if (cValue < 3) {
                                    shift = cValue + 1
                                } else {
                                    if (cValue >= 40) {
                                        throw sg.f_2.a()
                                    }
                                    var value = ch.b_2.c[cValue].code
                                    if (upperShift) {
                                        value += 128
                                        result.e(value.toChar())
                                        upperShift = false
                                    } else {
                                        result.e(value.toChar())
                                    }
                                }
                            }
                        } while (bitSource.a() > 0)
                    }

                    4 -> {
                        val cValues = IntArray(3)
                        do {
                            if (bitSource.a() == 8) {
                                break
                            }
                            val firstByte = bitSource.b(8)
                            if (firstByte == 254) {
                                break
                            }
                            ch.b_2.a(cValues, firstByte, bitSource.b(8))
                            for (index in 0 until 3) {
                                var cValue = cValues[index]
                                when (cValue) {
                                    0 -> result.e('\r')
                                    1 -> result.e('*')
                                    2 -> result.e('>')
                                    3 -> result.e(' ')
                                    else -> {
                                        // Values 4 to 13 plus 44 give the digits '0' to '9', and
                                        // values 14 to 39 plus 51 give 'A' to 'Z'. So 4 gives '0'
                                        // and 14 gives 'A'.
                                        if (cValue < 14) {
                                            cValue += 44
                                            result.e(cValue.toChar())
                                        } else {
                                            if (cValue >= 40) {
                                                throw sg.f_2.a()
                                            }
                                            cValue += 51
                                            result.e(cValue.toChar())
                                        }
                                    }
                                }
                            }
                        } while (bitSource.a() > 0)
                    }

                    5 -> run edifact@{
                        // Reads four 6-bit values per round while more than 16 bits remain. Value
                        // 31 ends the segment.
                        while (bitSource.a() > 16) {
                            for (index in 0 until 4) {
                                var edifactValue = bitSource.b(6)
                                if (edifactValue == 31) {
                                    // Skip the rest of the current byte
                                    val bitsLeft = 8 - bitSource.c
                                    // The 8 - bitSource.c remaining bits of the current byte are
                                    // discarded, unless that count is 8.
                                    if (bitsLeft != 8) {
                                        bitSource.b(bitsLeft)
                                    }
                                    return@edifact
                                }
                                // Values without bit 0x20 get 0x40 added, so 1 gives 'A' (0x41)
                                // and 0x30 stays '0'.
                                if ((edifactValue and 0x20) == 0) {
                                    edifactValue = edifactValue or 0x40
                                }
                                result.e(edifactValue.toChar())
                            }
                            if (bitSource.a() <= 0) {
                                break
                            }
                        }
                    }

                    6 -> {
                        var codewordPosition = bitSource.b
                        val firstByte = bitSource.b(8)
                        var randomizePosition = codewordPosition + 2
                        // The length byte is first passed through ch.b_2.b with its position. A
                        // result of 0 means the rest of the data, and 250 or more adds a second
                        // byte: a first result of 251 and a second of 10 give (251 - 249) * 250 +
                        // 10 = 510.
                        var count = ch.b_2.b(firstByte, codewordPosition + 1)
                        if (count == 0) {
                            count = bitSource.a() / 8
                        } else if (count >= 250) {
                            count -= 249
                            val secondByte = bitSource.b(8)
                            codewordPosition += 3
                            count = count * 250 + ch.b_2.b(secondByte, randomizePosition)
                            // After a two-byte length, the byte positions start three codewords
                            // past the segment start instead of two.
                            randomizePosition = codewordPosition
                        }
                        if (count < 0) {
                            throw sg.f_2.a()
                        }
                        val segment = ByteArray(count)
                        var index = 0
                        while (index < count) {
                            if (bitSource.a() < 8) {
                                throw sg.f_2.a()
                            }
                            // Each byte goes through ch.b_2.b with a position that grows by one
                            // per byte. The segment is kept as raw bytes and also appended as
                            // ISO-8859-1 text.
                            segment[index] = ch.b_2.b(bitSource.b(8), randomizePosition).toByte()
                            index++
                            randomizePosition++
                        }
                        byteSegments.add(segment)
                        (result.X as StringBuilder).append(String(segment, StandardCharsets.ISO_8859_1))
                    }

                    7 -> {
                        if (bitSource.a() < 8) {
                            throw sg.f_2.a()
                        }
                        var eciValue = bitSource.b(8)
                        // Only values up to 127 reach result.f, as the value minus 1. Either way,
                        // the symbol counts as ECI-encoded for the modifier below.
                        if (eciValue <= 127) {
                            eciValue--
                            result.f(eciValue)
                        }
                        isEciEncoded = true
                    }

                    else -> throw sg.f_2.a()
                }
                mode = 2
            }
        } while (mode != 1 && bitSource.a() > 0)
        if (resultTrailer.length > 0) {
            result.o()
            (result.Y as StringBuilder).append(resultTrailer)
        }
        // An FNC1 at position 0 or 4 gives 2 and is checked first; one at position 1 or 5 gives 3;
        // none gives 1. ECI adds 3, so an ECI symbol with FNC1 at position 1 gives 6.
        val symbologyModifier = if (isEciEncoded) {
            if (!fnc1Positions.contains(0) && !fnc1Positions.contains(4)) {
                if (!fnc1Positions.contains(1) && !fnc1Positions.contains(5)) 4 else 6
            } else 5
        } else {
            if (!fnc1Positions.contains(0) && !fnc1Positions.contains(4)) {
                if (!fnc1Positions.contains(1) && !fnc1Positions.contains(5)) 1 else 3
            } else 2
        }
        val text = result.toString()
        // A symbol without a byte segment passes null rather than an empty list.
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        val decoderResult = gt_2(resultBytes, text, segments, null, -1, -1, symbologyModifier)
        decoderResult.h = errorsCorrected
        return decoderResult
    }

    // Low six bits of 16 or more are stored one lower and restored here
    fun readLongValue(): Long {
        i3.s_2.k
        val value = (delegate as Parcel).readLong()
        val amount = value and 0x3FL
        // Low bits of 20 come back as 21, and low bits of 15 are returned unchanged.
        return if (amount < 16L) value else (value and 0x3FL.inv() or (amount + 1L))
    }

    fun readFloatValue(): Long {
        val parcel = delegate as Parcel
        // Type byte 1 or 2 selects one of two type constants, and any other byte gives 0. When
        // y4.p_2.a holds for the type and 0, y4.o_2.c is returned and the float stays unread.
        val type = when (parcel.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        if (y4.p_2.a(type, 0L)) {
            return y4.o_2.c
        }
        return b9_2.c(parcel.readFloat(), type)
    }

    /**
     * The argument order is value then key, the reverse of appendFilter, and the filter uses EQ.
     */
    fun addEquals(value: Any, str: String) {
        appendFilter(str, dj.c_2.EQ, value)
    }

    companion object {
        /**
         * Volatile, so a write made on one thread is seen by reads on others; nothing in this
         * class assigns it.
         */
        @JvmField
        @Volatile
        var instance: LibraryTaggedRoles? = null
    }
}
