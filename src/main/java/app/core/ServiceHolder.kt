/*
 * Packs many unrelated jobs into one class: a `kind` number plus three untyped slots that each
 * constructor fills for one role, which that role's methods then cast back to concrete types.
 * Calling a method on an instance built for a different role fails with a ClassCastException, so
 * each instance must be used only through the methods matching its constructor. The roles include
 * a daily scheduled job with a fetch executor, a subtitle-cue timeline, certification-request
 * signing, AES key and parameter validation, keyset-to-primitive wrapping, enum lookup from a
 * message field, extractor sniffing, and string formatting chosen by `kind`. Some roles need calls
 * in order: `setKeySize` and `setTagSize` before `buildKeyTemplate`, and `readSample` before
 * `getPosition` returns a real position. The companion object stores the app set last-used time
 * and builds a fresh one-key keyset holder.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Handler
import android.util.Log
import app.overscroll.ActionDispatcher
import aead.EaxKey
import aead.EaxParameters
import aead.EaxVariant
import appset.AppSetClient
import asn1.BitString
import asn1.EncodableList
import asn1.EncodableSet
import bytes.ByteSequence
import client.ClientOptions
import client.ResultListener
import com.google.android.gms.internal.ads.a10_2
import com.google.android.gms.internal.ads.a11
import com.google.android.gms.internal.ads.ae_2
import com.google.android.gms.internal.ads.af0
import com.google.android.gms.internal.ads.am0
import com.google.android.gms.internal.ads.ay0
import com.google.android.gms.internal.ads.bt0
import com.google.android.gms.internal.ads.bw0
import com.google.android.gms.internal.ads.bx0
import com.google.android.gms.internal.ads.c41
import com.google.android.gms.internal.ads.c51
import com.google.android.gms.internal.ads.ce_2
import com.google.android.gms.internal.ads.cw0
import com.google.android.gms.internal.ads.d41
import com.google.android.gms.internal.ads.d60
import com.google.android.gms.internal.ads.e20
import com.google.android.gms.internal.ads.em0
import com.google.android.gms.internal.ads.f01
import com.google.android.gms.internal.ads.fe_2
import com.google.android.gms.internal.ads.fg0
import com.google.android.gms.internal.ads.fy0
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.ads.gm0
import com.google.android.gms.internal.ads.gx0
import com.google.android.gms.internal.ads.h01
import com.google.android.gms.internal.ads.h90
import com.google.android.gms.internal.ads.hm_2
import com.google.android.gms.internal.ads.hx0
import com.google.android.gms.internal.ads.im_2
import com.google.android.gms.internal.ads.ix0
import com.google.android.gms.internal.ads.j70
import com.google.android.gms.internal.ads.jw0
import com.google.android.gms.internal.ads.k0_2
import com.google.android.gms.internal.ads.k11
import com.google.android.gms.internal.ads.kg0
import com.google.android.gms.internal.ads.km0
import com.google.android.gms.internal.ads.kq0
import com.google.android.gms.internal.ads.kw0
import com.google.android.gms.internal.ads.lg_2
import com.google.android.gms.internal.ads.lt_2
import com.google.android.gms.internal.ads.lx0
import com.google.android.gms.internal.ads.m01
import com.google.android.gms.internal.ads.m41
import com.google.android.gms.internal.ads.m51
import com.google.android.gms.internal.ads.mg1
import com.google.android.gms.internal.ads.mt_2
import com.google.android.gms.internal.ads.mw_2
import com.google.android.gms.internal.ads.my0
import com.google.android.gms.internal.ads.n01
import com.google.android.gms.internal.ads.np0
import com.google.android.gms.internal.ads.nt_2
import com.google.android.gms.internal.ads.nv0
import com.google.android.gms.internal.ads.om0
import com.google.android.gms.internal.ads.oo0
import com.google.android.gms.internal.ads.oy0
import com.google.android.gms.internal.ads.p01
import com.google.android.gms.internal.ads.pt_2
import com.google.android.gms.internal.ads.qh_2
import com.google.android.gms.internal.ads.rc0
import com.google.android.gms.internal.ads.s31
import com.google.android.gms.internal.ads.s4_2
import com.google.android.gms.internal.ads.sg_2
import com.google.android.gms.internal.ads.ty_2
import com.google.android.gms.internal.ads.wv_2
import com.google.android.gms.internal.ads.x01
import com.google.android.gms.internal.ads.x30
import com.google.android.gms.internal.ads.x5_2
import com.google.android.gms.internal.ads.y01
import com.google.android.gms.internal.ads.y1_2
import com.google.android.gms.internal.ads.y31
import com.google.android.gms.internal.ads.y3_2
import com.google.android.gms.internal.ads.y5_2
import com.google.android.gms.internal.ads.yk0
import com.google.android.gms.internal.ads.yq_2
import com.google.android.gms.internal.ads.ys0
import com.google.android.gms.internal.ads.z01
import com.google.android.gms.internal.ads.z31
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import adsclient.ClientSettings
import adslog.Logger2
import concurrent.CompletionRunnable
import concurrent.ListenableResult
import csr.SignedCsr
import csrasn1.CsrAttribute
import csrasn1.CsrInfo
import csrasn1.CsrStructure
import dbtasks.DatabaseTask
import futures.FutureUtils
import futures.ResultCallback
import completion.ResultCompleter
import inject.CachedServiceFactory
import inject.ServiceFactory
import app.dispatch4.SupabaseClient
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.Order
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import keyset.PrefixKey
import keyset.PrimaryEntry
import kotlin.enums.EnumEntries
import kotlin.reflect.KProperty
import monitoring.Annotations
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AppVersionDto
import app.repository.NetworkDependencies
import operator.SignatureFailure
import primitives.PrimitiveCollector
import primitiveset.PrimitiveBundle
import metadata.ProtoBuilder
import protoenum.EnumValue
import protoset.ProtoSet
import providers.InstanceProvider
import repository.DeviceRepository
import repository.PreferencesRepository
import scheduling.EventStorage
import scheduling.JobWorkScheduler
import scheduling.RuntimeContext
import scheduling.SchedulerSettings
import secret.KeyMaterial
import signer.SignatureStream
import signing.CertificationSigner
import state.StateHolder
import surface.SurfaceCancelledException
import text.LinkedEntry
import app.fiscal4.CheckFailed
import app.fiscal4.IdleState2
import app.fiscal4.UpdateAvailable
import util.Checks
import work.TaskRunner
import x500.DistinguishedName
import x509.AlgorithmId
import x509.PublicKeyInfo
import b3.f

/**
 * The many interfaces are all served by the same three slots, so an interface method only works on
 * an instance whose constructor stored the types that method casts to.
 */
class ServiceHolder : AppSetClient, s4_2, CertificationSigner, pt_2, jw0, x30, mw_2, am0, ResultCallback, ServiceFactory {

    /**
     * Set once by every constructor; `toString` and `n_4` branch on it, and the other methods rely
     * on the caller to match it.
     */
    @JvmField val kind: Int
    /**
     * Meaning depends on the constructor; for kind 3 it is the cue list, for kind 13 the keyset,
     * for kind 26 the signature stream.
     */
    @JvmField var primary: Any? = null
    /**
     * Meaning depends on the constructor; `readSample` also uses it to cache the chosen extractor,
     * and `scheduleRunnable` holds the Handler here.
     */
    @JvmField var secondary: Any? = null
    /**
     * Meaning depends on the constructor; `readSample` overwrites it with the current input, and
     * `scheduleRunnable` keeps the last posted runnable here.
     */
    @JvmField var tertiary: Any? = null

    // === Secondary Constructors ===

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 15 gets a preset third slot; `buildKeyTemplate` passes that slot to `k11`, so
        // it receives `fy0.N1` unless the slot is replaced.
        when (kind) {
            15 -> {
                primary = null
                secondary = null
                tertiary = fy0.N1
            }
            else -> {
                primary = null
                secondary = null
                tertiary = null
            }
        }
    }

    /**
     * Stores the three values exactly as given; the Boolean only tells this overload apart from
     * the one below. `generateNew` uses it with kind 13, so the annotations passed there, even
     * null, replace the `f01.b` default of the keyset constructor.
     */
    constructor(kind: Int, first: Any?, second: Any?, third: Any?, @Suppress("UNUSED_PARAMETER") unused: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * All three slots stay null; the owning code must fill them before any method that casts them
     * is called.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 16: only the extractor factory is kept; the extractor and input slots start null, so
     * the first `readSample` call sniffs for an extractor.
     */
    constructor(extractorsFactory: com.google.android.gms.internal.ads.n0_2) {
        kind = 16
        primary = extractorsFactory
    }

    /**
     * Argument order differs from the slot order: the first argument lands in `tertiary`, the kind
     * comes last.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Kind 26: bytes written to the SignatureStream in `primary` reach the Signature in
     * `secondary`, and `tertiary` keeps the algorithm identifier that `createCertificationRequest`
     * puts next to the signature.
     */
    constructor(signature: Signature, algorithm: AlgorithmId) {
        kind = 26
        secondary = signature
        tertiary = algorithm
        val stream = SignatureStream()
        stream.signature = signature
        primary = stream
    }

    /**
     * Kind 0: two separate single-thread executors, so the daily job in `secondary` never blocks
     * `fetchAsync`, which runs on `tertiary`.
     */
    constructor(context: Context) {
        kind = 0
        // The scheduled task is started with zero initial delay, so it first runs as soon as this
        // constructor finishes, then every 86400 seconds.
        val scheduler = Executors.newSingleThreadScheduledExecutor()
        secondary = scheduler
        tertiary = Executors.newSingleThreadExecutor()
        primary = context
        // Runs once a day.
        scheduler.scheduleAtFixedRate(TaskRunner(9, this), 0L, 86400L, TimeUnit.SECONDS)
    }

    /**
     * Kind 1: keeps the context, its package name and the value taken from the options.
     */
    constructor(context: Context, options: ClientOptions) {
        kind = 1
        primary = context
        secondary = context.packageName
        tertiary = options.value
    }

    /**
     * Kind 11: the `kg0` in `tertiary` is built from the same `fg0` stored in `secondary`, so both
     * slots share that object.
     */
    constructor(d: d60, h: h90) {
        kind = 11
        primary = d
        val fg = fg0(h)
        secondary = fg
        val e = d.e
        tertiary = kg0(fg, e)
    }

    /**
     * Kind 13: `handles[i]` must belong to the keyset's key at position i, because `getPrimitive`
     * pairs them by index. `tertiary` defaults to `f01.b`, which `getPrimitive` hands to the
     * collector as annotations.
     */
    constructor(keyset: z31, handles: List<*>) {
        kind = 13
        primary = keyset
        secondary = handles
        tertiary = f01.b
    }

    /**
     * Kind 3: `secondary` holds two times per cue, start at 2i and end at 2i+1. Example: cues
     * [0,5) and [3,8) give [0,5,3,8], and `tertiary` becomes the sorted copy [0,3,5,8], which
     * `a()` and `u()` read.
     */
    constructor(cuesWithTiming: ArrayList<*>) {
        kind = 3
        // A copy of the input is stored, so later changes to the caller's list do not alter the
        // stored cues.
        primary = Collections.unmodifiableList(ArrayList<Any?>(cuesWithTiming))
        val size = cuesWithTiming.size
        secondary = LongArray(size + size)
        for (i in 0 until cuesWithTiming.size) {
            val cueWithTiming = cuesWithTiming[i] as x5_2
            val times = secondary as LongArray
            val startTime = cueWithTiming.b
            val index = i + i
            times[index] = startTime
            times[index + 1] = cueWithTiming.c
        }
        // A separate sorted copy is needed because sorting `secondary` itself would break the
        // start/end pairing that `v()` reads.
        val times = secondary as LongArray
        val sortedTimes = Arrays.copyOf(times, times.size)
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Kind 22: the property reads a number from a message, the ProtoSet maps it to an enum value,
     * and the entries turn that value's index into a Kotlin enum constant; the list argument is
     * not stored.
     */
    constructor(
        numberProperty: kotlin.jvm.internal.PropertyReference1,
        protoSet: ProtoSet,
        entries: EnumEntries<*>,
        @Suppress("UNUSED_PARAMETER") values: ArrayList<*>
    ) {
        kind = 22
        primary = numberProperty
        secondary = protoSet
        tertiary = entries
    }

    /**
     * Kind 2: the no-argument Handler binds to the calling thread's Looper, so this must be built
     * on a thread that has one, and `scheduleRunnable` posts to that thread.
     */
    constructor(owner: androidx.lifecycle.a0_2) {
        kind = 2
        primary = androidx.lifecycle.z_2(owner, true)
        secondary = Handler()
    }

    /**
     * Kind 23: `secondary` is an empty head node; `toString` starts printing from its `next`, so
     * the head's own value is never printed. `tertiary` starts out as the same node.
     */
    constructor(className: String) {
        kind = 23
        secondary = LinkedEntry(25, false)
        tertiary = secondary
        primary = className
    }

    constructor(
        primitives: ConcurrentMap<*, *>,
        @Suppress("UNUSED_PARAMETER") primaryEntry: PrimaryEntry,
        annotations: Annotations,
        @Suppress("UNUSED_PARAMETER") primitiveClass: Class<*>
    ) {
        kind = 28
        primary = primitives
        secondary = annotations
        tertiary = annotations
        // The primitive set keeps the map and the annotations; the primary entry is not held here.
        secondary = null
        // Only this last assignment to `secondary` survives; the annotations stay in `tertiary`,
        // and the map in `primary` is what `lookupByHash` searches.
        secondary = primaryEntryHolder(primaryEntry)
    }

    // === End Secondary Constructors ===

    override fun onFailure(exception: Throwable) {
        // `secondary` must be a ResultCompleter and `tertiary` a name string for the message.
        val completer = secondary as ResultCompleter
        // Only cancellation is turned into an error; any other failure completes the result with
        // null instead of an exception.
        if (exception is CancellationException) {
            Checks.checkState(null, completer.setException(SurfaceCancelledException("${tertiary as String} cancelled.", exception)))
            return
        }
        completer.set(null)
    }

    /**
     * For kind 3 this is twice the cue count, one entry per start or end time; the cues [0,5) and
     * [3,8) give 4.
     */
    override fun a(): Int = (tertiary as LongArray).size

    /**
     * The work runs on the kind-0 single-thread executor, so overlapping fetches run one after
     * another in submission order; the caller gets the Task right away and the CompletionRunnable
     * completes it.
     */
    override fun fetchAsync(): Task<Any?> {
        val source = TaskCompletionSource<Any?>()
        (tertiary as ExecutorService).execute(CompletionRunnable(this, 10, source))
        return source.task
    }

    /**
     * `this` supplies the public key info, subject and attribute list, while `signer` must be a
     * kind-26 instance whose stream and Signature do the signing.
     */
    fun createCertificationRequest(signer: ServiceHolder): SignedCsr {
        val publicKeyInfo = primary as PublicKeyInfo
        val subject = secondary as DistinguishedName
        val attributes = tertiary as ArrayList<*>
        val requestInfo: CsrInfo
        // With no attributes an empty set is encoded; otherwise each attribute is converted with
        // `CsrAttribute.from`, in list order.
        if (attributes.isEmpty()) {
            val attributeSet = EncodableSet()
            attributeSet.cachedLength = -1
            requestInfo = CsrInfo(subject, publicKeyInfo, attributeSet)
        } else {
            val vector = EncodableList()
            for (attribute in attributes) {
                vector.add(CsrAttribute.from(attribute))
            }
            val attributeSet = EncodableSet(vector, true)
            attributeSet.cachedLength = -1
            requestInfo = CsrInfo(subject, publicKeyInfo, attributeSet)
        }
        try {
            // The encoded request info must be written and the stream closed before `signData`,
            // because the signature covers exactly the bytes that reached the Signature through
            // the stream.
            val stream: OutputStream = signer.primary as SignatureStream
            stream.write(requestInfo.encoded())
            stream.close()
            val algorithm = signer.tertiary as AlgorithmId
            val signatureBytes = signer.signData()
            val signatureBits = BitString(signatureBytes, 0)
            val request = CsrStructure()
            request.info = requestInfo
            request.algorithm = algorithm
            request.signature = signatureBits
            return SignedCsr(request)
        } catch (e: IOException) {
            throw IllegalStateException("cannot produce certification request signature")
        }
    }

    /**
     * Whatever value arrives is ignored; the outcome of the future in `primary` is carried over to
     * the completer in `secondary`.
     */
    override fun onSurface(value: Any?) {
        FutureUtils.propagate(primary as ListenableResult, secondary as ResultCompleter)
    }

    override fun d0(status: Int) {}

    /**
     * Checks run in a fixed order: both inputs present, key length equal to the parameters' key
     * size, then the ID rule for the variant. Example: parameters for 16-byte keys with 32 bytes
     * of material throw "Key size mismatch".
     */
    fun buildKey(): EaxKey {
        val parameters = primary as EaxParameters?
        if (parameters != null) {
            val keyMaterial = secondary as KeyMaterial?
            if (keyMaterial != null) {
                if (parameters.keySizeBytes != (keyMaterial.bytes as ByteSequence).data.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val variant = parameters.variant
                val noPrefix = EaxVariant.NO_PREFIX
                // NO_PREFIX requires a null ID in `tertiary`; every other variant requires a
                // non-null ID.
                if (variant !== noPrefix && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant === noPrefix && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                if (variant === noPrefix) {
                    ByteSequence.copyOf(ByteArray(0))
                } else if (variant === EaxVariant.CRUNCHY) {
                    ByteSequence.copyOf(ByteBuffer.allocate(5).put(0.toByte()).putInt((tertiary as Int).toInt()).array())
                } else {
                    // Any variant other than NO_PREFIX, CRUNCHY and TINK ends here with an
                    // IllegalStateException.
                    if (variant !== EaxVariant.TINK) {
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (primary as EaxParameters).variant)
                    }
                    ByteSequence.copyOf(ByteBuffer.allocate(5).put(1.toByte()).putInt((tertiary as Int).toInt()).array())
                }
                return EaxKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    override fun e0() {
        // The lock object is the holder's `value`, so every instance sharing that holder is
        // serialised on it.
        synchronized((tertiary as StateHolder).value as Any) {
            val holder = tertiary as StateHolder
            // `flag` makes the work happen at most once per holder: the first call sets it even
            // when `extra` is null and returns, and later calls find it set and do nothing.
            if (!holder.flag) {
                holder.flag = true
                val task = holder.extra as ce_2? ?: return
                // The task is submitted first; only then is a listener for the resulting future
                // registered on `secondary`'s `i` with the direct executor, so it runs on
                // whichever thread completes the future.
                val future = mt_2.a.a(kw0(this, 5, task))
                val listenable: nt_2 = secondary as fe_2
                val listener = kw0(6, this, future, false)
                val directExecutor = mt_2.f
                listenable.i.a(listener, directExecutor)
                return
            }
        }
    }

    /**
     * Each call asks both factories for their services and builds a new JobWorkScheduler from them
     * plus the context held by the provider in `primary`.
     */
    override fun createService(): Any {
        val context = ((primary as InstanceProvider).instance as RuntimeContext).context
        val eventStore = (secondary as CachedServiceFactory).createService()
        val config = (tertiary as CachedServiceFactory).createService()
        return JobWorkScheduler(context, eventStore as EventStorage, config as SchedulerSettings)
    }

    fun lookupByHash(hash: ByteArray): List<*> {
        // Lookup is by a PrefixKey made from the given bytes; a missing entry returns the shared
        // empty list, never null.
        val list = (primary as ConcurrentMap<*, *>)[PrefixKey(hash)] as List<*>?
        if (list != null) {
            return list
        }
        return Collections.EMPTY_LIST
    }

    /**
     * Signs the bytes fed so far through the kind-26 stream; under the JCA contract `sign()` also
     * resets the Signature, so each request needs its own write before signing.
     */
    fun signData(): ByteArray {
        return try {
            (secondary as Signature).sign()
        } catch (e: SignatureException) {
            // The checked SignatureException is wrapped in SignatureFailure, with the cause kept
            // and its message appended.
            throw SignatureFailure(e, "exception obtaining signature: " + e.message)
        }
    }

    /**
     * The property argument is not used: the field is always read through the property reference
     * stored in `primary`. The number it yields is looked up in the ProtoSet, and the matching
     * value's `index()` picks the enum constant.
     */
    fun getEnumProperty(message: ProtoBuilder, property: KProperty<*>): Enum<*> {
        val number = ((primary as kotlin.jvm.internal.PropertyReference1).get(message) as Number).toInt()
        val value = (secondary as ProtoSet).findByNumber(number) as EnumValue
        return (tertiary as EnumEntries<*>)[value.index()] as Enum<*>
    }

    fun scheduleRunnable(event: androidx.lifecycle.o_2) {
        // Any runnable still held from the previous call is run right here, on the calling thread,
        // before the new one replaces it.
        val pending = tertiary as androidx.lifecycle.c1_2?
        pending?.run()
        val runnable = androidx.lifecycle.c1_2(primary as androidx.lifecycle.z_2, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * The futures in `secondary` are combined twice into two separate aggregates: once with
     * `lg_2(6)` on the direct executor and once with the given callable on the executor taken from
     * `tertiary`. Both aggregates are returned inside the `ae_2` together with the original list.
     */
    fun submitFuture(callable: Callable<*>): ae_2 {
        val futures = secondary as List<*>
        val futureList = bt0.r(futures as Collection<*>)
        val combiner = lg_2(6)
        val directExecutor = mt_2.f
        val first = cw0(futureList, true, false)
        first.S1 = bw0(first, combiner, directExecutor)
        first.v()
        val callbacks = tertiary as gm0
        val executor = callbacks.a
        val second = cw0(futureList, true, false)
        second.S1 = bw0(second, callable, executor)
        second.v()
        val sameFutures = secondary as List<*>
        val owner = primary as em0
        return ae_2(callbacks, owner, null, first, sameFutures, second)
    }

    /**
     * The size is in bytes, while the error message reports bits; for example 24 is rejected as
     * "Invalid key size 192".
     */
    fun setKeySize(keySize: Int) {
        if (keySize != 16 && keySize != 32) {
            val message = String.format(
                "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                Integer.valueOf(keySize * 8)
            )
            throw InvalidAlgorithmParameterException(message)
        }
        // Only 16 or 32 is ever stored; `buildKeyTemplate` reads it back from `primary`.
        primary = keySize
    }

    /**
     * The database is not used here; a DatabaseTask carrying it, the name and the listener is
     * queued on the runner's `X` executor, and null is returned at once.
     */
    override fun n_5(o: Any?): Any? {
        val runner = primary as rc0
        val database = o as SQLiteDatabase
        val listener = secondary as ResultListener
        val name = tertiary as String
        val task = DatabaseTask(database, name, listener, 5)
        runner.X.execute(task)
        return null
    }

    /**
     * Returns -1 until `readSample` has created an input; afterwards it reads `Z` from the latest
     * input.
     */
    fun getPosition(): Long {
        val input = tertiary as g0_2?
        if (input != null) {
            return input.Z
        }
        return -1L
    }

    /**
     * The string result is not handled on the calling thread; it is passed to the callback's
     * executor wrapped in `kw0` with the code 21.
     */
    override fun q(result: Any?) {
        val callback = tertiary as ty_2
        val value = result as String
        val executor = callback.e
        (executor as lt_2).a(kw0(this, 21, value))
    }

    /**
     * With the `sg_2.P3` flag on, a failed load completes `result` with an error carrying the
     * code, description and URL. With the flag off, `success` is ignored and every call completes
     * `result` normally.
     */
    override fun r(description: String?, errorCode: Int, failingUrl: String?, success: Boolean) {
        val loader = primary as j70
        val webView = secondary as wv_2
        val result = tertiary as fe_2
        val state = loader.a
        if (ClientSettings.instance.flags.a(sg_2.P3) as Boolean) {
            if (success) {
                val controller = state.a
                if (controller != null && webView.w() != null) {
                    webView.w().b4(controller)
                }
                result.d()
                return
            }
            result.c(
                af0(
                    1,
                    "Native Video WebView failed to load. Error code: " + errorCode + ", Description: " + description +
                        ", Failing URL: " + failingUrl
                )
            )
            return
        }
        val controller = state.a
        if (controller != null && webView.w() != null) {
            webView.w().b4(controller)
        }
        result.d()
    }

    /**
     * Accepts 10 to 16 inclusive; 9 and 17 are rejected, and only an accepted size is stored in
     * `secondary`.
     */
    fun setTagSize(tagSizeBytes: Int) {
        if (tagSizeBytes < 10 || tagSizeBytes > 16) {
            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSizeBytes")
        }
        secondary = tagSizeBytes
    }

    /**
     * Applies the same presence, size and ID checks as `buildKey`, then picks the output prefix
     * from the variant: `p01.a` for `ay0.M1`, or one made from the ID for `L1` and `K1`.
     */
    fun buildParameters(): my0 {
        val parameters = primary as oy0?
        if (parameters != null) {
            val key = secondary as yk0?
            if (key != null) {
                if (parameters.a != (key.X as c51).a.size) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                if (parameters.a() && tertiary as Int? == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (!(primary as oy0).a() && tertiary as Int? != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                val aesGcmSivVariant = (primary as oy0).b
                val outputPrefix: c51
                if (aesGcmSivVariant === ay0.M1) {
                    outputPrefix = p01.a
                } else if (aesGcmSivVariant === ay0.L1) {
                    outputPrefix = p01.a(tertiary as Int?)
                } else {
                    if (aesGcmSivVariant !== ay0.K1) {
                        throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (primary as oy0).b.toString())
                    }
                    outputPrefix = p01.b(tertiary as Int?)
                }
                return my0(primary as oy0, secondary as yk0, outputPrefix, tertiary as Int?)
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    /**
     * The branches are chosen by `kind`, and any kind other than 13, 20 or 23 falls back to the
     * default object string.
     */
    override fun toString(): String {
        return when (kind) {
            // Builds an info message from each key's type URL, status, prefix type and ID only; no
            // key material is copied, so none of it appears in the string.
            13 -> {
                val infoBuilder = d41.x()
                val keyset = primary as z31
                val primaryKeyId = keyset.y()
                infoBuilder.d()
                d41.z(infoBuilder.X as d41, primaryKeyId)
                for (key in keyset.C() as Iterable<y31>) {
                    val keyInfoBuilder = c41.x()
                    val typeUrl = key.y().B()
                    keyInfoBuilder.d()
                    c41.A(keyInfoBuilder.X as c41, typeUrl)
                    val status = key.F()
                    keyInfoBuilder.d()
                    c41.B(keyInfoBuilder.X as c41, status)
                    val prefixType = key.A()
                    keyInfoBuilder.d()
                    c41.z(keyInfoBuilder.X as c41, prefixType)
                    val keyId = key.x()
                    keyInfoBuilder.d()
                    c41.y(keyInfoBuilder.X as c41, keyId)
                    val keyInfo = keyInfoBuilder.b() as c41
                    infoBuilder.d()
                    d41.y(infoBuilder.X as d41, keyInfo)
                }
                (infoBuilder.b() as d41).toString()
            }
            // Only non-null parts are printed; a request with just a URI gives
            // "NavDeepLinkRequest{ uri=... }".
            20 -> {
                val mimeType = tertiary as String?
                val action = secondary as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }").toString()
            }
            // Prints the name, then the values after the head node, separated by ", "; two nodes
            // "a" and "b" under name "X" give "X{a, b}".
            23 -> {
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(primary as String)
                stringBuilder.append('{')
                var node = (secondary as LinkedEntry).next as LinkedEntry?
                var separator = ""
                while (node != null) {
                    val value = node.value
                    stringBuilder.append(separator)
                    // Arrays get their contents printed: for an int array {1, 2}, `deepToString`
                    // of a one-element wrapper gives "[[1, 2]]" and the outer brackets are cut
                    // off, leaving "[1, 2]".
                    if (value != null && value.javaClass.isArray) {
                        val arrayString = Arrays.deepToString(arrayOf(value))
                        stringBuilder.append(arrayString, 1, arrayString.length - 1)
                    } else {
                        stringBuilder.append(value)
                    }
                    node = node.next as LinkedEntry?
                    separator = ", "
                }
                stringBuilder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Reads the sorted event times; `index` must be within [0, size), otherwise `false` is passed
     * to the checks below before the read.
     */
    override fun u(index: Int): Long {
        val timestamps = tertiary as LongArray
        oo0.W(index >= 0)
        oo0.W(index < timestamps.size)
        return timestamps[index]
    }

    /**
     * A cue is active when start <= timeUs < end, so a cue spanning [0,5) is returned at 4 but not
     * at 5. Marked cues are collected apart, sorted with `y5_2(1)`, and added last.
     */
    override fun v(timeUs: Long): ArrayList<Any?> {
        val cuesWithTiming = primary as List<*>
        val result = ArrayList<Any?>()
        val imageCues = ArrayList<x5_2>()
        for (i in cuesWithTiming.indices) {
            val times = secondary as LongArray
            val index = i + i
            if (times[index] <= timeUs && timeUs < times[index + 1]) {
                val cueWithTiming = cuesWithTiming[i] as x5_2
                val cue = cueWithTiming.a
                // Cues without a line position are placed after the others, ordered by the comparator.
                if (cue.e == -3.4028235E38f) {
                    imageCues.add(cueWithTiming)
                } else {
                    result.add(cue)
                }
            }
        }
        Collections.sort(imageCues, y5_2(1))
        for (i in imageCues.indices) {
            val cue = imageCues[i].a
            // Each sorted marked cue is rebuilt with `-1 - i` in the fifth argument, so the first
            // gets -1, the second -2, and so on.
            result.add(
                a10_2(
                    cue.a, cue.b, cue.c, cue.d, -1 - i, 1, cue.g, cue.h, cue.i, cue.l, cue.m, cue.j, cue.k, cue.n, cue.o
                )
            )
        }
        return result
    }

    /**
     * Both setters must have been called first; for example `setKeySize(32)` then `setTagSize(16)`
     * yields `k11(32, 16, tertiary)`.
     */
    fun buildKeyTemplate(): k11 {
        val keySize = primary as Int? ?: throw GeneralSecurityException("key size not set")
        if (secondary as Int? == null) {
            throw GeneralSecurityException("tag size not set")
        }
        return k11(keySize, secondary as Int?, tertiary as fy0?)
    }

    /**
     * The error is not handled on the calling thread; it is passed to the callback's executor
     * wrapped in `kw0` with the code 20.
     */
    override fun x(error: Throwable) {
        val executor = (tertiary as ty_2).e
        (executor as lt_2).a(kw0(this, 20, error))
    }

    /**
     * First validates the kind-13 keyset: every key with status 3 is counted, and needs key data,
     * a known prefix and a unique primary ID. It then wraps one primitive per such key into a
     * bundle and hands that bundle to the registered wrapper.
     */
    fun getPrimitive(): Any? {
        var primitiveClass: Class<*>? = null
        try {
            primitiveClass = m01.b.a()
        } catch (ignored: GeneralSecurityException) {
        }
        // A GeneralSecurityException from the lookup is swallowed, so a missing class and a failed
        // lookup both end in the same "No wrapper found" error.
        if (primitiveClass == null) {
            throw GeneralSecurityException("No wrapper found for " + bx0::class.java.name)
        }
        val handles = secondary as List<*>
        val keyset = primary as z31
        val primaryKeyId = keyset.y()
        var enabledKeys = 0
        var hasPrimaryKey = false
        var allPublicKeys = true
        for (key in keyset.C() as Iterable<y31>) {
            if (key.F() == 3) {
                if (!key.E()) {
                    throw GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.x())))
                }
                if (key.A() == m41.UNKNOWN_PREFIX) {
                    throw GeneralSecurityException(String.format("key %d has unknown prefix", Integer.valueOf(key.x())))
                }
                if (key.F() == 2) {
                    throw GeneralSecurityException(String.format("key %d has unknown status", Integer.valueOf(key.x())))
                }
                if (key.x() == primaryKeyId) {
                    if (hasPrimaryKey) {
                        throw GeneralSecurityException("keyset contains multiple primary keys")
                    }
                    hasPrimaryKey = true
                }
                allPublicKeys = allPublicKeys and (key.y().y() == 4)
                enabledKeys++
            }
        }
        // A keyset whose keys all have a status other than 3 is rejected here, even when it has
        // entries.
        if (enabledKeys == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        // A missing primary is allowed only when every counted key has `y().y()` equal to 4.
        if (!hasPrimaryKey && !allPublicKeys) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }

        val collector = PrimitiveCollector(primitiveClass)
        val annotations = tertiary as f01?
        if (collector.entries as HashMap<*, *>? == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        collector.annotations = annotations
        // The bound is the handle count, and `keyset.A(index)` is paired with `handles[index]`, so
        // the two lists must line up position by position.
        for (index in 0 until handles.size) {
            val key = keyset.A(index)
            if (key.F() == 3) {
                val handle = handles[index] as ix0?
                    ?: throw GeneralSecurityException(
                        "Key parsing of key with index " + index + " and type_url " + key.y().B() +
                            " failed, unable to get primitive"
                    )
                val keyObject = handle.a
                val primitive: Any?
                try {
                    primitive = m01.b.b(keyObject, primitiveClass)
                } catch (e: GeneralSecurityException) {
                    throw GeneralSecurityException(
                        "Unable to get primitive " + primitiveClass.toString() + " for key of type " + key.y().B() +
                            ", see https://developers.google.com/tink/faq/registration_errors",
                        e
                    )
                }
                // Only the key whose ID equals the keyset's primary ID is added with `true`.
                if (key.x() == keyset.y()) {
                    collector.add(primitive, key, true)
                } else {
                    collector.add(primitive, key, false)
                }
            }
        }
        val entries = collector.entries as HashMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val primitiveType = collector.primitiveClass as Class<*>
        val primitiveSet = PrimitiveBundle(entries, collector.primaryEntry as y01?, collector.annotations as f01?, primitiveType)
        // Clearing `entries` makes any later `setAnnotations` or second build on this collector
        // throw.
        collector.entries = null
        val wrappers = (m01.b.a.get() as x01).b
        if (!wrappers.containsKey(bx0::class.java)) {
            throw GeneralSecurityException("No wrapper found for " + bx0::class.java.toString())
        }
        val wrapper = wrappers[bx0::class.java] as z01
        // The wrapper's input type must equal the collector's primitive class, otherwise the
        // bundle is refused.
        if (primitiveType != wrapper.a() || wrapper.a() != primitiveType) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.b(primitiveSet)
    }

    /**
     * Each call replaces `tertiary` with a new input at `position`, but an extractor is chosen
     * only once. When one is already cached, the method returns right after that, so `l(output)`
     * runs only on the call that picks it.
     */
    fun readSample(input: nv0, uri: Uri, responseHeaders: Map<*, *>, position: Long, length: Long, output: mg1) {
        val extractorInput = g0_2(input, position, length)
        tertiary = extractorInput
        if (secondary as k0_2? != null) {
            return
        }
        val extractors = (primary as com.google.android.gms.internal.ads.n0_2).b(uri, responseHeaders)
        val count = extractors.size
        kq0.p(count, "expectedSize")
        val sniffFailures = ys0(count)
        // A single extractor is taken without sniffing; with zero, the loop does nothing and the
        // no-extractor error is thrown.
        if (count != 1) {
            for (extractor in extractors) {
                try {
                    // Extractors are tried in list order and the first whose `k` accepts the input
                    // wins; each rejection's `j()` result is recorded for the error.
                    if (extractor.k(extractorInput)) {
                        secondary = extractor
                        break
                    }
                    sniffFailures.c(extractor.j())
                } catch (e: EOFException) {
                    // Not enough data for this extractor; the next one is tried.
                } finally {
                    // After every attempt, either an extractor was chosen or the input must be
                    // back at `position`; `I1` is then reset to 0 before the next extractor reads.
                    oo0.e0(secondary as k0_2? != null || extractorInput.Z == position)
                    extractorInput.I1 = 0
                }
            }
            if (secondary as k0_2? == null) {
                // The message lists the available extractors, mapped through `b_2(21)` and joined
                // with ", ".
                val names = np0.B(bt0.s(extractors), com.google.android.gms.internal.ads.b_2(21)).iterator()
                val builder = StringBuilder()
                kq0.J(builder, names, ", ")
                val message = "None of the available extractors (" + builder.toString() + ") could read the stream."
                val failures = sniffFailures.f()
                val error = y1_2(message, null, false, 1)
                bt0.r(failures)
                throw error
            }
        } else {
            secondary = extractors[0]
        }
        (secondary as k0_2).l(output)
    }

    override fun n_4(o: Any?) {
        when (kind) {
            // Kind 5: swaps in the engine from `primary` under the lock `d`, resets `c` to 0, and
            // calls `E()` on a different previous engine; when `qh_2.d` is on and a listener
            // exists, it is told the result from `secondary`.
            5 -> {
                Logger2.verbose("loadNewJavascriptEngine (success): Trying to acquire lock")
                synchronized((tertiary as im_2).d) {
                    Logger2.verbose("loadNewJavascriptEngine (success): Lock acquired")
                    val engineHolder = tertiary as im_2
                    engineHolder.c = 0
                    val previous = engineHolder.h as hm_2?
                    if (previous != null && primary as hm_2 !== previous) {
                        Logger2.verbose("New JS engine is loaded, marking previous one as destroyable.")
                        ((tertiary as im_2).h as hm_2).E()
                    }
                    (tertiary as im_2).h = primary as hm_2
                    if (qh_2.d.p() as Boolean) {
                        val listener = (tertiary as im_2).g as om0?
                        if (listener != null) {
                            val reporter = secondary as km0
                            reporter.t(true)
                            listener.b(reporter.p())
                        }
                    }
                }
                Logger2.verbose("loadNewJavascriptEngine (success): Lock released")
            }
            else -> (o as e20).l(primary as yq_2, secondary as String, tertiary as String)
        }
    }

    companion object {
        /**
         * Static slot with no initialisation in this class; it stays null until some caller
         * assigns it.
         */
        @JvmField
        var instance: ServiceHolder? = null

        @JvmStatic
        fun getAppSetPreferences(context: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read these preferences.
            return context.getSharedPreferences("app_set_id_storage", 0)
        }

        @JvmStatic
        @Throws(AppSetIdException::class)
        fun updateLastUsedTime(context: Context) {
            val preferences = getAppSetPreferences(context)
            val currentTimeMillis = System.currentTimeMillis()
            // `commit` writes synchronously and returns false on failure, which is turned into a
            // logged AppSetIdException rather than ignored.
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                val packageName = context.packageName.toString()
                Log.e("AppSet", "Failed to store app set ID last used time for App $packageName")
                throw AppSetIdException("Failed to store the app set ID last used time.")
            }
        }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun generateNew(parameters: lx0): ServiceHolder {
            // Builds a one-entry keyset: the entry for `parameters` gets a random ID, is marked
            // primary, and the result is returned as a kind-13 holder whose handles line up with
            // the keyset's keys.
            val builder = StateHolder(7)
            @Suppress("UNCHECKED_CAST")
            val entries = builder.value as ArrayList<hx0>
            val entry = hx0(parameters)
            val randomId = y3_2.M1
            entry.c = randomId
            entry.a = true
            for (other in entries) {
                other.a = false
            }
            entries.add(entry)
            // The builder's `flag` allows exactly one build; the entry is added before the check,
            // and the flag is set just after it.
            if (builder.flag) {
                throw GeneralSecurityException("KeysetHandle.Builder#build must only be called once")
            }
            builder.flag = true
            val keysetBuilder = z31.z()
            val handles = ArrayList<ix0>(entries.size)
            // Entries with a random ID may only be followed by other random-ID entries; a fixed-ID
            // entry after a random one is rejected.
            for (i in 0 until entries.size - 1) {
                if (entries[i].c == randomId && entries[i + 1].c != randomId) {
                    throw GeneralSecurityException("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.")
                }
            }
            val usedIds = HashSet<Int>()
            var primaryId: Int? = null
            for (current in entries) {
                val entryParameters = current.b
                val idStrategy = current.c
                    ?: throw GeneralSecurityException("No ID was set (with withFixedId or withRandomId)")
                var id: Int
                if (idStrategy == randomId) {
                    id = 0
                    // Draws four secure random bytes as a big-endian int, so 00 00 01 02 gives
                    // 258; 0 and already used IDs are redrawn, and negative IDs are allowed.
                    while (id == 0 || usedIds.contains(id)) {
                        val random = SecureRandom()
                        val bytes = ByteArray(4)
                        id = 0
                        while (id == 0) {
                            random.nextBytes(bytes)
                            id = ((bytes[0].toInt() and 0xff) shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or
                                ((bytes[2].toInt() and 0xff) shl 8) or (bytes[3].toInt() and 0xff)
                        }
                    }
                } else {
                    id = 0
                }
                // A duplicate ID fails here even when it came from the non-random branch.
                if (usedIds.contains(id)) {
                    throw GeneralSecurityException("Id $id is used twice in the keyset")
                }
                usedIds.add(id)
                // The ID is passed as a requirement only when the parameters report `a()` as true;
                // otherwise the key is created with a null requirement.
                val idRequirement: Int? = if (entryParameters.a()) id else null
                val key = h01.b.a(entryParameters, idRequirement)
                val status = gx0.Y
                val handle = ix0(key)
                val serialized = n01.b.c(key) as a11
                val serializedId = serialized.I1 as Int?
                if (serializedId != null && serializedId != id) {
                    throw GeneralSecurityException("Wrong ID set for key with ID requirement")
                }
                val statusValue: Int
                // The status is always `gx0.Y` here, so the stored value is 3, the same number
                // `getPrimitive` requires from `F()` when it counts keys.
                if (gx0.Y == status) {
                    statusValue = 3
                } else if (gx0.Z == status) {
                    statusValue = 4
                } else {
                    if (gx0.a1 != status) {
                        throw IllegalStateException("Unknown key status")
                    }
                    statusValue = 5
                }
                val keyBuilder = y31.z()
                val keyDataBuilder = s31.x()
                val typeUrl = serialized.X as String
                keyDataBuilder.d()
                s31.D(keyDataBuilder.X as s31, typeUrl)
                val value = serialized.Z as m51
                keyDataBuilder.d()
                s31.E(keyDataBuilder.X as s31, value)
                val materialType = serialized.i_3
                keyDataBuilder.d()
                s31.C(keyDataBuilder.X as s31, materialType)
                keyBuilder.d()
                y31.B(keyBuilder.X as y31, keyDataBuilder.b() as s31)
                keyBuilder.d()
                y31.G(keyBuilder.X as y31, statusValue)
                keyBuilder.d()
                y31.C(keyBuilder.X as y31, id)
                val prefixType = serialized.a1 as m41
                keyBuilder.d()
                y31.D(keyBuilder.X as y31, prefixType)
                val protoKey = keyBuilder.b() as y31
                keysetBuilder.d()
                z31.D(keysetBuilder.X as z31, protoKey)
                // Only an entry whose `a` is set becomes primary, and a second one throws "Two
                // primaries were set".
                if (current.a) {
                    if (primaryId != null) {
                        throw GeneralSecurityException("Two primaries were set")
                    }
                    primaryId = id
                }
                handles.add(handle)
            }
            if (primaryId == null) {
                throw GeneralSecurityException("No primary was set")
            }
            val primaryKeyId: Int = primaryId
            keysetBuilder.d()
            z31.E(keysetBuilder.X as z31, primaryKeyId)
            val keyset = keysetBuilder.b() as z31
            // `x()` must be positive, otherwise the keyset is rejected as empty.
            if (keyset.x() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            // The builder's `extra` becomes the annotations and may be null, replacing the `f01.b`
            // default used by the kind-13 constructor.
            val annotations = builder.extra as f01?
            return ServiceHolder(13, keyset, handles, annotations, false)
        }
    }
}
