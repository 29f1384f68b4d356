package session

import android.content.Context

/**
 * The application context that the Supabase session store (i4_2) opens its preferences with. The
 * graph binds one (provider 45) and hands it to the store of the client (provider 44).
 */
class ContextHolder2(@JvmField val context: Context)
