// network.CertificateStore: the name under which ComponentProvider builds provider 103, the
// invoice validator (validation.InvoiceValidator), which the invoice manager reads as X.
package network

typealias CertificateStore = validation.InvoiceValidator
