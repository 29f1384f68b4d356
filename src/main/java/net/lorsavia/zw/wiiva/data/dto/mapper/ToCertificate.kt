package net.lorsavia.zw.wiiva.data.dto.mapper

import java.io.StringReader

import org.bouncycastle.cert.X509CertificateHolder
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.openssl.PEMParser

import net.lorsavia.zw.wiiva.data.dto.response.IssueCertificateResponseDto
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate

/**
 * Mapping between IssueCertificateResponseDto and DeviceCertificate domain model.
 * Parses the PEM certificate string into an X.509 certificate.
 */
fun IssueCertificateResponseDto.toDomain(): DeviceCertificate {
    // Only the first PEM block is parsed; any chain entries after it are ignored.
    val pemParser = PEMParser(StringReader(certificate))
    // The cast throws if the string is empty or its first object is not an X.509 certificate.
    val obj = pemParser.readObject() as X509CertificateHolder
    val cert = JcaX509CertificateConverter().getCertificate(obj)
    // The response has no private key, so it is null here. validTill comes from the certificate's
    // own notAfter.
    return DeviceCertificate(
        certificate = cert,
        privateKey = null,
        certificateData = certificate,
        validTill = cert.notAfter
    )
}
