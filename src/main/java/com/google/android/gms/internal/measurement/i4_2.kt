package com.google.android.gms.internal.measurement

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.r_2
import io.github.jan.supabase.auth.SessionManager
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import session.ContextHolder2

/**
 * The Supabase sign-in session store that the client's Auth plugin is configured with (provider 44,
 * through DispatchLambda kind 7): the session is kept as JSON under "user_session" in the app's
 * own preferences, opened on first use ([Y]). Saving is the suspend block r_2 kind 9.
 */
class i4_2(@JvmField val contextHolder: ContextHolder2) : SessionManager {

    /** The preferences that hold the session, opened on first use. */
    @JvmField
    val Y: Lazy<SharedPreferences> = lazy {
        contextHolder.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    override suspend fun saveSession(session: UserSession) {
        withContext(Dispatchers.IO) { r_2(session, this@i4_2, null, 9).invoke(this) }
    }

    /** The kept session, or null when none is kept or it no longer decodes. */
    override suspend fun loadSession(): UserSession? = withContext(Dispatchers.IO) {
        val json = Y.value.getString(SESSION_KEY, null) ?: return@withContext null
        try {
            Json.decodeFromString(UserSession.serializer(), json)
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun deleteSession() {
        withContext(Dispatchers.IO) { Y.value.edit().remove(SESSION_KEY).apply() }
    }

    companion object {
        private const val PREFERENCES_NAME = "supabase_session"
        private const val SESSION_KEY = "user_session"
    }
}
