/*
 * Holds one object in the public target field and offers methods that each cast it to the one type
 * they work on, so the constructor that filled target decides which methods can run and the rest
 * fail at their cast. Kind 4 pairs with addInitializer and build, kind 5 (as observe creates it)
 * with wrappedFuture, kind 13 with correctErrors, kind 17 with getCached and kind 19 with
 * addAdMobExtras. The primary and no-argument constructors leave target null until a caller
 * assigns it. Menu callbacks, cache lookups, the message listener and the converters share nothing
 * but that field.
 */
package app.valsalia.mapping

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import bk.f0_2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.hq0
import com.google.android.gms.internal.ads.is_2
import com.google.android.gms.internal.ads.oo0
import com.google.android.gms.internal.ads.qn0
import com.google.android.gms.internal.ads.rd0
import http.body.g0_2
import d0.k1_2
import d0.y_2
import d0.z0_2
import j0.g1_2
import j0.h1_2
import j0.l1_2
import j0.p0
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.flow.first
import coroutines.z_2
import o.w_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import app.session.holder.d2_2
import alps.printer.t1_2
import app.valsalia.mapping.h_2
import app.valsalia.mapping.m_2
import app.util.ef_2
import app.util.pb_2
import app.util.q1_2
import app.util.v1_2
import app.printsync.a6_2
import u6.v_2
import no.x
import gp.b
import gp.d
import uk.i
import uk.X
import p2.q
import p2.k
import p2.s
import p2.g
import p2.i
import p2.e
import p2.f
import p2.l
import b3.f
import o3.b
import o3.d

/**
 * Library code that R8 merged into AppConfig: a WebView message listener for ad sessions, the
 * Firebase Messaging store, AppCompat menu callbacks, Coil's memory cache and view target, the
 * credential provider lookup, Retrofit and serialization converters, a Room driver, a Ktor web
 * socket, the OkHttp connection pool, ZXing error correction, CameraX feature groups, the AdMob
 * request builder and view model initializers. No job of the program uses it; it stays out of the
 * build. The kinds are the ones AppConfig held.
 */
class LibraryAdapters(@JvmField var target: Any?) : WebMessageListenerBoundaryInterface, y_2, m0.c_2<Void?>, q9.a_2,
    e8.b_2, w_2, k10.g_2<Any?, Any?>, k10.l<Any?, Any?>, mi.i_2, d2_2 {

    /**
     * Any kind not listed, zero included, takes the else branch and stores the ExtraCroppingQuirk
     * found through z.a_2.a, cast to a nullable type.
     */
    constructor(kind: Int) : this(null) {
        when (kind) {
            4 -> target = LinkedHashMap<Any, Any>()
            5 -> target = h1_2.g()
            6 -> target = cd.n_2()
            13 -> target = a0.j_2(ah.a_2.o)
            17 -> target = ConcurrentHashMap<Any, Any>(16)
            19 -> {
                val builder = t1_2()
                target = builder
                // The builder starts with this fixed string in its d list; addAdMobExtras removes
                // it again when the extras bundle has _emulatorLiveAds set to true.
                builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            }
            else -> target = z.a_2.a.E(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
        }
    }

    constructor(context: Context) : this(null) {
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        target = sharedPreferences
        // The marker lives in the no-backup directory, which Android leaves out of backups, so
        // after a restore the preferences can come back while the marker does not. Creating the
        // marker and finding entries is that case, and the entries are cleared once; later
        // constructions see the file and skip all of this.
        val file = File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (!file.exists()) {
            try {
                if (file.createNewFile()) {
                    val empty = synchronized(this) {
                        sharedPreferences.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            sharedPreferences.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // A failure to create the marker is only logged, at debug level, and leaves the
                // preferences untouched; the next construction tries again because the file still
                // does not exist.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: ${e.message}")
                }
            }
        }
    }

    constructor() : this(null)

    /**
     * Any error reported here closes the z0_2 held in target; the throwable itself is not read.
     */
    override fun A(e: Throwable) {
        (target as z0_2).close()
    }

    /**
     * Acts only when the opened menu is its own root (k() returns itself) and delegate.i2 is set,
     * and then only with a window callback present and t2 false; the result is true in every case.
     */
    override fun C(menu: o.l): Boolean {
        val delegate = target as j.w_2
        if (menu === menu.k() && delegate.i2) {
            val callback = delegate.O1.callback
            if (callback != null && !delegate.t2) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun E(): Type {
        return target as Type
    }

    /**
     * Walks the keyer pairs in order and takes the key from the first whose registered class
     * accepts the data's class and that returns non-null; a keyer returning null lets the search
     * continue, and with no key at all the method returns null.
     */
    fun resolveCacheKey(request: o9.i_2, data: Any, options: o9.m_2, eventListener: e9.c_2): m9.a_2? {
        val transformations = request.f as List<*>
        val keyers = (target as e9.h_2).f.c as List<*>
        val size = keyers.size
        var key: String? = null
        for (index in 0 until size) {
            val pair = keyers[index] as uk.l
            @Suppress("UNCHECKED_CAST")
            val keyer = pair.i as k9.b_2<Any>
            if ((pair.X as Class<*>).isAssignableFrom(data.javaClass)) {
                key = keyer.a(data, options)
                if (key != null) {
                    break
                }
            }
        }
        if (key == null) {
            return null
        }
        val parameters = request.x.i as Map<*, *>
        val memoryCacheKeys: Map<String, String> = if (parameters.isEmpty()) {
            emptyMap()
        } else {
            val keys = LinkedHashMap<String, String>()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // A parameter entry never converts to a memory cache key.
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
            keys
        }
        // With no transformations and no parameters the key carries empty extras, which
        // getCacheValue later treats as having no recorded size.
        if (transformations.isEmpty() && memoryCacheKeys.isEmpty()) {
            return m9.a_2(key, emptyMap<String, String>())
        }
        val extras = memoryCacheKeys.toMutableMap()
        if (transformations.isNotEmpty()) {
            if (transformations.size > 0) {
                // A transformation never converts to a cache key either.
                transformations[0]!!.javaClass
                throw ClassCastException()
            }
            extras["coil#transformation_size"] = options.d.toString()
        }
        return m9.a_2(key, extras)
    }

    /**
     * Collects every service in this package whose metadata names a provider class; services can
     * be null, which leaves the list empty and the result null.
     */
    fun findCredentialProvider(): e6.n_2? {
        val context = target as v_2
        val packageInfo = context.packageManager
            .getPackageInfo(
                context.packageName,
                PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
            )
        val providerKeys = mutableListOf<String>()
        packageInfo.services?.forEach { serviceInfo ->
            val className = serviceInfo.metaData?.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
            if (className != null) {
                providerKeys.add(className)
            }
        }
        val classNames = providerKeys.toList()
        if (classNames.isEmpty()) {
            return null
        }
        var candidate: e6.n_2? = null
        // An unavailable provider, or one whose class cannot be loaded or built, is skipped; the
        // first available one becomes the candidate; a second available one logs and returns null
        // at once. So [A unavailable, B available] gives B, while [B, C] both available gives
        // null.
        for (providerClassName in classNames) {
            try {
                val constructor = Class.forName(providerClassName)
                    .getConstructor(Context::class.java)
                val provider = constructor.newInstance(context) as e6.n_2
                if (!provider.isAvailableOnDevice()) {
                    continue
                }
                if (candidate == null) {
                    candidate = provider
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                // ignore invalid provider
                continue
            }
            return null
        }
        return candidate
    }

    /**
     * Casts the value to g0_2, converts it with the converter in target, and wraps the result so a
     * null conversion becomes Optional.empty().
     */
    override fun a(value: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return Optional.ofNullable((target as k10.l<Any?, Any?>).a(value as g0_2))
    }

    /**
     * Searches delegate.o2 for the panel whose h is the root of the closing menu; with no match
     * nothing happens. For a submenu the panel goes to delegate.n with the parent menu and p then
     * gets true whatever allMenusAreClosing says; for a root menu the flag is passed through.
     */
    override fun b(menu: o.l, allMenusAreClosing: Boolean) {
        val delegate = target as j.w_2
        var closingMenu = menu
        val parentMenu = menu.k()
        val isSubMenu = parentMenu !== menu
        if (isSubMenu) {
            closingMenu = parentMenu
        }
        val panels = delegate.o2
        val count = panels?.size ?: 0
        var panel: j.v_2? = null
        for (index in 0 until count) {
            val candidate = panels!![index]
            if (candidate != null && candidate.h === closingMenu) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.n(panel.a, panel, parentMenu)
                delegate.p(panel, true)
                return
            }
            delegate.p(panel, allMenusAreClosing)
        }
    }

    /**
     * Cancels only messages posted with this menu as token, which are the delayed runnables that h
     * schedules.
     */
    override fun c(menu: o.l, item: MenuItem) {
        (target as o.f_2).I1.removeCallbacksAndMessages(menu)
    }

    override fun d(result: Void?) {
    }

    /**
     * Finds a serializer for the type through q1_2.c with the format's b, then decodes the string;
     * the cast to T is unchecked, so a wrong T fails only where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> e(type: pl.w_2, value: String): T {
        val json: gp.d_2 = target as gp.t_2
        val decoded = json.b(q1_2.c(json.b, type) as bp.a_2, value)
        return decoded as T
    }

    /**
     * A null databaseName accepts only ":memory:". Otherwise the names must be equal or end in the
     * same last path segment: configured "/data/x/app.db" and requested "app.db" both end in
     * "app.db" and pass, while "other.db" throws.
     */
    override fun f(fileName: String): e8.a_2 {
        val helper = target as f8.c_2
        val databaseName = helper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    "This driver is configured to open an in-memory database but a file-based named '$fileName' was requested."
                )
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')
        ) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '${helper.databaseName}' but '$fileName' was requested."
            )
        }
        return h8.a_2(helper.X())
    }

    /**
     * A null drawable is passed on as null instead of going through viewTarget.j.
     */
    override fun g(drawable: Drawable?) {
        val viewTarget = target as f9.m_2
        viewTarget.k(f9.f_2(if (drawable != null) viewTarget.j(drawable) else null))
    }

    /**
     * The array-buffer feature is listed with the listener, which matches the payload type 1
     * branch in onPostMessage.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER",
        )
    }

    /**
     * Clears every pending callback, then finds this menu's position in K1; if absent nothing is
     * posted. Otherwise a runnable carrying the next entry (null when the menu is last) is posted
     * 200 ms ahead with the menu as token, so c can cancel it. With three entries and the menu at
     * position 2, nextInfo is null.
     */
    override fun h(menu: o.l, item: o.n_2) {
        val popup = target as o.f_2
        val handler = popup.I1
        handler.removeCallbacksAndMessages(null)
        val menuInfos = popup.K1
        val size = menuInfos.size
        var index = -1
        for (position in 0 until size) {
            if (menu === (menuInfos[position] as o.e_2).b) {
                index = position
                break
            }
        }
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        val nextInfo = if (nextIndex < menuInfos.size) menuInfos[nextIndex] as o.e_2 else null
        handler.postAtTime(cb.b_2(this, nextInfo, item, menu, 3, false), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Mirror of e: the same serializer lookup, used to encode value into a string.
     */
    override fun <T : Any> i(type: pl.w_2, value: T): String {
        val json: gp.d_2 = target as gp.t_2
        return json.d(q1_2.c(json.b, type) as bp.a_2, value)
    }

    override fun j(): g1_2 = throw NullPointerException()

    override fun l(): Boolean {
        return true
    }

    /**
     * The future is returned at once; the call is given a callback built around that future before
     * it is returned.
     */
    override fun l0(call: k10.y_2<Any?>): Any? {
        val future = k10.i_2(call)
        call.C(mv.d_2(22, future))
        return future
    }

    /**
     * Each clazz may be added once; a second addition throws, naming it through q(), and build
     * later yields the entries in insertion order because target is a LinkedHashMap.
     */
    fun addInitializer(clazz: pl.d_2, initializer: jl.k<Any?, Unit>) {
        @Suppress("UNCHECKED_CAST")
        val initializers = target as LinkedHashMap<Any, Any>
        if (initializers.containsKey(clazz)) {
            throw IllegalArgumentException(
                "A `initializer` with the same `clazz` has already been added: ${clazz.q()}."
            )
        }
        initializers[clazz] = b7.f_2(clazz, initializer)
    }

    /**
     * Stores the bundle under the AdMobAdapter class name, replacing any earlier one under that
     * name.
     */
    fun addAdMobExtras(bundle: Bundle) {
        val builder = target as t1_2
        builder.b.putBundle(AdMobAdapter::class.java.name, bundle)
        if (AdMobAdapter::class.java == AdMobAdapter::class.java && bundle.getBoolean("_emulatorLiveAds")) {
            builder.d.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    /**
     * Needs the h1_2 target that kind 5 and observe set up.
     */
    fun wrappedFuture(): a0.j_2 {
        return a0.j_2(l1_2.d(target as h1_2))
    }

    override fun onPostMessage(
        webView: WebView?,
        message: InvocationHandler?,
        sourceOrigin: Uri?,
        isMainFrame: Boolean,
        jsReplyProxy: InvocationHandler?,
    ) {
        // Each incoming port is wrapped in a new og.e_2 of kind 4 before the payload is read.
        val webMessage = e10.b_2.a(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessage.ports
        val messagePorts = arrayOfNulls<og.e_2>(ports.size)
        for (index in ports.indices) {
            val port = og.e_2(4)
            port.X = e10.b_2.a(WebMessagePortBoundaryInterface::class.java, ports[index]) as WebMessagePortBoundaryInterface
            messagePorts[index] = port
        }
        // When m_2.a.b() is true the typed payload is read: type 0 as a string, type 1 as an array
        // buffer, and any other type gives null so the message is ignored; otherwise only the
        // plain data string is read.
        val l = if (m_2.a.b()) {
            val payload = e10.b_2.a(
                WebMessagePayloadBoundaryInterface::class.java,
                webMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (payload.type) {
                0 -> ex.l(payload.asString)
                1 -> ex.l(payload.asArrayBuffer)
                else -> null
            }
        } else {
            ex.l(webMessage.data)
        }

        if (l != null) {
            val replyProxy: IsomorphicObjectBoundaryInterface = e10.b_2.a(
                JsReplyProxyBoundaryInterface::class.java,
                jsReplyProxy
            ) as JsReplyProxyBoundaryInterface
            replyProxy.getOrCreatePeer(f7.b_2(3, replyProxy)) as h_2
            val sessionService = (target as hq0).X as is_2
            @Suppress("UNCHECKED_CAST")
            val map = sessionService.Z as HashMap<Any?, Any?>

            // Only string payloads get past this check; an array-buffer message (l.b of 1) throws
            // instead of being parsed.
            if (l.b != 0) {
                val typeMismatch = when (l.b) {
                    1 -> "ArrayBuffer"
                    0 -> "String"
                    else -> "Unknown"
                }
                throw IllegalStateException("Wrong data accessor type detected. $typeMismatch expected, but got String")
            }
            val json = l.a
            // A message needs a method and data.adSessionId; a missing key or bad JSON lands in
            // the catch, is logged and dropped. startSession hands the id to is_2.s; finishSession
            // calls a() on the stored wrapper and removes it, and an unknown id or any other
            // method does nothing.
            try {
                val jSONObject = JSONObject(json)
                val method = jSONObject.getString("method")
                val adSessionId = jSONObject.getJSONObject("data").getString("adSessionId")
                if (method == "startSession") {
                    is_2.s(sessionService, adSessionId)
                    return
                }
                if (method == "finishSession") {
                    val adSessionContextServiceWrapper = map[adSessionId] as qn0?
                    if (adSessionContextServiceWrapper != null) {
                        adSessionContextServiceWrapper.a()
                        map.remove(adSessionId)
                        return
                    }
                }
            } catch (eJSONException: JSONException) {
                oo0.t(eJSONException, "Error parsing JS message in JavaScriptSessionService.")
                return
            }
        }
    }

    /**
     * Spreads the stored values in the order addInitializer put them; an empty map yields a b7.d_2
     * with no initializers.
     */
    fun build(): b7.d_2 {
        @Suppress("UNCHECKED_CAST")
        val initializers = (target as LinkedHashMap<Any, b7.f_2>).values
        return b7.d_2(*initializers.toTypedArray())
    }

    @Throws(sg.c_2::class)
    fun correctErrors(codewordBytes: ByteArray, start: Int, dataCodewords: Int, ecCodewords: Int, mode: Int): Int {
        // Example with dataCodewords 10 and ecCodewords 6: mode 0 copies all 16 bytes from start
        // and passes 6; mode 1 keeps indices 0, 2, … 14 in slots 0 to 7 and passes 3; mode 2 keeps
        // the odd indices. Masking with 0xff keeps each value in 0..255.
        val codewordsTotal = dataCodewords + ecCodewords
        // Interleaved modes only use every second codeword.
        val divisor = if (mode == 0) 1 else 2
        val codewordsInts = IntArray(codewordsTotal / divisor)
        for (index in 0 until codewordsTotal) {
            if (mode == 0 || index % 2 == mode - 1) {
                codewordsInts[index / divisor] = codewordBytes[index + start].toInt() and 0xff
            }
        }
        // A failure from the corrector is rethrown as the sg.c_2 this method declares.
        val errorsCorrected = try {
            (target as a0.j_2).F(codewordsInts, ecCodewords / divisor)
        } catch (e: ah.c_2) {
            throw sg.c_2.a()
        }
        // Only data positions are written back, in the same interleave, so the error-correction
        // bytes keep their received values.
        for (index in 0 until dataCodewords) {
            if (mode == 0 || index % 2 == mode - 1) {
                codewordBytes[index + start] = codewordsInts[index / divisor].toByte()
            }
        }
        return errorsCorrected
    }

    /**
     * Builds the request on the client and points it at url, then launches the connection in the
     * client's scope; the session comes out of the deferred that was created before the launch and
     * handed to the launched block.
     */
    suspend fun connect(url: String): kj.a_2 {
        val client = target as mj.e_2
        sj.y_2.a(client, wj.i_2.d)
        val deferred = z_2.b()
        val request = xj.c_2()
        val urlBuilder = request.a
        urlBuilder.d = bk.g0_2.a1
        urlBuilder.g(urlBuilder.e().X)
        f0_2.b(urlBuilder, url)
        val statement = sd.m_2(request, client)
        z_2.z(client, null, null, io.ktor.websocket.s_2(statement, deferred, null), 3)
        val session = deferred.x()
        return kj.a_2(session as wj.a_2)
    }

    /**
     * Only connections with an empty r list are removed; each is marked l = true under its own
     * lock, and its socket is closed after that lock is released. Busy connections stay. If the
     * pool ends up empty, pool.d.a() runs; afterwards any entry left in pool.c makes the method
     * throw.
     */
    fun evictAll() {
        val pool = target as gs.r_2
        val iterator = pool.f.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as gs.p_2
            val socketToClose = synchronized(connection) {
                if (connection.r.isEmpty()) {
                    iterator.remove()
                    connection.l = true
                    connection.f
                } else {
                    null
                }
            }
            if (socketToClose != null) {
                ds.e_2.c(socketToClose)
            }
        }
        if (pool.f.isEmpty()) {
            pool.d.a()
        }
        val pending = pool.c.values.iterator()
        if (pending.hasNext()) {
            throw g5.d_2.f(pending)
        }
    }

    /**
     * Two-level lookup, descriptor first and key second; an unknown descriptor gives null, not an
     * error.
     */
    fun getCached(descriptor: dp.g_2, key: hp.s_2): Any? {
        val serializers = (target as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return serializers?.get(key)
    }

    /**
     * Nothing is looked up unless request.n.i is true.
     */
    fun getCacheValue(request: o9.i_2, cacheKey: m9.a_2, size: p9.g_2, scale: p9.f_2): m9.b_2? {
        if (!request.n.i) {
            return null
        }
        val memoryCache = (target as e9.h_2).c.value as m9.c_2?
        var cacheValue: m9.b_2? = null
        if (memoryCache != null) {
            // The strong cache is tried first; only on a miss are the key's weak references
            // scanned under the weak cache's lock, taking the first whose bitmap has not been
            // cleared.
            cacheValue = memoryCache.a.v(cacheKey)
            if (cacheValue == null) {
                val weakCache = memoryCache.b
                synchronized(weakCache) {
                    val values = (weakCache.Y as LinkedHashMap<*, *>)[cacheKey] as ArrayList<*>?
                    if (values != null) {
                        for (index in 0 until values.size) {
                            val weakValue = values[index] as m9.f_2
                            val bitmap = weakValue.b.get() as Bitmap?
                            val candidate = if (bitmap != null) m9.b_2(bitmap, weakValue.c) else null
                            if (candidate != null) {
                                cacheValue = candidate
                                break
                            }
                        }
                        // Prune cleared references every tenth lookup.
                        if (weakCache.X++ >= 10) {
                            weakCache.l()
                        }
                    }
                }
            }
        }
        val value = cacheValue ?: return null
        val bitmap = value.a
        val config = bitmap.config
        // A hardware bitmap is rejected unless request.k_2 is set; a missing config counts as
        // ARGB_8888.
        val isValid = if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE && !request.k_2) {
            false
        } else {
            val isSampled = value.b["coil#is_sampled"] as? Boolean ?: false
            // For the p9.g_2.c size any unsampled bitmap is valid and any sampled one is not.
            if (size == p9.g_2.c) {
                !isSampled
            } else {
                // A size recorded in the key under this name must equal the requested size's
                // string exactly.
                val sizeKey = cacheKey.X["coil#transformation_size"] as String?
                if (sizeKey != null) {
                    sizeKey == size.toString()
                } else {
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.a
                    val dstWidth = if (widthDimension is p9.a_2) widthDimension.a else Int.MAX_VALUE
                    val heightDimension = size.b
                    val dstHeight = if (heightDimension is p9.a_2) heightDimension.a else Int.MAX_VALUE
                    // Example with inexact sizes allowed: a 400×200 bitmap, target 200×200 and
                    // multiplier 0.5 scale to 200 wide, within a pixel of dstWidth, so it fits. A
                    // multiplier above 1 is capped at 1, so a smaller bitmap is compared at its
                    // own size.
                    val multiplier = ef_2.a(width, height, dstWidth, dstHeight, scale)
                    val allowInexactSize = s9.d_2.a(request)
                    val fitsSize = if (allowInexactSize) {
                        val downsampleMultiplier = if (multiplier > 1.0) 1.0 else multiplier
                        abs(dstWidth - width * downsampleMultiplier) <= 1.0 ||
                            abs(dstHeight - downsampleMultiplier * height) <= 1.0
                    } else {
                        (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                            (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                    }
                    // A bitmap that does not fit is still used when the multiplier is exactly 1 or
                    // inexact sizes are allowed, provided it would not need to upscale a sampled
                    // bitmap.
                    fitsSize || ((multiplier == 1.0 || allowInexactSize) && (!(multiplier > 1.0) || !isSampled))
                }
            }
        }
        return if (isValid) value else null
    }

    fun resolveFeatureGroup(
        config: rd0,
        features: ArrayList<e0.a_2>,
        index: Int,
        selected: List<e0.a_2>,
    ): h0.e_2 {
        // Base case: the chosen features plus those in config.Z must each pass their own b check
        // and then the combined check in a6_2.b; any failure, either caught exception included,
        // gives h0.b_2.a.
        if (index >= features.size) {
            @Suppress("UNCHECKED_CAST")
            val resolved = (config.Z as Set<e0.a_2>) + selected
            pb_2.a(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $resolved, useCases = ${config.I1}"
            )
            val cameraInfo = target as j0.z_2
            val featureGroup = f0.c_2(resolved)
            for (feature in resolved) {
                if (!feature.b(config, cameraInfo)) {
                    pb_2.a("CameraInfoInternal", "$feature is not supported.")
                    return h0.b_2.a
                }
            }
            try {
                a6_2.b(cameraInfo, config, featureGroup)
            } catch (e: IllegalArgumentException) {
                pb_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return h0.b_2.a
            } catch (e: n0.e_2) {
                pb_2.b("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return h0.b_2.a
            }
            return h0.a_2(f0.c_2(resolved))
        }
        // Tries with features[index] before without it, so earlier entries win. For [A, B] the
        // order is {A, B}, {A}, {B}, {}, and the first supported set is returned; this can take up
        // to 2^n base-case checks.
        val nextIndex = index + 1
        val withFeature = resolveFeatureGroup(config, features, nextIndex, selected + features[index])
        if (withFeature is h0.a_2) {
            return withFeature
        }
        return resolveFeatureGroup(config, features, nextIndex, selected)
    }

    companion object {

        /**
         * Wraps the bitmap with the request context's resources; a missing disk cache key gives
         * null and a missing or non-Boolean sampled flag gives false. The placeholder flag is true
         * only for a non-null chain whose X is set.
         */
        @JvmStatic
        fun newResult(chain: k1_2?, request: o9.i_2, key: m9.a_2, value: m9.b_2): o9.o_2 {
            val drawable = BitmapDrawable(request.a.resources, value.a)
            val extras = value.b
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            s9.e_2.a
            val isPlaceholderCached = chain != null && chain.X
            return o9.o_2(drawable, request, g9.f_2.MEMORY_CACHE, key, diskCacheKey, isSampled, isPlaceholderCached)
        }

        /**
         * Creates a kind 5 adapter, so target is h1_2.g(), registers an ag.g_2 built from it and
         * the source through source.j, and returns it for wrappedFuture.
         */
        @JvmStatic
        fun observe(source: p0): LibraryAdapters {
            val observer = LibraryAdapters(5)
            source.j(ag.g_2(observer, 2, source))
            return observer
        }

    }
}
