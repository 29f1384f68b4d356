package yl

/** Stands for kotlin-reflect's kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor (yl.m_2 in the obfuscated tree), as the tree uses it (untyped). */
typealias m_2 = kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor<Any?, Any?>
