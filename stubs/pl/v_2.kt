package pl

/** Stands for kotlin.reflect.KProperty (pl.v_2 in the obfuscated tree): the property of a delegate's getValue. */
typealias v_2 = kotlin.reflect.KProperty<*>
