package ke

/** Stands for com.google.common.collect.ImmutableMap (Guava; ke.m_2 in the obfuscated tree), the map that a10.b_2 builds. */
typealias m_2 = com.google.common.collect.ImmutableMap<String, *>
