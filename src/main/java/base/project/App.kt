/*
 * Sets up the process: the saved app language is applied to the base context before it is
 * attached, MultiDex is installed, then onCreate initializes Paper storage and the SDK facade in
 * non-test mode.
 */
package base.project

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.multidex.MultiDex
import app.ext.withLocale
import app.tiktok.AppPreferences
import com.zendavia.jedy_core_sdk.SdkFacade
import io.paperdb.Paper

class App : Application() {

    public override fun attachBaseContext(base: Context) {
        val appPreferences = AppPreferences(base)
        val lang = appPreferences.getString("appLanguage", "en")
        // The locale has to be applied before super.attachBaseContext, so that the context the
        // Application keeps already carries the chosen language.
        val configCtx = base.withLocale(lang)
        super.attachBaseContext(ContextWrapper(configCtx))
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        Paper.init(this)
        SdkFacade.setTestMode(false)
        SdkFacade.init(this, null)
    }
}
