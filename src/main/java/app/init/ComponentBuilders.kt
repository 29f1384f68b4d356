package app.init

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/*
 * The builders of the components below the singleton component (AppComponents). Hilt's managers
 * ask the parent component's entry point for a builder, give it the Android object and build the
 * child; R8 had inlined these builders into those calls. The components keep no reference to the
 * retained holder, the activity, the fragment, the service or the view-model lifecycle, so the
 * builders only pass the parent components on.
 */

/** Builds the activity retained component, ServiceModule, for one activity's retained scope. */
class ServiceModuleBuilder(private val singleton: AppComponents) : ActivityRetainedComponentBuilder {
    override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder = this

    override fun build(): ActivityRetainedComponent = ServiceModule(singleton)
}

/** Builds the activity component, FeatureFlagsModule, under a retained component. */
class FeatureFlagsModuleBuilder(
    private val singleton: AppComponents,
    private val retained: ServiceModule
) : ActivityComponentBuilder {
    override fun activity(activity: Activity): ActivityComponentBuilder = this

    override fun build(): ActivityComponent = FeatureFlagsModule(singleton, retained)
}

/** Builds the fragment component, AppComponent, under an activity component. */
class AppComponentBuilder(
    private val singleton: AppComponents,
    private val activity: FeatureFlagsModule
) : FragmentComponentBuilder {
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    override fun build(): FragmentComponent = AppComponent(singleton, activity)
}

/** Builds the service component, ApiComponent, for one service. */
class ApiComponentBuilder(private val singleton: AppComponents) : ServiceComponentBuilder {
    override fun service(service: Service): ServiceComponentBuilder = this

    override fun build(): ServiceComponent = ApiComponent(singleton)
}

/**
 * Builds the view-model component, ServiceProviders, for one view model; its providers read the
 * view model's SavedStateHandle.
 */
class ServiceProvidersBuilder(
    private val singleton: AppComponents,
    private val retained: ServiceModule
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = ServiceProviders(singleton, retained, savedStateHandle)
}
