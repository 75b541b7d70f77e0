/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here; it is also
 * the stand-in for the Remote Config server. Defaults come from the XML resource given to setDefaultsAsync. A fetch
 * reads the "remote" values from the properties file named by the system property firebase.remoteconfig.file, so a
 * run can point the app at this machine; with no such file nothing is remote.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private var fetched: Map<String, String>? = null
    private var active = mapOf<String, String>()

    /**
     * The settings are dropped, so unlike the SDK no minimum fetch interval or fetch timeout ever
     * applies.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> defaults[key!!] = parser.text
                }
            }
        }
        return Tasks.forResult(null)
    }

    /**
     * The Task comes back already complete, where the SDK's completes only after a network fetch.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val file = System.getProperty(SERVER_FILE)?.let(::File)
        fetched = if (file != null && file.isFile) {
            Properties().apply { file.inputStream().use(::load) }.let { p -> p.stringPropertyNames().associateWith(p::getProperty) }
        } else null
        return activate()
    }

    // True when fetched values became the active ones
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        active = values
        fetched = null
        return Tasks.forResult(true)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue = when {
        key in active -> FirebaseRemoteConfigValue(active.getValue(key), VALUE_SOURCE_REMOTE)
        key in defaults -> FirebaseRemoteConfigValue(defaults.getValue(key), VALUE_SOURCE_DEFAULT)
        else -> FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    fun getString(key: String) = getValue(key).asString()

    fun getBoolean(key: String) = getValue(key).asBoolean()

    fun getLong(key: String) = getValue(key).asLong()

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_DEFAULT = 1
        const val VALUE_SOURCE_REMOTE = 2
        const val SERVER_FILE = "firebase.remoteconfig.file"

        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            return instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
        }
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    fun asString() = value

    fun asLong() = if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) 0L else value.trim().toLong()

    fun asBoolean() = when (value.trim().lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long, val fetchTimeoutInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        private var timeout = 60L

        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }

        fun setFetchTimeoutInSeconds(seconds: Long) = apply { timeout = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval, timeout)
    }
}
