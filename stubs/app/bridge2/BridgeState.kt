// app.bridge2.BridgeState: androidx.compose.runtime.Recomposer.State under a readable name.
package app.bridge2

typealias BridgeState = androidx.compose.runtime.Recomposer.State
