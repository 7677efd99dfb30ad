/*
 * Reads the "MULTIPASS TOKEN" entry from PrefsStore with "" as its default, as text.
 */
package app.util

import app.prefs.PrefsStore

/**
 * The multipass token the shop issued for the signed-in customer, kept in the saved settings.
 */
object MultiPassTokens {
    fun getMultiPassAccessToken(): String = PrefsStore.get("MULTIPASS TOKEN", "").toString()
}
