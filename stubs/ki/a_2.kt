// ki.a_2: dagger.hilt.internal.GeneratedComponent, the marker of a generated component.
package ki

import dagger.hilt.internal.GeneratedComponent

interface a_2 : GeneratedComponent
