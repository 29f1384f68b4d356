/*
 * CollectionValue that also keeps the KotlinType it was built for, giving its parent a ValueLambda
 * built with 6 around that same type.
 */
package app.value;

import java.util.List;

import app.fragments.ValueLambda;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ListValue extends CollectionValue {

    public final KotlinType source;

    public ListValue(List<ValueNode> elements, KotlinType source) {
        super(elements, new ValueLambda(6, source));
        this.source = source;
    }
}
