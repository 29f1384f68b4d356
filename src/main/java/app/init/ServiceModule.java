package app.init;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ServiceModule implements ii.a_2, ii.e_2, ki.a_2, ActivityRetainedComponent {
    public final AppComponents session;
    public final li.c_2 factory;
    public final ServiceModule self = this;

    public ServiceModule(AppComponents session) {
        this.session = session;
        // The factory is wrapped once, when the module is constructed.
        this.factory = li.a_2.a(new ObjectFactory());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new FeatureFlagsModuleBuilder(session, self);
    }

    /**
     * The factory is double-checked, so every call for this retained component gives the same
     * lifecycle, which Hilt clears when the retained scope ends.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) factory.get();
    }
}
