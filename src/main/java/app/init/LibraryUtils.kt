package app.init

import android.os.Parcel
import app.util.ff_2

/**
 * Library code that R8 merged into CommonUtils: Kotlin's null-check message (throwIfNull), Tink's
 * Conscrypt and BoringSSL FIPS checks, a Binder interface read from a Parcel, an interpolated
 * string outline, a Compose vector point, an argument-check outline, Room's four-statement
 * migration step and a BouncyCastle ASN.1 appender. Nothing in the program calls them (the FIPS
 * check's one caller is Tink's HMAC in media/DataHolder kind 13). Their lines are kept here as they
 * were; this file stays out of the build.
 */
object LibraryUtils {
    /**
     * Throws a NullPointerException only when flag is 0; any other value passes. The message joins
     * name with " must not be null".
     */
    @JvmStatic
    fun throwIfNull(flag: Int, name: String) {
        if (flag == 0) {
            val exception = NullPointerException(g5.HashCombiner.k(name, " must not be null"))
            throw exception
        }
    }

    @JvmStatic
    fun isConscryptUnavailable(mode: Int): Boolean {
        return !qe.a_2.a()
    }

    /**
     * Reflection keeps Conscrypt out of the compile-time dependencies. When qe.a_2.a() is false,
     * the check is skipped and the result is true; otherwise the result is true only if Conscrypt
     * reports a FIPS build.
     */
    @JvmStatic
    fun isBoringSslFipsBuild(mode: Int): Boolean {
        if (qe.a_2.a()) {
            val isFipsBuild: Boolean

            try {
                val conscryptClass = Class.forName("org.conscrypt.Conscrypt")
                val method = conscryptClass.getMethod("isBoringSslFIPSBuild")
                isFipsBuild = method.invoke(null) as Boolean
            } catch (e: Exception) {
                // A missing class, a missing method, a failed call and a null or non-Boolean
                // result all end up here and yield false.
                qe.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                return false
            }

            if (!isFipsBuild) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    fun readBinderInterface(parcel: Parcel): ac.a_2 {
        val binderInterface: ac.a_2 = ac.b_2.Z3(parcel.readStrongBinder())
        // The binder is read and wrapped before recycling. After this line the parcel is back in
        // the pool and must not be read again.
        parcel.recycle()
        return binderInterface
    }

    /**
     * Both z7.l values are appended through their toString().
     */
    @JvmStatic
    fun concatInterpolated(prefix: String, first: z7.l, separator: String, second: z7.l): String {
        return java.lang.StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    fun createVector2(x: Float, y: Float): o3.g_2 {
        val vector = o3.g_2()
        vector.h(x, y)
        return vector
    }

    /**
     * Checks run in argument order; if one throws, the later values are never passed to ff_2.a.
     */
    @JvmStatic
    fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        ff_2.a(first)
        ff_2.a(second)
        ff_2.a(third)
        ff_2.a(fourth)
        ff_2.a(fifth)
    }

    /**
     * Statements run one at a time in order. If one throws, the earlier ones have already run and
     * nothing here undoes them.
     */
    @JvmStatic
    fun appendFour(database: app.database.SupportDatabase, first: String, second: String, third: String, fourth: String) {
        database.execSQLString(first)
        database.execSQLString(second)
        database.execSQLString(third)
        database.execSQLString(fourth)
    }

    @JvmStatic
    fun appendAllTo(target: mx.p_2, first: String, second: String, third: String, fourth: String) {
        target.A(first)
        target.A(second)
        target.A(third)
        target.A(fourth)
    }
}
