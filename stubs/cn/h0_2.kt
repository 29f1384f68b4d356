package cn

/**
 * Stands for kotlin.NoWhenBranchMatchedException (cn.h0_2 in the obfuscated tree), thrown where a
 * when over a closed set of cases meets a value outside it.
 */
class h0_2 : kotlin.NoWhenBranchMatchedException()
