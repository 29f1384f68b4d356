/*
 * Routes ViewModel creation by class: classes present in the creator map are built by an
 * ExtrasFactory from CreationExtras, and every other class goes to the wrapped factory.
 * fromComponent assembles an instance from the entry point found for a request.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.internal.measurement.i4_2;

import app.bridge.CompositeHandler;
import app.init.FeatureFlagsModule;
import app.util.ComponentLocator;

import collect.CreatorMap;

import host.Request;

import lifecycle.ExtrasFactory;

/**
 * A composite [ViewModelProvider.Factory] which delegates ViewModel creation to a
 * general-purpose base factory, or delegates the ViewModel types found in the creator map to
 * an internal factory.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory delegate;
    public final CreatorMap creators;
    public final ExtrasFactory extrasDelegate;

    public ViewModelFactory(CreatorMap creators, ViewModelProvider.Factory delegate, i4_2 symGenDelegate) {
        this.creators = creators;
        this.delegate = delegate;
        // The ExtrasFactory is built once here with 1 and the supplied i4_2 and is reused for
        // every mapped class.
        this.extrasDelegate = new ExtrasFactory(1, symGenDelegate);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Mapped classes need CreationExtras, so asking for one without them throws instead of
        // falling through to the delegate.
        if (creators.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return delegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (creators.containsKey(modelClass)) {
            return extrasDelegate.create(modelClass, extras);
        } else {
            return delegate.create(modelClass, extras);
        }
    }

    public static ViewModelFactory fromComponent(final Request request, final ViewModelProvider.Factory viewModelProviderFactory) {
        ViewModelEntryPoint entryPoint = (ViewModelEntryPoint) ComponentLocator.get(ViewModelEntryPoint.class, request);
        // The entry point must also be a FeatureFlagsModule, or this cast throws
        // ClassCastException.
        final FeatureFlagsModule featureFlags = (FeatureFlagsModule) entryPoint;
        CreatorMap creators = featureFlags.createFlags();
        // Passes the module's session, 23 and services to a new i4_2 for the extras path.
        return new ViewModelFactory(creators, viewModelProviderFactory, new i4_2(featureFlags.session, 23, featureFlags.services));
    }

    public static final CompositeHandler SPEC = new CompositeHandler(9);
}
