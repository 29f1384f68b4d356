/*
 * Turns registration responses into domain models: device registration, taxpayer verification and
 * the server certificate chain. Each PEM string is read with Bouncy Castle's PEMParser and
 * converted to a Java X509Certificate, and the raw PEM text is kept next to the parsed form as
 * certificateData.
 */
package net.lorsavia.zw.wiiva.data.dto.mapper

import java.io.StringReader
import java.util.Date

import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.openssl.PEMParser

import net.lorsavia.zw.wiiva.data.dto.response.GetServerCertificateResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.RegisterDeviceResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.VerifyTaxpayerInformationResponseDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import net.lorsavia.zw.wiiva.domain.model.prinezo.ServerCertificate
import net.lorsavia.zw.wiiva.domain.model.prinezo.TaxpayerInfo

/**
 * Mapping between RegisterDeviceResponseDto and DeviceCertificate domain model
 */
fun RegisterDeviceResponseDto.toDomain(): DeviceCertificate {
    val pemParser = PEMParser(StringReader(certificate))
    // Only the first PEM object in the string is read. If there is none, or it is not a
    // certificate, the cast throws and mapping fails.
    val pemObject = pemParser.readObject() as X509CertificateHolder
    val cert = JcaX509CertificateConverter().getCertificate(pemObject)

    // The registration response carries no private key, so privateKey is null here, and validTill
    // is copied from the certificate's notAfter.
    return DeviceCertificate(
        certificate = cert,
        privateKey = null,
        certificateData = certificate,
        validTill = cert.notAfter
    )
}

/**
 * Mapping between VerifyTaxpayerInformationResponseDto and TaxpayerInfo domain model
 */
fun VerifyTaxpayerInformationResponseDto.toDomain(): TaxpayerInfo {
    // deviceBranchAddress is mapped unconditionally, while a null deviceBranchContacts stays null.
    return TaxpayerInfo(
        operationId = operationId,
        taxPayerName = taxPayerName,
        taxPayerTIN = taxPayerTIN,
        vatNumber = vatNumber,
        deviceBranchName = deviceBranchName,
        deviceBranchAddress = deviceBranchAddress.toDomain(),
        deviceBranchContacts = deviceBranchContacts?.toDomain()
    )
}

/**
 * Mapping between GetServerCertificateResponseDto and ServerCertificate domain model
 */
fun GetServerCertificateResponseDto.toDomain(): ServerCertificate {
    // A single converter is reused for every entry of the chain.
    val converter = JcaX509CertificateConverter()
    return ServerCertificate(
        certificateChain = certificate.map { certPem ->
            val pemParser = PEMParser(StringReader(certPem))
            // Each entry must hold one PEM certificate. The parsed list keeps the order of
            // certificateData.
            val pemObject = pemParser.readObject() as X509CertificateHolder
            converter.getCertificate(pemObject)
        },
        certificateData = certificate,
        validTill = try {
            Date(certificateValidTill)
        } catch (e: Exception) {
            // If building the Date throws, validTill falls back to now plus 365 × 24 × 60 × 60 ×
            // 1000 = 31,536,000,000 ms, which is 365 days.
            Date(System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000)
        }
    )
}
