package yl

/*
 * Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
 * (yl.k in the obfuscated tree), with its R8-named member q_4 = containingDeclaration.
 */

typealias k = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

/** DeclarationDescriptor.getContainingDeclaration(). */
fun k.q_4(): k? = containingDeclaration
