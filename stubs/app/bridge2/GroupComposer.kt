// app.bridge2.GroupComposer: a readable re-homed name of the Compose runtime's Composer; the bridge is app.bridge2.Composer.
package app.bridge2

typealias GroupComposer = app.bridge2.Composer
