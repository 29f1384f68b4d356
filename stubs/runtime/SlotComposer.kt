// runtime.SlotComposer: a readable re-homed name of the Compose runtime's Composer; the bridge is app.bridge2.Composer.
package runtime

typealias SlotComposer = app.bridge2.Composer
