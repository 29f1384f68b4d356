/*
 * Builds a self-signed X.509 v3 certificate for a caller-supplied key pair and returns it as PEM
 * text, and offers small PackageManager helpers. The test and production builders differ only in
 * the flag they pass to buildCertificatePem, which picks the subject name; key identifiers,
 * constraints, key usage, validity and the signature algorithm are set the same way for both. The
 * remaining methods wrap PackageManager lookups and decide whether the current Binder caller is an
 * instant app.
 */
package app.fiscal4

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Binder
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.Security
import java.security.cert.X509Certificate
import java.util.Date
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.KeyUsage
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509ExtensionUtils
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

class CertificateGenerator(val context: Context) {
    fun buildTestCertificate(keyPair: KeyPair): String {
        return buildCertificatePem(keyPair, mode = true)
    }

    fun buildProductionCertificate(keyPair: KeyPair): String {
        return buildCertificatePem(keyPair, mode = false)
    }


    fun buildCertificatePem(keyPair: KeyPair, mode: Boolean): String {
        // This runs on every build; the JCA provider registry ignores a provider whose name is
        // already installed, so repeated calls add nothing after the first.
        Security.addProvider(BouncyCastleProvider())
        val validityStartDate = Date()
        // 365*24*60*60 is 31,536,000 as an Int, and the 1000L turns the product into a Long of
        // 31,536,000,000 ms; without the L the last step would overflow Int.
        val validityEndDate = Date(validityStartDate.time + 365 * 24 * 60 * 60 * 1000L) // 1 year validity

        // mode true selects the test subject and false the production subject; nothing else in the
        // certificate depends on the flag.
        val subjectDN = if (mode) "CN=test.prinezo.co.zw, O=Test Organization, C=ZW" else "CN=PRINEZO-TEST-0000012345, O=Zimbabwe Revenue Authority, C=ZW"

        val subject = X500Name(subjectDN)

        // The serial number is the epoch millisecond at build time, so it grows with each later
        // build.
        val serialNumber = BigInteger.valueOf(System.currentTimeMillis())

        // Self-signed: the subject is also the issuer.
        val builder = JcaX509v3CertificateBuilder(subject, serialNumber, validityStartDate, validityEndDate, subject, keyPair.public)

        // Both key identifiers are the SHA-1 digest of the public key.
        val extensionUtils = JcaX509ExtensionUtils()
        builder.addExtension(Extension.subjectKeyIdentifier, false, extensionUtils.createSubjectKeyIdentifier(keyPair.public))
        builder.addExtension(Extension.authorityKeyIdentifier, false, extensionUtils.createAuthorityKeyIdentifier(keyPair.public))
        // Not a CA.
        builder.addExtension(Extension.basicConstraints, true, BasicConstraints(false))
        // Digital signature and key encipherment.
        builder.addExtension(Extension.keyUsage, true, KeyUsage(KeyUsage.digitalSignature or KeyUsage.keyEncipherment))

        // Signed with the key itself: SHA256withECDSA for an EC key, SHA256withRSA for an RSA one.
        val algorithm = if (keyPair.private.algorithm == "RSA") "SHA256withRSA" else "SHA256withECDSA"
        val contentSigner = JcaContentSignerBuilder(algorithm).build(keyPair.private)

        // Converts the Bouncy Castle certificate holder into a standard java.security
        // X509Certificate for the PEM writer.
        val x509Certificate: X509Certificate = JcaX509CertificateConverter().getCertificate(builder.build(contentSigner))

        val stringWriter = StringWriter()
        // use closes the PEM writer, which flushes the encoded block into the StringWriter; the
        // text is read only after that close.
        JcaPEMWriter(stringWriter).use { pemWriter ->
            pemWriter.writeObject(x509Certificate)
        }

        return stringWriter.toString()
    }

    /**
     * Same lookup as PackageManager.getApplicationInfo with the arguments in the other order;
     * PackageManager throws NameNotFoundException for a package that is not installed.
     */
    fun getApplicationInfo2(flags: Int, packageName: String): ApplicationInfo {
        return context.packageManager.getApplicationInfo(packageName, flags)
    }

    /**
     * Same lookup as PackageManager.getPackageInfo with the arguments swapped; an unknown package
     * raises NameNotFoundException.
     */
    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo {
        return context.packageManager.getPackageInfo(packageName, flags)
    }

    /**
     * When the caller is this process's own uid, the answer is about this app; otherwise the uid
     * is mapped to a package name, and a uid with no name counts as not instant.
     */
    fun isCallerInstantApp(): Boolean {
        return if (Binder.getCallingUid() == android.os.Process.myUid()) {
            context.packageManager.isInstantApp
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
