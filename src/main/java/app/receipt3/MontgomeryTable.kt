package app.receipt3

import com.google.android.gms.internal.measurement.v6_2

/**
 * Moved out of ReceiptPrinter unchanged: the Int constructor, which builds a table of Montgomery
 * reduction values, with montgomeryPower. This is library code that R8 merged into ReceiptPrinter;
 * nothing in the program builds or calls it here, so the class stays out of the build.
 */
class MontgomeryTable {
    @JvmField
    val variant: Int

    constructor(modulus: Int) {
        // 15 matches no case in get(), so instances from this constructor always read v6_2.y.
        variant = 15
        // Builds a table of Montgomery reduction values; the table is not kept.
        val powers = HashMap<Int, Int>()
        // For modulus 101 the exponent is 99 (0b1100011), giving bitCount 7.
        val exponent = modulus - 2
        val bitCount = 32 - Integer.numberOfLeadingZeros(exponent)
        val negModulus = -modulus
        // Newton steps for the inverse of negModulus modulo 2^32, relying on Int overflow
        // wrapping. An odd value is its own inverse modulo 8, and each step doubles the correct
        // low bits (3, 6, 12, 24, 48). After these four lines negModulus * inverse == 1 and
        // modulus * inverse == -1 in Int arithmetic. This holds only for an odd modulus.
        var inverse = (2 - negModulus * negModulus) * negModulus
        inverse = (2 - negModulus * inverse) * inverse
        inverse = (2 - negModulus * inverse) * inverse
        inverse = (2 - negModulus * inverse) * inverse
        // Keys are 2^(bit-1), plus, for each set bit of exponent, the exponent bits below it (99
        // gives 3 at bit 5 and 35 at bit 6). Keys below 64 are never stored, and each key is
        // computed once.
        for (bit in 1 until bitCount) {
            val power = 1 shl (bit - 1)
            if (power >= 64 && !powers.containsKey(power)) {
                powers[power] = montgomeryPower(modulus, inverse, power)
            }
            var mask = 1 shl bit
            if ((exponent and mask) != 0) {
                mask--
                val lowBits = mask and exponent
                if (lowBits >= 64 && !powers.containsKey(lowBits)) {
                    powers[lowBits] = montgomeryPower(modulus, inverse, lowBits)
                }
            }
        }
    }

    companion object {
        /**
         * Runs one Montgomery reduction by 2^32 per full word, then one by 2^remaining for the
         * rest, starting from 1, so the result is congruent to 2^-bits mod modulus. Each step adds
         * m * modulus with m = inverse * result, which zeroes the low bits, so the shift drops
         * nothing. The unsigned Long product stays below 2^63 while modulus fits in a positive
         * Int.
         */
        @JvmStatic
        fun montgomeryPower(modulus: Int, inverse: Int, bits: Int): Int {
            var remaining = bits
            var result = 1
            while (remaining >= 32) {
                result = ((((inverse * result).toLong() and 0xffffffffL) * modulus + result) ushr 32).toInt()
                remaining -= 32
            }
            if (remaining > 0) {
                // Shift counts are taken mod 32, so -1 ushr -remaining keeps the low remaining
                // bits: for remaining = 5, -1 ushr 27 == 31.
                return ((((inverse * result and (-1 ushr -remaining)).toLong() and 0xffffffffL) * modulus + result)
                    ushr remaining).toInt()
            }
            return result
        }
    }
}
