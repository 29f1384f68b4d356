/*
 * A q_2 subclass wrapping a KotlinType, whose text form puts "{Transient} : " before getType().
 */
package classtype;

import androidx.lifecycle.q_2;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TransientItem extends q_2 {

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }

    public TransientItem(final KotlinType type) {
        super(type);
    }
}
