package dp

/** Stands for kotlinx.serialization.descriptors.SerialDescriptor (dp.g_2 in the obfuscated tree). */
typealias g_2 = kotlinx.serialization.descriptors.SerialDescriptor
