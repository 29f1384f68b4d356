// app.bridge2.ComposerImpl: a readable re-homed name of the Compose runtime's Composer; the bridge is app.bridge2.Composer.
package app.bridge2

typealias ComposerImpl = app.bridge2.Composer
