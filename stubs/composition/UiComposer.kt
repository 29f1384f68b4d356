// composition.UiComposer: a readable re-homed name of the Compose runtime's Composer; the bridge is app.bridge2.Composer.
package composition

typealias UiComposer = app.bridge2.Composer
