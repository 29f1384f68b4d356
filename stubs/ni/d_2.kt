// Bridge: ni.d_2 is io.github.jan.supabase.auth.AuthConfig (auth-kt 3.2.3), the config that
// install(Auth) hands to its block: c = alwaysAutoRefresh, d = autoLoadFromStorage,
// e = autoSaveToStorage, f = sessionManager.
package ni

import io.github.jan.supabase.auth.AuthConfig
import io.github.jan.supabase.auth.SessionManager

typealias d_2 = AuthConfig

var AuthConfig.c: Boolean
    get() = alwaysAutoRefresh
    set(value) { alwaysAutoRefresh = value }

var AuthConfig.d: Boolean
    get() = autoLoadFromStorage
    set(value) { autoLoadFromStorage = value }

var AuthConfig.e: Boolean
    get() = autoSaveToStorage
    set(value) { autoSaveToStorage = value }

var AuthConfig.f: SessionManager?
    get() = sessionManager
    set(value) { sessionManager = value }
