/*
 * Collects unrelated callbacks behind one class. Only get() uses the kind field, to pick one of
 * seven typed values; the menu, failure, registrar, module selection and factory methods ignore
 * kind. processRegistrar copies a registrar's component list, and selectModule compares local and
 * remote module versions. The companion holds stateless helpers for view model creation, a
 * main-thread check, CharSequence conversion, launching an ad overlay either through AdLauncher or
 * an explicit AdActivity intent, and CameraX feature group resolution. That resolution checks use
 * cases and required features before handing the preferred ones to FeatureGroupResolver.
 */
package app.bridge

import adlauncher.AdLauncher
import adutil.AdUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import androidx.lifecycle.f1_2
import androidx.lifecycle.h1_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.k
import oblanex.AssetPackService
import caminfo.CameraInfoHandle
import camlog.CameraLog
import coll.EmptyValues
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.internal.ads.rd0
import com.google.android.gms.internal.measurement.a9_2
import com.google.android.gms.internal.measurement.c9_2
import com.google.android.gms.internal.measurement.g9_2
import com.google.android.gms.internal.measurement.i9_2
import com.google.android.gms.internal.measurement.t6_2
import com.google.android.gms.internal.measurement.v6_2
import com.google.firebase.components.ComponentRegistrar
import components.ComponentSpec
import components.InstanceFactory
import components.RegistrarProcessor
import coroutinekeys.ContextKey
import extras.EmptyExtras
import extras.Extras
import featurebase.GroupableFeature
import featuregroup.ResolvedFeatureGroup
import featuregroup.UseCaseType
import featureresolve.FeatureGroupResolver
import featureresult.MissingUseCase
import featureresult.Resolved
import featureresult.Unsupported
import featureresult.UnsupportedUseCase
import features.DynamicRangeRequirement
import features.FrameRateRequirement
import features.OutputFormatRequirement
import features.StabilizationRequirement
import menu.MenuCallback
import menu.MenuModel
import modules.ModuleSelection
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import quirks.QuirkSet
import registry.Registry
import services.ServiceDependency
import services.ServiceInstance
import supply.ValueSupplier
import tasks.FailureListener
import tracing.NamedFactoryWrapper
import usecasechecks.UseCaseChecks
import usecases.PreviewUseCase
import usecases.StillCaptureUseCase
import usecases.UseCase
import usecasetypes.UseCaseTypes
import viewmodel.DefaultFactory
import androidx.lifecycle.f
import androidx.lifecycle.c
import androidx.lifecycle.d

/**
 * Library code that R8 merged into CompositeHandler: measurement flag suppliers (kinds 23 to 28
 * and the rest), the Firebase registrar processor, the dynamite module version policy, a menu
 * callback, the asset-pack sync failure log, the component factory, and the static helpers for
 * view model creation, ad overlays and CameraX feature groups. No job of the program builds these
 * kinds; it stays out of the build. The members are the ones CompositeHandler held.
 */
class LibraryHandlers(@JvmField val kind: Int) : ModuleVersionPolicy, RegistrarProcessor, ValueSupplier,
    InstanceFactory, MenuCallback, ContextKey, FailureListener {
    /**
     * Fixes kind at 1. Kind 1 has no numbered branch in get(), so get() on such an instance takes
     * the else branch.
     */
    constructor(quirkSet: QuirkSet) : this(1) {
        quirkSet.contains(UseTorchAsFlashQuirk::class.java)
    }

    /**
     * Always returns false and keeps no state; onCloseMenu below is likewise empty.
     */
    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return false
    }

    /**
     * The exception fills the %s slot through its toString(), so the line ends with the
     * exception's class name and message.
     */
    override fun onFailure(e: Exception) {
        AssetPackService.log.error(String.format("Could not sync active asset packs. %s", e))
    }

    /**
     * Each branch first calls get() on a static X field and discards the result, then reads a
     * value with a() and casts it; a value of another runtime type throws ClassCastException. Kind
     * 25 and the else branch narrow a Long with toInt(), which keeps only the low 32 bits, so
     * 4294967297L becomes 1. Kind 27 may return null.
     */
    override fun get(): Any? {
        // kind selects which measurement flag this instance supplies
        return when (kind) {
            23 -> {
                a9_2.X.get()
                c9_2.i.a() as Boolean
            }
            24 -> {
                g9_2.X.get()
                i9_2.b.a() as Boolean
            }
            25 -> {
                t6_2.X.get()
                (v6_2.U.a() as Long).toInt()
            }
            26 -> {
                a9_2.X.get()
                c9_2.f.a() as Boolean
            }
            27 -> {
                t6_2.X.get()
                v6_2.c0.a() as String?
            }
            28 -> {
                t6_2.X.get()
                v6_2.h.a() as Long
            }
            else -> {
                t6_2.X.get()
                (v6_2.a0.a() as Long).toInt()
            }
        }
    }

    override fun onCloseMenu(menu: MenuModel, closingAll: Boolean) {}

    @Suppress("UNCHECKED_CAST")
    override fun processRegistrar(registrar: ComponentRegistrar): List<ComponentSpec> {
        val processed = ArrayList<ComponentSpec>()
        for (component in registrar.components as List<ComponentSpec>) {
            var current = component
            val name = current.name
            // Named components get their factory wrapped
            if (name != null) {
                val factory = NamedFactoryWrapper(name, 7, current)
                current = ComponentSpec(
                    name,
                    current.providedTypes,
                    current.dependencies,
                    current.instantiation,
                    current.type,
                    factory,
                    current.publishedEvents,
                )
            }
            processed.add(current)
        }
        return processed
    }

    /**
     * selection ends as 0 when both versions are 0, as -1 when the local version is at least the
     * remote one, and as 1 otherwise. For example local 3 and remote 5 give 1, local 5 and remote
     * 5 give -1, and local 0 and remote 0 give 0. The local version is read before the remote one,
     * which is requested with true as its third argument.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val result = ModuleSelection()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        var choice = 1
        val remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        result.remoteVersion = remoteVersion
        val localVersion = result.localVersion
        // Neither version is available: nothing to select
        if (localVersion == 0 && remoteVersion == 0) {
            choice = 0
        } else if (localVersion >= remoteVersion) {
            choice = -1
        }
        result.selection = choice
        return result
    }

    override fun create(container: Registry): Any {
        ServiceInstance.DEFAULT
        container.lookup(ServiceDependency::class.java)
        return ServiceInstance(0, 0.toByte())
    }

    companion object {

        @JvmStatic
        fun createViewModel(owner: j1_2, factory: f1_2?, defaultsMask: Int): h1_2 {
            var resolvedFactory = factory
            // The second bit asks for the owner's default factory in place of the given one
            if ((defaultsMask and 2) != 0) {
                resolvedFactory = if (owner is k) owner.c() else DefaultFactory.instance
            }
            val extras: Extras = if (owner is k) owner.d() else EmptyExtras.instance
            return h1_2(owner.f(), resolvedFactory!!, extras)
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a Looper gets null from myLooper(), which never equals the main
            // looper, so it reports false.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun toCharSequence(message: Any?): CharSequence {
            // A null message throws NullPointerException. A CharSequence such as a String is
            // returned as the same object, and any other value as its toString().
            val c = message ?: throw NullPointerException()
            return if (c is CharSequence) c else c.toString()
        }

        @JvmStatic
        fun launchAdOverlay(context: Context, overlayInfo: AdOverlayInfoParcel, shouldCallOnOverlayOpened: Boolean) {
            if (overlayInfo.N1 == 4 && overlayInfo.Y == null) {
                overlayInfo.X?.onAdClicked()
                overlayInfo.X1?.A()
                val activity: Activity? = overlayInfo.Z.g()
                val launchInfo = overlayInfo.i
                val launchContext =
                    if (launchInfo != null && launchInfo.preferActivityContext && activity != null) activity else context
                AdLauncher.launch(launchContext, launchInfo, overlayInfo.L1, launchInfo?.launchIntent)
                return
            }
            val intent = Intent()
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity")
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", overlayInfo.P1.Z)
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened)
            val bundle = Bundle(1)
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", overlayInfo)
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle)
            if (context !is Activity) {
                intent.addFlags(268435456)
            }
            AdUtils.startActivity(context, intent)
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun resolveFeatureGroup(sessionConfig: rd0, cameraInfo: CameraInfoHandle): ResolvedFeatureGroup? {
            val resolver = FeatureGroupResolver(cameraInfo)
            val preferred = sessionConfig.a1 as List<GroupableFeature>
            CameraLog.debug(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, lensFacing = ${cameraInfo.lensFacing()}",
            )
            val required = sessionConfig.Z as Set<GroupableFeature>
            // With no required and no preferred features, null is returned before any use case is
            // inspected.
            if (required.isEmpty() && preferred.isEmpty()) {
                return null
            }
            val useCases = sessionConfig.I1 as List<UseCase>
            if (required.isEmpty() && preferred.isEmpty()) {
                throw IllegalArgumentException("Must have at least one required or preferred feature")
            }
            // Both flags are computed once over all use cases and reused by the required and
            // preferred checks below.
            val hasStillCapture = useCases.any { it is StillCaptureUseCase }
            val hasPreviewOrVideo = useCases.any { it is PreviewUseCase || UseCaseChecks.isVideoCapture(it) }

            var result: Any? = null
            // Every use case must map to a known type before features are checked
            for (useCase in useCases) {
                if (UseCaseTypes.typeOf(useCase) == UseCaseType.UNDEFINED) {
                    result = UnsupportedUseCase(useCase)
                    break
                }
            }
            // Required features need the use cases they apply to
            if (result == null) {
                for (feature in required) {
                    // An output format requirement needs a StillCaptureUseCase. Dynamic range,
                    // frame rate and stabilization requirements need a preview or video capture
                    // use case. For example, a required FrameRateRequirement with only a still
                    // capture use case yields MissingUseCase naming PREVIEW or VIDEO_CAPTURE, and
                    // the method throws with that name and the feature.
                    if (feature is OutputFormatRequirement) {
                        if (!hasStillCapture) {
                            result = MissingUseCase(UseCaseType.IMAGE_CAPTURE.toString(), feature)
                            break
                        }
                    } else if ((feature is DynamicRangeRequirement || feature is FrameRateRequirement ||
                            feature is StabilizationRequirement) && !hasPreviewOrVideo
                    ) {
                        result = MissingUseCase("${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE}", feature)
                        break
                    }
                }
            }
            if (result == null) {
                // Without a still capture use case, preferred output format features are dropped
                // silently rather than reported; all other preferred features pass the filter.
                val applicable = preferred.filter { it !is OutputFormatRequirement || hasStillCapture }
                result = resolver.resolve(sessionConfig, applicable, 0, EmptyValues.instance)
            }
            when (result) {
                is Resolved -> {
                    val group = result.group
                    CameraLog.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = $group")
                    return group
                }
                is Unsupported -> throw IllegalArgumentException("Feature group is not supported")
                is UnsupportedUseCase -> throw IllegalArgumentException("${result.useCase} is not supported")
                is MissingUseCase ->
                    throw IllegalArgumentException("${result.useCaseName} must be added for ${result.feature}")
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
