/*
 * Loads key-value settings from the app's assets into one Properties table at construction. In
 * test mode it merges a second asset file over that table, so the second file's keys replace the
 * defaults while all other default keys stay. Reads go through getProperty using a ConfigKey's key
 * string. The companion returns one shared instance, built from the context passed on the first
 * call.
 */
package app.properties

import android.content.Context
import com.zendavia.jedy_core_sdk.SdkFacade
import com.zendavia.jedy_core_sdk.data.models.ConfigKey
import java.io.IOException
import java.util.Properties

class JAProperties(context: Context) {

    companion object {
        private var instance: JAProperties? = null

        fun getInstance(context: Context): JAProperties {
            var mInstance = instance

            if (mInstance == null) {
                mInstance = JAProperties(context)
                instance = mInstance
            }

            return mInstance
        }
    }

    private val properties: Properties = Properties()

    init {
        try {
            context.assets.open("zendavia.properties").use { properties.load(it) }
        }
        catch (e: IOException) {
            throw IOException("JAProperties. Missing properties file. SDK won't work without the default properties file")
        }

        // Test mode is checked once, at construction, so changing it later does not reload the
        // table.
        if (SdkFacade.isTestMode()) {
            val propertiesTest = Properties()
            try {
                context.assets.open("zendavia.test.properties").use { propertiesTest.load(it) }
            }
            catch (e: IOException) {
                throw IOException("JAProperties. Missing test properties file")
            }

            // Test values override the defaults
            for (key in propertiesTest.stringPropertyNames()) {
                properties.setProperty(key, propertiesTest.getProperty(key))
            }
        }
    }

    fun getProperty(propertyKey: ConfigKey): String {
        val property = properties.getProperty(propertyKey.key)
        // A key missing from both files raises IllegalArgumentException instead of returning null.
        return property ?: throw java.lang.IllegalArgumentException("JAProperties. No such property")
    }
}
