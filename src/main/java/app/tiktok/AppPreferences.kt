/*
 * Wraps one private SharedPreferences file. Each put writes asynchronously through apply, and each
 * read falls back to the given default.
 */
package app.tiktok

import android.content.Context

/**
 * The app's settings, in one preferences file that every screen reads and writes.
 */
class AppPreferences(context: Context) {

    /**
     * Every instance opens the same file by name, so values written through one instance are seen
     * by all.
     */
    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * Never returns null: a missing key or a stored null yields the default.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    fun getInt(key: String, default: Int): Int = preferences.getInt(key, default)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    companion object {
        const val FILE_NAME = "app_preferences"
    }
}
