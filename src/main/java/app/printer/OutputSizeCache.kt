package app.printer

import android.graphics.ImageFormat
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.util.Size
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import app.camera.CameraLogger
import app.devicequirks.DeviceQuirkSet
import app.camera.TaggedHolder
import app.receipt.mapping.ExportContinuation
import com.google.android.gms.internal.measurement.i4_2
import java.util.Collections

/**
 * Moved out of ReceiptPrinter unchanged: kind 14: the output sizes of a camera stream
 * configuration, with device quirks applied. This is library code that R8 merged into
 * ReceiptPrinter; nothing in the program builds this kind, so the class stays out of the build.
 */
class OutputSizeCache {
    val kind: Int
    var state: Any? = null
    var owner: Any? = null
    var extra: Any? = null

    constructor(map: StreamConfigurationMap, corrector: i4_2) {
        this.kind = 14
        this.state = HashMap<Int, Array<Size>?>()
        this.owner = TaggedHolder(16, map)
        this.extra = corrector
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        val cache = this.state as HashMap<Int, Array<Size>?>
        // The cache holds one array per format. A copy is returned each time, so callers cannot
        // change the cached sizes.
        if (cache.containsKey(format)) {
            val cachedSizes = cache[format]
            if (cachedSizes == null) {
                return null
            }
            return cachedSizes.clone()
        }

        // Get the original output sizes from the configuration map
        val streamConfigMap = (this.owner as TaggedHolder).owner as StreamConfigurationMap
        var outputSizes: Array<Size>? = null
        try {
            outputSizes = streamConfigMap.getOutputSizes(format)
        } catch (t: Throwable) {
            CameraLogger.warnWithCause("StreamConfigurationMapCompat", "Failed to get output sizes for $format", t)
        }

        // Log and return the result as is if no output sizes are retrieved.
        if (outputSizes == null || outputSizes.isEmpty()) {
            CameraLogger.warn(
                "StreamConfigurationMapCompat",
                "Retrieved output sizes array is null or empty for format $format"
            )
            // Null or empty results are returned without caching, so the map is queried again on
            // the next call.
            return outputSizes
        }

        val supportedSizes = outputSizes.toMutableList()

        // Add the extra sizes some devices support
        val extraSize = this.extra as i4_2
        val extraSupportedOutputSizeQuirk = extraSize.X as ExtraSupportedOutputSizeQuirk?
        if (extraSupportedOutputSizeQuirk != null) {
            var sizeToAdd: Array<Size> = emptyArray()
            if (format == ImageFormat.PRIVATE
                && "motorola".equals(Build.BRAND, ignoreCase = true)
                && "moto e5 play".equals(
                    Build.MODEL,
                    ignoreCase = true
                )
            ) {
                // Extra sizes are added only when the quirk is present, the format is PRIVATE, and
                // the brand and model match exactly (ignoring case).
                sizeToAdd = arrayOf(Size(1440, 1080), Size(960, 720))
            }
            if (sizeToAdd.isNotEmpty()) {
                supportedSizes += sizeToAdd
            }
        }

        val extraExcludedSupportedSizesQuirk =
            extraSize.Y as ExportContinuation

        // Apply sizes exclusion quirk
        val excludedSizes: List<Size> =
            if (DeviceQuirkSet.current.get(ExcludedSupportedSizesQuirk::class.java) == null
            ) ArrayList<Size>() else excludedSizes(
                format,
                extraExcludedSupportedSizesQuirk.cameraId, Build.BRAND
            )
        // `removeAll` drops every size equal to an excluded one, including duplicates.
        if (excludedSizes.isNotEmpty()) {
            supportedSizes.removeAll(excludedSizes)
        }

        // Log a message if the resulting array is empty - from either processing step above.
        if (supportedSizes.isEmpty()) {
            CameraLogger.warn(
                "OutputSizesCorrector",
                "Sizes array becomes empty after excluding problematic output sizes."
            )
        }

        // The result is cached even when exclusion left it empty, and a copy is returned.
        val result = supportedSizes.toTypedArray()
        cache[format] = result
        return result.clone()
    }

    private fun excludedSizes(
        format: Int,
        s: String,
        brand: String
    ): List<Size> {
        val sizeList = mutableListOf<Size>()

        if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
            // Camera ids are compared as strings: "0" and "1".
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(4160, 3120))
                sizeList.add(Size(4000, 3000))
            }
        } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(4160, 3120))
                sizeList.add(Size(4000, 3000))
            }
        } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(720, 720))
                sizeList.add(Size(400, 400))
            }
        } else if (ExcludedSupportedSizesQuirk.e()) {
            if (s == "0") {
                if (format == ImageFormat.PRIVATE) {
                    sizeList.add(Size(4128, 3096))
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                } else if (format == ImageFormat.YUV_420_888) {
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
            } else if (s == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3264, 1836))
                sizeList.add(Size(2448, 2448))
                sizeList.add(Size(1920, 1920))
                sizeList.add(Size(2048, 1536))
                sizeList.add(Size(2048, 1152))
                sizeList.add(Size(1920, 1080))
            }
        } else if (ExcludedSupportedSizesQuirk.d()) {
            if (s == "0") {
                if (format == ImageFormat.PRIVATE) {
                    sizeList.add(Size(4128, 3096))
                    sizeList.add(Size(4128, 2322))
                    sizeList.add(Size(3088, 3088))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                } else if (format == ImageFormat.YUV_420_888) {
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
            } else if (s == "1" && (format == ImageFormat.PRIVATE || format == ImageFormat.YUV_420_888)) {
                sizeList.add(Size(2576, 1932))
                sizeList.add(Size(2560, 1440))
                sizeList.add(Size(1920, 1920))
                sizeList.add(Size(2048, 1536))
                sizeList.add(Size(2048, 1152))
                sizeList.add(Size(1920, 1080))
            }
        } else if ("REDMI".equals(brand, ignoreCase = true) && "joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
            if (s == "0" && format == ImageFormat.JPEG) {
                sizeList.add(Size(9280, 6944))
            }
        } else if (ExcludedSupportedSizesQuirk.c()) {
            if (format == ImageFormat.YUV_420_888) {
                sizeList.add(Size(3840, 2160))
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3200, 2400))
                sizeList.add(Size(2688, 1512))
                sizeList.add(Size(2592, 1944))
                sizeList.add(Size(2592, 1940))
                sizeList.add(Size(1920, 1440))
            }
        } else if (ExcludedSupportedSizesQuirk.b()) {
            if (format == ImageFormat.YUV_420_888) {
                sizeList.add(Size(4032, 3024))
                sizeList.add(Size(4000, 3000))
                sizeList.add(Size(3264, 2448))
                sizeList.add(Size(3200, 2400))
                sizeList.add(Size(3024, 3024))
                sizeList.add(Size(2976, 2976))
                sizeList.add(Size(2448, 2448))
            }
        } else {
            CameraLogger.warn(
                "ExcludedSupportedSizesQuirk",
                "Cannot retrieve list of supported sizes to exclude on this device."
            )
            // Devices matching no branch get no exclusions after the warning.
            return Collections.emptyList()
        }

        return sizeList
    }
}
