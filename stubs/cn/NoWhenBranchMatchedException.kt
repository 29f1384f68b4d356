package cn

/**
 * Stands for kotlin.NoWhenBranchMatchedException (cn.NoWhenBranchMatchedException in the obfuscated tree), thrown where a
 * when over a closed set of cases meets a value outside it.
 */
class NoWhenBranchMatchedException : kotlin.NoWhenBranchMatchedException()
