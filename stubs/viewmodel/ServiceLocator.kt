// viewmodel.ServiceLocator: dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
// .ViewModelFactoriesEntryPoint, the entry point of the view-model component (app.init
// .ServiceProviders) that HiltViewModelFactory reads the view-model providers from.
package viewmodel

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

interface ServiceLocator : HiltViewModelFactory.ViewModelFactoriesEntryPoint
