package app.fiscal4

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.MessageDigest
import java.security.Security
import java.security.cert.X509Certificate
import java.util.Date

/**
 * Builds a certificate for the given key pair and returns it as PEM text. The two public builders
 * differ only in the subject DN.
 */
class CertificateGenerator(private val context: Context) {
    fun buildTestCertificate(keyPair: KeyPair): String {
        return buildCertificatePem(keyPair, mode = true)
    }

    fun buildProductionCertificate(keyPair: KeyPair): String {
        return buildCertificatePem(keyPair, mode = false)
    }


    /**
     * mode true selects the first subject DN and false the second. Everything else is built the
     * same way. Each call registers the provider again and starts validity at the current time.
     */
    fun buildCertificatePem(keyPair: KeyPair, mode: Boolean): String {
        Security.addProvider(bz.c_2())
        val validityStartDate = Date()
        // The L suffix makes the product a Long: 365 × 86,400,000 ms = 31,536,000,000, which would
        // overflow an Int. The span is a fixed 365 days, so across a leap day it ends one day
        // before the same calendar date.
        val validityEndDate = Date(validityStartDate.time + 365 * 24 * 60 * 60 * 1000L) // 1 year validity

        val subjectDN = if (mode) "CN=test.prinezo.co.zw, O=Test Organization, C=ZW" else "CN=PRINEZO-TEST-0000012345, O=Zimbabwe Revenue Authority, C=ZW"

        val subject = fy.c_2(subjectDN)

        // The serial is the current time in milliseconds, so two certificates built in the same
        // millisecond share a serial.
        val serialNumber = BigInteger.valueOf(System.currentTimeMillis())

        val publicKeyInfo = hy.w_2.o(keyPair.public.encoded)

        val validity = hy.z_2(validityStartDate)

        val endValidity = hy.z_2(validityEndDate)

        // Build the TBS certificate
        val certSequence = com.google.android.gms.internal.measurement.i4_2(29, false)
        val certificateGenerator = hy.b0_2()
        certSequence.X = certificateGenerator
        certificateGenerator.a = mx.k(serialNumber)
        certificateGenerator.c = subject
        certificateGenerator.d = validity
        certificateGenerator.e = endValidity
        certificateGenerator.f = subject
        certificateGenerator.g = publicKeyInfo
        certSequence.Y = hy.o_2()

        val digest = MessageDigest.getInstance("SHA1")

        // SHA-1 digest calculator used to derive the key identifiers
        val capturingSink = k10.v_2(1, false).apply {
            X = ByteArrayOutputStream()
            Y = digest
        }

        val derOut = cg.c_2(26).apply {
            X = capturingSink
        }

        // === Subject Key Identifier (critical = false) ===
        val subjectKeyIdentifierOid = hy.m_2.a1
        // Both key identifier extensions start from the same encoded public key and go through the
        // same derOut.
        val spkiBytes = hy.w_2.o(keyPair.public.encoded)
        val skiDigest = derOut.u(spkiBytes)

        val subjectKeyIdentifierExt = hy.g_2(2)
        subjectKeyIdentifierExt.X = a10.e_2.b(skiDigest)

        certSequence.f(subjectKeyIdentifierOid, false, subjectKeyIdentifierExt)


        // === Authority Key Identifier (critical = false) ===
        val authorityKeyIdentifierOid = hy.m_2.O1
        val spkiBytes2 = hy.w_2.o(keyPair.public.encoded)
        val certDigest = derOut.u(spkiBytes2)

        val authorityKeyIdentifierExt = hy.f_2()
        // the key identifier is only set when a digest was produced
        val generated: mx.v0_2? = if (certDigest != null) mx.v0_2(a10.e_2.b(certDigest), 0) else null
        authorityKeyIdentifierExt.X = generated
        authorityKeyIdentifierExt.Y = null

        certSequence.f(authorityKeyIdentifierOid, false, authorityKeyIdentifierExt)


        // === Basic Constraints (critical = true) ===
        val basicConstraintsOid = hy.m_2.L1

        val basicConstraints = hy.g_2(0)
        basicConstraints.X = null // no CA flag

        certSequence.f(basicConstraintsOid, true, basicConstraints)

        // === Key Usage (critical = true) ===
        val keyUsageOid = hy.m_2.I1

        // usage bits 0xA0 as a bit string with 5 unused trailing bits
        val val1 = mx.n0_2(byteArrayOf(0xA0.toByte()), 5)

        val primBitString = hy.g_2(1)
        primBitString.X = val1

        certSequence.f(keyUsageOid, true, primBitString)


        // --- Create signer ---
        val contentSigner: jc.e_2 = jz.a_2().a(keyPair.private)
        val sigAlgId = contentSigner.Z as hy.a_2

        // --- Delta certificate descriptor ---
        certificateGenerator.b = sigAlgId
        val extensions = certSequence.Y as hy.o_2
        if (!extensions.b.isEmpty()) {
            val deltaCertOid = hy.m_2.S1
            val deltaCertExt = extensions.a.get(deltaCertOid) as hy.m_2?

            if (deltaCertExt != null) {
                // parse the existing delta certificate descriptor from the extension value
                val kFromExt = deltaCertExt.o() ?: throw NullPointerException()
                val existingDelta = hy.k(mx.v_2.C(kFromExt))

                val oldDeltaDesc = certificateGenerator.a()
                val currentExtensions = extensions.b()

                // only fields that differ from the new certificate are kept
                val serial = existingDelta.i
                val sigAlgIdIfDifferent = existingDelta.X?.takeIf { it != oldDeltaDesc.Z }
                val issuerIfDifferent = existingDelta.Y?.takeIf { it != oldDeltaDesc.a1 }
                val validityIfDifferent = existingDelta.Z?.takeIf { it != oldDeltaDesc.I1 }
                val subjectIfDifferent = existingDelta.a1?.takeIf { it != oldDeltaDesc.J1 }
                val spkiIfDifferent = existingDelta.I1

                // keep only extensions that differ from the new certificate's
                val extensionsBuilder = existingDelta.J1?.let { existingExts ->
                    val newSeq = hy.o_2()
                    val oldEnum = currentExtensions.X.elements()

                    while (oldEnum.hasMoreElements()) {
                        val oid = oldEnum.nextElement() as mx.p_2
                        // The descriptor's own OID is skipped so the descriptor never lists
                        // itself.
                        if (hy.m_2.S1.v(oid)) {
                            continue
                        }
                        val fromExistingDelta = existingExts.i[oid] as hy.m_2?
                        if (fromExistingDelta != null) {
                            val oidFromExt = fromExistingDelta.i
                            val fromCertificateExt = currentExtensions.i[oid] as hy.m_2?

                            if (fromExistingDelta != fromCertificateExt) {
                                // Two entries yielding the same OID abort the build with
                                // IllegalArgumentException.
                                if (newSeq.a.containsKey(oidFromExt)) {
                                    throw IllegalArgumentException("extension $oidFromExt already added")
                                }
                                newSeq.b.addElement(oidFromExt)
                                newSeq.a.put(oidFromExt, fromExistingDelta)
                            }
                        }
                    }

                    // if nothing was added, no extensions are kept
                    if (newSeq.b.isEmpty()) null else newSeq.b()
                }

                val newDelta = hy.k(
                    serial,
                    sigAlgIdIfDifferent,
                    issuerIfDifferent,
                    validityIfDifferent,
                    subjectIfDifferent,
                    spkiIfDifferent,
                    extensionsBuilder, // may be null
                    existingDelta.K1
                )

                // replace the extension value (preserve critical flag from deltaCertExt)
                try {
                    // The IOException is rethrown as an unchecked IllegalStateException, so
                    // callers need no checked handling.
                    extensions.c(hy.m_2.S1, deltaCertExt.X, newDelta)
                } catch (ioe: IOException) {
                    throw IllegalStateException("unable to replace deltaCertificateDescriptor: ${ioe.message}")
                }
            }

            // store the (possibly modified) extensions
            certificateGenerator.h = extensions.b()

            // flag the generator when the J1 extension is present and critical
            val detExt = certificateGenerator.h.i[hy.m_2.J1] as hy.m_2?
            if (detExt != null && detExt.X) {
                certificateGenerator.i = true
            }
        }

        // Order matters here: the TBS bytes are written into the signer stream and the stream is
        // closed before the signature is read. Any IOException surfaces as
        // IllegalArgumentException with the cause attached.
        val certBytes = try {

            val tbs = certificateGenerator.a()

            val signerStream: OutputStream = contentSigner.X as uy.a_2

            tbs.c().s(signerStream)

            // close to ensure signing finished
            signerStream.close()

            val signatureBytes = contentSigner.i()

            // certificate sequence of tbs, signature algorithm and signature bits
            val signatureSequence = mx.g_2(3)
            signatureSequence.a(tbs)
            signatureSequence.a(sigAlgId)
            // The signature bit string has 0 unused bits because the signature is whole bytes.
            signatureSequence.a(mx.n0_2(signatureBytes, 0))

            val resultDer = mx.y0_2(signatureSequence, 0).also {
                it.Z = -1
            }

            jy.d_2(hy.h_2.o(resultDer))
        } catch (e: IOException) {
            throw IllegalArgumentException("cannot produce certificate signature", e)
        }


        val x509Certificate: X509Certificate = rf.d_2(12).i(certBytes)

        val stringWriter = StringWriter()
        hz.b_2(stringWriter).use { pemWriter ->
            pemWriter.a(x509Certificate)
        }

        return stringWriter.toString()
    }

    /**
     * Flags come first and the package name second, the reverse of PackageManager. An unknown
     * package throws NameNotFoundException.
     */
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * Outside a Binder call, getCallingUid returns this process's own UID, so a direct call takes
     * the first branch. A UID with no package name counts as not an instant app.
     */
    fun isCallerInstantApp(): Boolean {
        return if (Binder.getCallingUid() == android.os.Process.myUid()) {
            zb.a_2.d(context)
        } else {
            val packageName = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (packageName != null) {
                context.packageManager.isInstantApp(packageName)
            } else {
                false
            }
        }
    }
}
