// runtime.RuntimeComposer: a readable re-homed name of the Compose runtime's Composer; the bridge is app.bridge2.Composer.
package runtime

typealias RuntimeComposer = app.bridge2.Composer
