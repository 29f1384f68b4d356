// viewmodel.CreationExtras: androidx.lifecycle.viewmodel.CreationExtras under a re-homed name.
package viewmodel

typealias CreationExtras = androidx.lifecycle.viewmodel.CreationExtras
