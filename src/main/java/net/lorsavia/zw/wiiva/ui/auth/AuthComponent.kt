package net.lorsavia.zw.wiiva.ui.auth

/**
 * The injection component of AuthFragment; it declares no members, the fragment is only tagged
 * through it.
 */
interface AuthComponent
