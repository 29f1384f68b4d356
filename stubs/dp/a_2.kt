package dp

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

/*
 * Stands for kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder (dp.a_2 in the
 * obfuscated tree), with its R8-named member a = element(name, descriptor).
 */

typealias a_2 = ClassSerialDescriptorBuilder

/** ClassSerialDescriptorBuilder.element(name, descriptor), required and without annotations. */
fun ClassSerialDescriptorBuilder.a(elementName: String, descriptor: SerialDescriptor) = element(elementName, descriptor)
