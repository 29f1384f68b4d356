// li.c_2: dagger.internal.Provider (javax.inject.Provider); get() keeps its name.
package li

interface c_2 : dagger.internal.Provider<Any?>
