// li.b_2: dagger.internal.LazyClassKeyMap; the constructor is LazyClassKeyMap.of(map), a map keyed
// by class whose entries are given by class name.
package li

import dagger.internal.LazyClassKeyMap

class b_2(map: Map<String, Any>) : Map<Class<*>, Any> by LazyClassKeyMap.of(map)
