/*
 * Contract for objects that expose a KotlinType through getType.
 */
package classtype;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public interface TypedItem {

    KotlinType getType();
}
