// ki.ComponentHolder: another name of ki.a_2, dagger.hilt.internal.GeneratedComponent.
package ki

interface ComponentHolder : a_2
