/*
 * Manages the device's client identity for mutual TLS: an EC P-256 key pair kept in encrypted
 * preferences, plus device and server certificates kept as PEM files in the app's private files
 * directory. generateKeyPair and restoreKeyPair both end in storeKeyPair, which wraps the PKCS#8
 * private key with AES-GCM under an Android Keystore key. loadKeyPair reverses that and expects a
 * 12-byte IV before the ciphertext. generateCsr produces the PEM request for signing, and
 * storeDeviceCertificate must run before createKeyManager, createSecureHttpClient or
 * isCertificateValid can succeed. Whether server_certificate.pem exists decides how the trust
 * manager is built, and resetCertificatesAndKeys removes both files and both preference entries.
 */
package app.certificates

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import android.util.Log
import androidx.core.content.edit
import http.body.HttpClient
import http.HttpClientBuilder
import http.hostnameVerifier
import http.routeDatabase
import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo as PublicKeyInfo
import logging.HttpLogger
import logging.LogLevel
import logging.LoggingInterceptor
import org.bouncycastle.asn1.x500.X500Name as SubjectName
import org.bouncycastle.jce.provider.BouncyCastleProvider as CustomSecurityProvider
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import storage.EncryptedPrefs
import storage.MasterKeyManager

/**
 * Each call reads state afresh from the files directory and the encrypted preferences, so the
 * instance holds no keys or certificates of its own beyond the Context.
 */
class CertificateManager(val context: Context) {

    /**
     * Security.addProvider returns -1 and changes nothing when a provider with the same name is
     * already installed, so constructing several managers adds no duplicates; a new provider is
     * appended at the lowest priority.
     */
    init {
        // Register our custom security provider
        Security.addProvider(CustomSecurityProvider())
    }

    /**
     * Builds the mutual-TLS client. It first makes sure a key pair exists, then pairs it with the
     * stored device certificate and uses the trust manager from createTrustManager. Any failure is
     * logged and rethrown, so callers get the exception rather than a client without a client
     * certificate.
     */
    fun createSecureHttpClient(): HttpClient {
        try {
            // Make sure a key pair exists
            if (loadKeyPair() == null) {
                // generateKeyPair persists the new pair itself, and createKeyManager reloads it
                // from preferences, so the return value is not needed here.
                generateKeyPair()
            }
            
            // Create trust manager that can capture server certificate on first connection
            val trustManager = try {
                // createTrustManager already replaces its own errors with the platform trust
                // manager, so this catch sees only a failure inside that fallback.
                createTrustManager()
            } catch (e: Exception) {
                Log.e("CertificateManager", "Error creating trust manager", e)
                throw e
            }
            // Throws IllegalStateException when device_certificate.pem is missing, so no client
            // can be built before storeDeviceCertificate has run.
            val keyManager = createKeyManager()
            
            // Create SSL context with TLS 1.2
            val sslContext = SSLContext.getInstance("TLSv1.2")
            // The SSL context uses the first key manager and the first X509 trust manager in these
            // arrays, so these single-element arrays decide both the client certificate offered
            // and how the server is checked.
            sslContext.init(arrayOf(keyManager), arrayOf(trustManager), SecureRandom())

            val builder = HttpClientBuilder()
            // The same trust manager instance that went into sslContext is handed to the builder
            // alongside its socket factory.
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            val hostnameVerifier = PrinezoHostnameVerifier(0)
            // A different hostname verifier invalidates the cached routes
            if (hostnameVerifier != builder.hostnameVerifier) {
                // Clearing happens before the assignment below because the comparison needs the
                // builder's previous verifier.
                builder.routeDatabase = null
            }
            builder.hostnameVerifier = hostnameVerifier
            builder.connectTimeout(30L, TimeUnit.SECONDS)
            builder.readTimeout(30L, TimeUnit.SECONDS)
            builder.writeTimeout(30L, TimeUnit.SECONDS)
            val loggingInterceptor = LoggingInterceptor(HttpLogger.DEFAULT)
            loggingInterceptor.level = LogLevel.BODY
            builder.addInterceptor(loggingInterceptor)
            return builder.build()
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error creating secure HTTP client", e)
            throw e
        }
    }

    /**
     * Builds a PKCS#10 request over the stored or newly generated key pair and returns it
     * PEM-armored. The subject embeds deviceSerialNo as given and cloudHsmSerial zero-padded. For
     * example, deviceSerialNo "A1" and cloudHsmSerial 42 give CN=PRINEZO-A1-0000000042. Failures
     * are logged and rethrown.
     */
    fun generateCsr(cloudHsmSerial: Int, deviceSerialNo: String): String {

        try {
            // Get or create key pair
            val keyPair = loadKeyPair() ?: generateKeyPair()

            // Create subject name
            // Pad cloud HSM serial to 10 digits
            val paddedHsmSerial = cloudHsmSerial.toString().padStart(10, '0')
            // X500Name parses this string into RDNs, so deviceSerialNo must not contain unescaped
            // ',', '+' or '=' characters.
            val subjectName = "CN=PRINEZO-$deviceSerialNo-$paddedHsmSerial, O=Zimbabwe Revenue Authority, C=ZW"

            // Create certificate signing request
            val subject = SubjectName(subjectName)
            // Parsed from the key's X.509 DER encoding, so the request carries exactly the public
            // key that storeKeyPair saved under public_key.
            val publicKeyInfo = PublicKeyInfo.getInstance(keyPair.public.encoded)

            // Create certification request
            // Signed with the device key: SHA256withECDSA for an EC key, SHA256withRSA for an RSA one.
            val algorithm = if (keyPair.private.algorithm == "RSA") "SHA256withRSA" else "SHA256withECDSA"
            // The request has no attributes; the content signer signs the subject and public key
            // info with the private key, which proves to the issuer that the requester holds that
            // key.
            val csr = PKCS10CertificationRequestBuilder(subject, publicKeyInfo).build(
                JcaContentSignerBuilder(algorithm).build(keyPair.private)
            )

            // Encode to PKCS#10 format
            val csrBytes = csr.encoded

            // NO_WRAP yields one unbroken line, which chunked(64) splits into PEM-width lines; for
            // example, a 300-character body becomes four lines of 64 and one of 44.
            val csrPem = Base64.encodeToString(csrBytes, Base64.NO_WRAP)
            return "-----BEGIN CERTIFICATE REQUEST-----\n${
                csrPem.chunked(64).joinToString("\n")
            }\n-----END CERTIFICATE REQUEST-----"

        } catch (e: Exception) {
            Log.e("CertificateManager", "Error generating CSR", e)
            throw e
        }
    }

    /**
     * Creates a fresh software P-256 (secp256r1) key pair and persists it through storeKeyPair,
     * replacing any stored pair. A device certificate issued for the old key then no longer
     * matches, and verifyCertKeyPair returns false until a new certificate is stored.
     */
    fun generateKeyPair(): KeyPair {
        try {
            val keyPairGenerator = KeyPairGenerator.getInstance("EC")
            val ecSpec = java.security.spec.ECGenParameterSpec("secp256r1")
            keyPairGenerator.initialize(ecSpec, SecureRandom())
            val keyPair = keyPairGenerator.generateKeyPair()
            
            Log.d("CertificateManager", "Generated custom EC key pair")
            
            // Store the key pair securely
            storeKeyPair(keyPair)
            
            return keyPair
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error generating custom key pair", e)
            throw e
        }
    }

    /**
     * Returns the lowercase hex SHA-1 of the device certificate's DER encoding, always 40
     * characters. It returns null both when the file is missing and when any parsing or hashing
     * step throws, so callers cannot tell those cases apart.
     */
    fun getCertificateThumbprint(): String? {
        try {
            val certPem = readDeviceCertificate() ?: return null

            // Convert PEM to DER
            val der = pemToDer(certPem)
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(der.inputStream()) as X509Certificate

            // Generate thumbprint (SHA-1 hash of DER encoded certificate)
            val md = MessageDigest.getInstance("SHA-1")
            val thumbprintBytes = md.digest(cert.encoded)
            
            // Convert to hex string
            return thumbprintBytes.joinToString("") { "%02x".format(it) }

        } catch (e: Exception) {
            Log.e("CertificateManager", "Error getting certificate thumbprint", e)
            return null
        }
    }

    /**
     * Pairs the parsed device certificate with the stored or newly generated key pair. No match
     * check is done here; verifyCertKeyPair is the method that compares the two public keys.
     */
    fun createKeyManager(): ClientKeyManager {
        try {
            // Get or create key pair if not exists
            val keyPair = loadKeyPair() ?: generateKeyPair()

            // Read the device certificate from file storage
            val certFile = File(context.filesDir, "device_certificate.pem")
            if (!certFile.exists()) {
                // Unlike readDeviceCertificate, a missing file is an error here; the catch below
                // logs it and rethrows it.
                throw IllegalStateException("Device certificate file not found")
            }

            val certPem = certFile.readText()
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(pemToDer(certPem).inputStream()) as X509Certificate

            return ClientKeyManager(cert, keyPair)
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error creating key manager", e)
            throw e
        }
    }

    /**
     * Builds the trust manager from server_certificate.pem. When the file exists, every
     * certificate block in it is parsed and passed to CertificateTrustManager with 0. When it is
     * absent, CertificateTrustManager is built with 1 and this manager. Any exception from either
     * branch, including a malformed PEM, is logged and replaced by platformTrustManager, so this
     * method throws only if that fallback fails.
     */
    fun createTrustManager(): X509TrustManager {
        return try {
            // Try to load stored certificate
            val certPem = readServerCertificate()
            
            // If we have a certificate, use production trust manager
            if (certPem != null) {
                Log.d("CertificateManager", "Loading server certificate for trust validation")
                val cf = CertificateFactory.getInstance("X.509")
                
                // For a file with two PEM blocks, splitting on the END marker gives three pieces.
                // The trailing remainder has no BEGIN and is dropped, and the END marker is
                // appended back to the other two.
                val certStrings = if (certPem.contains("-----BEGIN CERTIFICATE-----")) {
                    // Split multiple certificates if present
                    certPem.split("-----END CERTIFICATE-----")
                        .filter { it.contains("BEGIN CERTIFICATE") }
                        .map {
                            if (it.endsWith("-----END CERTIFICATE-----")) it else it + "-----END CERTIFICATE-----"
                        }
                } else {
                    // Single certificate
                    listOf(certPem)
                }
                
                // A block that fails to parse throws out of map, so the whole list is abandoned
                // and the method falls back to the platform trust manager.
                val certs = certStrings.map { certStr ->
                    val derBytes = pemToDer(certStr)
                    val cert = cf.generateCertificate(ByteArrayInputStream(derBytes)) as X509Certificate
                    Log.d("CertificateManager", "Loaded certificate:")
                    Log.d("CertificateManager", "  Subject: ${cert.subjectDN}")
                    Log.d("CertificateManager", "  Issuer: ${cert.issuerDN}")
                    cert
                }
                
                CertificateTrustManager(0, certs)
            } else {
                // No certificate yet - capture the server certificate that the platform trusts
                Log.d("CertificateManager", "No stored server certificate, using permissive trust manager to capture it")
                try {
                    CertificateTrustManager(1, this)
                } catch (e: Exception) {
                    Log.e("CertificateManager", "Error creating trust manager", e)
                    throw e
                }
            }
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error creating production trust manager, falling back to system default", e)
            // Fall back to system default trust manager
            platformTrustManager()
        }
    }

    /** The platform's default trust manager, over the system's trusted authorities. */
    fun platformTrustManager(): X509TrustManager {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(null as java.security.KeyStore?)
        // first throws NoSuchElementException if the factory returns no X509TrustManager, and
        // createTrustManager does not catch errors from this fallback.
        return trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    /**
     * Returns the raw file text, or null when the file is absent. It does not parse, so
     * getCertificateThumbprint and verifyCertKeyPair handle format errors themselves. The first 50
     * characters are logged on each call.
     */
    fun readDeviceCertificate(): String? {
        val certFile = File(context.filesDir, "device_certificate.pem")
        Log.d("CertificateManager", "Looking for certificate at: ${certFile.absolutePath}")
        Log.d("CertificateManager", "Certificate file exists: ${certFile.exists()}")
        
        if (!certFile.exists()) {
            Log.d("CertificateManager", "Certificate file not found")
            return null
        }
        
        val content = certFile.readText()
        Log.d("CertificateManager", "Certificate file size: ${certFile.length()} bytes")
        Log.d("CertificateManager", "Certificate content length: ${content.length}")
        Log.d("CertificateManager", "Certificate starts with: ${content.take(50)}")
        
        return content
    }

    /**
     * Returns null only when the file is absent; any content, even text that is not a certificate,
     * is returned and left for createTrustManager to parse or reject.
     */
    fun readServerCertificate(): String? {
        val certFile = File(context.filesDir, "server_certificate.pem")
        return if (certFile.exists()) {
            certFile.readText()
        } else {
            null
        }
    }

    /**
     * Encrypts the PKCS#8 private key with AES-GCM under the Keystore key and saves it as Base64
     * of the IV followed by the ciphertext and tag. The X.509 public key is saved in plain Base64.
     * Both go into the same encrypted preferences in one edit, overwriting any earlier pair, and
     * loadKeyPair depends on this layout.
     */
    fun storeKeyPair(keyPair: KeyPair) {
        // Encrypt the private key before storing
        val privateKeyBytes = keyPair.private.encoded
        val publicKeyBytes = keyPair.public.encoded

        val keystore = getKeystoreKey()
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is supplied, so the cipher generates one. Keystore GCM keys by default require
        // randomized encryption and reject a caller-chosen IV, and the generated 12-byte IV is
        // what loadKeyPair slices off.
        cipher.init(Cipher.ENCRYPT_MODE, keystore)
        val iv = cipher.iv
        val encryptedPrivateKey = cipher.doFinal(privateKeyBytes)

        // Store IV with encrypted key
        val finalPrivateKey = iv + encryptedPrivateKey
        // The androidx edit block calls apply() by default: both values are visible in memory at
        // once to the next loadKeyPair, and the disk write happens asynchronously.
        getSecurePrefs().edit {
            putString("private_key", Base64.encodeToString(finalPrivateKey, Base64.NO_WRAP))
            putString("public_key", Base64.encodeToString(publicKeyBytes, Base64.NO_WRAP))
        }

        Log.d("CertificateManager", "Stored key pair securely")
    }

    /**
     * Restores key pair from encrypted private key and validates it matches the public key
     * @param encryptedPrivateKey Base64-encoded, password-encrypted private key
     * @param password Password to decrypt the private key
     * @param publicKey Public key to validate the restored key pair
     * @return true if key pair was successfully restored and validated
     */
    fun restoreKeyPair(
        encryptedPrivateKey: String, 
        password: String, 
        publicKey: PublicKey
    ): Boolean {
        Log.d("CertificateManager", "🔥 ENTERING restoreKeyPairFromEncryptedPrivateKey")
        try {
            Log.d("CertificateManager", "🔥 Starting restoration process...")
            Log.d("CertificateManager", "🔥 Encrypted key length: ${encryptedPrivateKey.length}")
            Log.d("CertificateManager", "🔥 PIN length: ${password.length}")
            Log.d("CertificateManager", "🔥 Public key algorithm: ${publicKey.algorithm}")
            
            // Step 1: Decode the base64 encrypted private key
            val encryptedBytes = Base64.decode(encryptedPrivateKey, Base64.NO_WRAP)
            Log.d("CertificateManager", "🔥 Decoded encrypted bytes length: ${encryptedBytes.size}")
            
            // Step 2: Decrypt with a key derived from the password
            val decryptedPrivateKeyBytes = decryptWithPassword(password, encryptedBytes)
            Log.d("CertificateManager", "🔥 Decrypted private key bytes length: ${decryptedPrivateKeyBytes.size}")
            
            // Step 3: Reconstruct private key from decrypted bytes
            // The decrypted bytes should be in PKCS#8 format
            val keyFactory = KeyFactory.getInstance("EC")
            val privateKeySpec = PKCS8EncodedKeySpec(decryptedPrivateKeyBytes)
            val reconstructedPrivateKey = keyFactory.generatePrivate(privateKeySpec)
            Log.d("CertificateManager", "🔥 Private key reconstructed successfully")
            
            // Step 4: Validate the reconstructed private key matches the public key
            Log.d("CertificateManager", "🔥 Validating key pair match...")
            // validateKeyPair signs and verifies a fixed message, so a private key from a
            // different pair returns false here and is never stored.
            val keyPairValid = validateKeyPair(reconstructedPrivateKey, publicKey)
            if (!keyPairValid) {
                Log.d("CertificateManager", "🔥 ❌ Private key does not match the provided public key")
                return false
            }
            Log.d("CertificateManager", "🔥 ✅ Key pair validation successful")
            
            // Step 5: Create KeyPair and store securely
            val keyPair = KeyPair(publicKey, reconstructedPrivateKey)
            Log.d("CertificateManager", "🔥 Storing key pair...")
            // Replaces any stored pair, so a device certificate issued for a previous key no
            // longer matches it.
            storeKeyPair(keyPair)
            Log.d("CertificateManager", "🔥 ✅ Key pair stored successfully")
            
            Log.d("CertificateManager", "🔥 🎉 Key pair restored and validated successfully")
            return true
            
        } catch (e: Exception) {
            // Every failure, from Base64 decoding to storage, returns false rather than throwing,
            // unlike most methods of this class.
            Log.d("CertificateManager", "🔥 ❌ Error restoring key pair: ${e.javaClass.simpleName}: ${e.message}")
            e.printStackTrace()
            return false
        }
    }

    /**
     * Writes the PEM text without parsing it and replaces any earlier file. createTrustManager
     * parses it on its next call, and a malformed file makes that call fall back to the platform
     * trust manager.
     */
    fun storeServerCertificate(pemCertificate: String) {
        try {
            // Store server certificate in a separate file
            context.openFileOutput("server_certificate.pem", Context.MODE_PRIVATE).use { output ->
                output.write(pemCertificate.toByteArray())
            }
            Log.d("CertificateManager", "Server certificate stored successfully")
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error storing server certificate", e)
            throw e
        }
    }

    /**
     * Deletes both PEM files and both preference entries. File.delete returns false rather than
     * throwing when a file is missing, so resetting an already empty state succeeds. The Keystore
     * key itself is kept, and later storeKeyPair calls reuse it.
     */
    fun resetCertificatesAndKeys() {
        try {
            // Delete certificate files
            File(context.filesDir, "device_certificate.pem").delete()
            File(context.filesDir, "server_certificate.pem").delete()

            // Clear stored keys
            getSecurePrefs().edit {
                remove("private_key")
                remove("public_key")
            }

            Log.d("CertificateManager", "Certificates and keys have been reset")
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error resetting certificates and keys", e)
            throw e
        }
    }

    // Helper to check certificate validity
    fun isCertificateValid(): Boolean {
        // Returns true only when the device certificate exists, parses, is within its validity
        // period now, and a stored key pair loads. Exceptions from loadKeyPair, such as a
        // decryption failure, become false through the catch. It does not compare the certificate
        // with the key.
        return try {
            val certFile = File(context.filesDir, "device_certificate.pem")
            if (certFile.exists()) {
                val cert = CertificateFactory.getInstance("X.509").generateCertificate(
                    pemToDer(certFile.readText()).inputStream()
                ) as X509Certificate

                // checkValidity throws CertificateExpiredException or
                // CertificateNotYetValidException, and the catch below turns either one into
                // false.
                cert.checkValidity() // Throws if invalid
                loadKeyPair() != null // Verify key pair exists
            } else {
                false
            }
        } catch (e: Exception) {
            Log.e("CertificateManager", "Certificate validation failed", e)
            false
        }
    }

    /**
     * Opens the secure_keys preferences under the key alias from MasterKeyManager on every call.
     * storeKeyPair, loadKeyPair and resetCertificatesAndKeys all go through here, so they read and
     * write the same file.
     */
    fun getSecurePrefs(): EncryptedPrefs {
        val masterKeyAlias = MasterKeyManager.getOrCreate(MasterKeyManager.DEFAULT_KEY_SPEC)

        return EncryptedPrefs.create(
            context,
            "secure_keys",
            masterKeyAlias
        )
    }

    /**
     * Parses the PEM before writing, so malformed input throws and leaves any existing file
     * untouched, while valid input replaces device_certificate.pem. The read-back check after
     * writing only logs a mismatch and never throws. The certificate is not compared with the
     * stored key.
     */
    fun storeDeviceCertificate(pemCertificate: String) {
        try {
            Log.d("CertificateManager", "Storing certificate...")
            Log.d("CertificateManager", "Certificate content length: ${pemCertificate.length}")
            Log.d("CertificateManager", "Certificate starts with: ${pemCertificate.take(50)}")
            
            // Validate certificate format by parsing
            val der = pemToDer(pemCertificate)
            // pemToDer removes only the CERTIFICATE markers, so the input must be a single
            // CERTIFICATE block or bare Base64 for this parse to succeed.
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(der.inputStream()) as X509Certificate
            
            Log.d("CertificateManager", "Certificate parsed successfully")
            Log.d("CertificateManager", "Certificate subject: ${cert.subjectDN}")
            
            // Store in app's private directory for SSL verification
            val certFile = File(context.filesDir, "device_certificate.pem")
            Log.d("CertificateManager", "Writing certificate to: ${certFile.absolutePath}")
            
            context.openFileOutput("device_certificate.pem", Context.MODE_PRIVATE).use {
                it.write(pemCertificate.toByteArray())
            }
            
            // Verify file was written
            if (certFile.exists()) {
                Log.d("CertificateManager", "✅ Certificate file created successfully")
                Log.d("CertificateManager", "File size: ${certFile.length()} bytes")
                
                // Read back to verify
                val readBack = certFile.readText()
                if (readBack == pemCertificate) {
                    Log.d("CertificateManager", "✅ Certificate content verified")
                } else {
                    Log.e("CertificateManager", "❌ Certificate content mismatch after write!")
                }
            } else {
                Log.e("CertificateManager", "❌ Certificate file was not created!")
            }
            
            Log.d("CertificateManager", "Certificate stored successfully")
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error storing certificate", e)
            throw e
        }
    }

    /**
     * Returns null only when either preference entry is absent. When both exist but decryption or
     * decoding fails, for example because the Keystore key differs from the one used to store
     * them, the exception is logged and rethrown.
     */
    fun loadKeyPair(): KeyPair? {
        try {
            val securePrefs = getSecurePrefs()
            val encodedPrivateKey = securePrefs.getString("private_key", null)
            val encodedPublicKey = securePrefs.getString("public_key", null)
            
            if (encodedPrivateKey != null && encodedPublicKey != null) {
                // Decrypt the private key
                val encryptedData = Base64.decode(encodedPrivateKey, Base64.NO_WRAP)
                val publicKeyBytes = Base64.decode(encodedPublicKey, Base64.NO_WRAP)

                val keystore = getKeystoreKey()
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // Splits the blob the way storeKeyPair laid it out; for example, a 95-byte blob
                // gives IV bytes 0–11 and 83 bytes of ciphertext ending in the 16-byte tag.
                val iv = encryptedData.copyOfRange(0, 12) // GCM IV is 12 bytes
                val encryptedKey = encryptedData.copyOfRange(12, encryptedData.size)
                // The 128-bit tag length matches the default tag appended during encryption, and
                // doFinal throws AEADBadTagException if the data or the key differs.
                cipher.init(Cipher.DECRYPT_MODE, keystore, GCMParameterSpec(128, iv))
                val privateKeyBytes = cipher.doFinal(encryptedKey)

                // Both halves are decoded as EC, so a stored pair of any other algorithm fails
                // here and the exception is rethrown.
                val keyFactory = KeyFactory.getInstance("EC")
                val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
                val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
                return KeyPair(publicKey, privateKey)
            }
        } catch (e: Exception) {
            Log.e("CertificateManager", "Error retrieving stored key pair", e)
            throw e
        }
        return null
    }

    /**
     * Verifies that the stored certificate and key pair are consistent
     * This checks if the certificate's public key matches the stored key pair's public key
     */
    fun verifyCertKeyPair(): Boolean {
        return try {
            Log.d("CertificateManager", "verifyCertKeyPair: Starting certificate-key verification...")
            
            // Get the certificate
            val certPem = readDeviceCertificate()
            if (certPem == null) {
                Log.e("CertificateManager", "verifyCertKeyPair: ❌ No certificate found")
                return false
            }
            Log.d("CertificateManager", "verifyCertKeyPair: Certificate retrieved, length: ${certPem.length}")
            
            val der = pemToDer(certPem)
            Log.d("CertificateManager", "verifyCertKeyPair: Certificate bytes length: ${der.size}")
            
            val cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(der.inputStream()) as X509Certificate
            Log.d("CertificateManager", "verifyCertKeyPair: X509 certificate parsed successfully")
            
            // Get the stored key pair
            val storedKeyPair = loadKeyPair()
            if (storedKeyPair == null) {
                Log.e("CertificateManager", "verifyCertKeyPair: ❌ No stored key pair found")
                return false
            }
            Log.d("CertificateManager", "verifyCertKeyPair: Stored key pair retrieved")
            
            // Compare public keys
            val certPublicKey = cert.publicKey
            val storedPublicKey = storedKeyPair.public
            
            Log.d("CertificateManager", "verifyCertKeyPair: Cert public key algorithm: ${certPublicKey.algorithm}")
            Log.d("CertificateManager", "verifyCertKeyPair: Stored public key algorithm: ${storedPublicKey.algorithm}")
            Log.d("CertificateManager", "verifyCertKeyPair: Cert public key encoded length: ${certPublicKey.encoded.size}")
            Log.d("CertificateManager", "verifyCertKeyPair: Stored public key encoded length: ${storedPublicKey.encoded.size}")
            
            // Compare the encoded public keys
            val certPublicKeyBytes = certPublicKey.encoded
            val storedPublicKeyBytes = storedPublicKey.encoded
            
            // Compares the full X.509 SubjectPublicKeyInfo encodings byte for byte, so the
            // algorithm, curve and key point must all agree.
            val keysMatch = certPublicKeyBytes.contentEquals(storedPublicKeyBytes)
            Log.d("CertificateManager", "verifyCertKeyPair: Public keys match: $keysMatch")
            
            keysMatch
        } catch (e: Exception) {
            Log.e("CertificateManager", "verifyCertKeyPair: ❌ Error verifying certificate and key pair: ${e.javaClass.simpleName}: ${e.message}", e)
            false
        }
    }

    companion object {
        /**
         * Removes only the CERTIFICATE BEGIN and END markers and newline characters, trims, and
         * decodes the rest as Base64. Any other armor label, such as a CERTIFICATE REQUEST header,
         * stays in the text that goes to the decoder.
         */
        fun pemToDer(pemString: String): ByteArray {
            return Base64.decode(
                pemString
                    .replace("-----BEGIN CERTIFICATE-----", "")
                    .replace("-----END CERTIFICATE-----", "")
                    .replace("\n", "")
                    .trim(),
                Base64.DEFAULT
            )
        }
        
        /**
         * Validates that a private key matches the public key by performing a sign/verify test
         */
        fun validateKeyPair(privateKey: PrivateKey, publicKey: PublicKey): Boolean {
            return try {
                val testData = "test-validation-data".toByteArray()
                
                // Sign with private key
                val signature = java.security.Signature.getInstance("SHA256withECDSA")
                signature.initSign(privateKey)
                signature.update(testData)
                val signedData = signature.sign()
                
                // Verify with public key
                signature.initVerify(publicKey)
                signature.update(testData)
                
                val isValid = signature.verify(signedData)
                Log.d("CertificateManager", "Key pair validation result: $isValid")
                isValid
                
            } catch (e: Exception) {
                Log.e("CertificateManager", "Error validating key pair", e)
                false
            }
        }
        
        /**
         * Decrypts data laid out as salt (16 bytes), IV (16 bytes) and AES/CBC ciphertext,
         * using a key derived from the password with PBKDF2
         */
        fun decryptWithPassword(password: String, encryptedData: ByteArray): ByteArray {
            try {
                val secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                
                // Extract salt and IV from the encrypted data
                val salt = encryptedData.sliceArray(0..15)
                val iv = encryptedData.sliceArray(16..31)
                val ciphertext = encryptedData.sliceArray(32 until encryptedData.size)
                
                // Derive key using PBKDF2
                val iterationCount = 10000
                val keyLength = 256 // AES-256
                
                // PBKDF2-HMAC-SHA1 with 10000 iterations and a 256-bit output. These values and
                // the salt and IV layout must match whatever produced encryptedData, otherwise
                // doFinal fails or returns unusable bytes.
                val spec = PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength)
                val secretKey = secretKeyFactory.generateSecret(spec)
                // The factory's key carries the PBKDF2 algorithm name, so its raw bytes are
                // rewrapped as an AES key that the AES cipher accepts.
                val derivedKey = SecretKeySpec(secretKey.encoded, "AES")
                
                // Decrypt using AES/CBC/PKCS5Padding
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, derivedKey, IvParameterSpec(iv))
                
                return cipher.doFinal(ciphertext)
                
            } catch (e: Exception) {
                Log.d("CertificateManager", "🔥 Decryption error: ${e.message}")
                throw e
            }
        }

        // Gets or creates the Android Keystore key that encrypts the stored private key
        fun getKeystoreKey(): SecretKey {
            // An AndroidKeyStore instance must be loaded, with null since it takes no input
            // stream, before aliases can be queried.
            val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            val keyAlias = "key_encryption_key"

            // The key is generated once under this fixed alias and reused afterwards;
            // resetCertificatesAndKeys leaves it in place.
            if (!keyStore.containsAlias(keyAlias)) {
                // The key is restricted to GCM with no padding, matching the AES/GCM/NoPadding
                // transformation that storeKeyPair and loadKeyPair request; the Keystore refuses
                // other modes for this key.
                val keyGenSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build()

                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore"
                )
                keyGenerator.init(keyGenSpec)
                keyGenerator.generateKey()
            }

            // The cast fails with ClassCastException if the alias ever holds an entry that is not
            // a secret key.
            return (keyStore.getEntry(keyAlias, null) as KeyStore.SecretKeyEntry).secretKey
        }
    }
}
