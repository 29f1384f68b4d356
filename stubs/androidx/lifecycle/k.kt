// androidx.lifecycle.k: androidx.lifecycle.HasDefaultViewModelProviderFactory; c() is
// getDefaultViewModelProviderFactory() and d() is getDefaultViewModelCreationExtras().
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

typealias k = HasDefaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.c(): ViewModelProvider.Factory = defaultViewModelProviderFactory

fun HasDefaultViewModelProviderFactory.d(): CreationExtras = defaultViewModelCreationExtras
