/*
 * Decides whether a Feature is available from three inputs: a premium flag, a bundle flag and a
 * set of owned product ids. invoke builds a fresh instance per call, copies its arguments into
 * fields and runs invokeSuspend at once, which yields a Boolean without suspending.
 */
package app.repository;

import java.util.Set;
import net.lorsavia.zw.wiiva.domain.model.Feature;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.Continuation;

public final class FeatureAccessCheck extends al.i_2 implements Function4<Object, Object, Object, Object, Object> {
    public final Feature feature;
    public boolean premium;
    public boolean bundled;
    public Set ownedProducts;

    public FeatureAccessCheck(Feature feature, Continuation continuation) {
        super(4, continuation);
        this.feature = feature;
    }

    @Override
    public final Object invoke(Object premiumValue, Object bundledValue, Object products, Object continuation) {
        // The first two arguments must be Boolean and the third a Set; a null flag fails on
        // unboxing, and a wrong type throws ClassCastException.
        boolean premium = (Boolean) premiumValue;
        boolean bundled = (Boolean) bundledValue;
        Set set = (Set) products;
        Continuation completion = (Continuation) continuation;
        // Each call gets its own instance, so concurrent checks never share the copied fields.
        FeatureAccessCheck featureAccessCheck = new FeatureAccessCheck(this.feature, completion);
        featureAccessCheck.premium = premium;
        featureAccessCheck.bundled = bundled;
        featureAccessCheck.ownedProducts = set;
        return featureAccessCheck.invokeSuspend(uk.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = zk.a_2.COROUTINE_SUSPENDED;
        tc.c6.i(obj);
        boolean z = this.premium;
        boolean z2 = this.bundled;
        Set set = (Set) this.ownedProducts;
        // Premium grants everything; the bundle grants its features; otherwise the product must be owned.
        if (z) {
            return true;
        }
        Feature feature = this.feature;
        if (z2 && Feature.Companion.getPREMIUM_BUNDLE_FEATURES().contains(feature)) {
            return true;
        }
        // Example: premium false, bundled true, a feature outside the bundle list and a productId
        // missing from the set gives false; a null set fails here.
        return Boolean.valueOf(set.contains(feature.getProductId()));
    }
}
