package testing

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.Shadows.shadowOf
import java.io.File

// Points the Remote Config stand-in at a server file holding these values
fun remoteConfig(vararg values: Pair<String, Any>) {
    // Each call makes a new file, so a second call replaces the whole remote set rather than
    // adding to it.
    val file = File.createTempFile("remote-config", ".properties")
    file.writeText(values.joinToString("\n") { "${it.first}=${it.second}" })
    System.setProperty(FirebaseRemoteConfig.SERVER_FILE, file.path)
}

// Runs the main looper, its clock moving on, until `done`, giving the background dispatchers time to answer
fun idleUntil(timeoutMillis: Long = 5000, done: () -> Boolean = { false }): Boolean {
    // The deadline is wall-clock time, while the looper's own clock moves only by what idleFor
    // adds.
    val end = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        if (done()) return true
        Thread.sleep(20)
    }
    // One last check after the deadline. With the default done, which is never true, the looper
    // simply runs for the whole timeout and the result is false.
    return done()
}

// An app screen: an AppCompatActivity in the app's theme, created, started and resumed
fun startScreen(intent: android.content.Intent? = null): androidx.appcompat.app.AppCompatActivity = screenController(intent).get()

fun screenController(intent: android.content.Intent? = null): org.robolectric.android.controller.ActivityController<androidx.appcompat.app.AppCompatActivity> {
    val controller = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java, intent)
    // The theme is set before setup runs onCreate, so the views are built in the app's theme.
    controller.get().setTheme(tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R.style.AppTheme)
    return controller.setup()
}

// Starts ProcessLifecycleOwner the way androidx.startup does on a device (Robolectric starts no providers)
fun startProcessLifecycle() {
    org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java)
}

// The device has the Play Store, so Play billing is there
fun installPlayStore() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.android.vending" })
}

// Starts the app from its launcher as Android does and returns the splash screen
fun launchApp(): android.app.Activity {
    startProcessLifecycle()
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(launch.component!!.className) as Class<android.app.Activity>
    return org.robolectric.Robolectric.buildActivity(type, launch).setup().get()
}

// The next activity the app starts, within the time the routing needs
fun nextStartedActivity(timeoutMillis: Long = 5000): android.content.Intent? {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    var next: android.content.Intent? = null
    // Robolectric removes each started intent as it is read, so this gives the oldest one not yet
    // taken, or null if none came before the timeout.
    idleUntil(timeoutMillis) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    return next
}

// The app's apiHost setting pointed at the video site's stand-in (started with the test, once Robolectric's TLS
// provider is in place)
fun videoSite(vararg remoteValues: Pair<String, Any>) = remoteConfig("apiHost" to "https://localhost", *remoteValues)

// The app from its launcher to the home screen, storage access granted, the video site's stand-in up
fun homeScreen(): base.project.ui.MainActivity = homeController().get()

fun homeController(): org.robolectric.android.controller.ActivityController<base.project.ui.MainActivity> {
    // Does nothing when the server is already running, so every test may call it.
    standin.VideoSiteServer.start()
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
    launchApp()
    val home = org.robolectric.Robolectric.buildActivity(base.project.ui.MainActivity::class.java, nextStartedActivity()).setup()
    // No condition here: this only gives about 300 ms of looper and real time, so the home
    // screen's first background loads can post back before the test looks.
    idleUntil(300)
    return home
}

// DetailActivity as MainActivity starts it, with the key of one of its screens
fun detailScreen(key: String): base.project.ui.detail.DetailActivity = detailController(key).get()

fun detailController(key: String): org.robolectric.android.controller.ActivityController<base.project.ui.detail.DetailActivity> {
    // Needed here because this path skips launchApp, which otherwise starts the process lifecycle.
    startProcessLifecycle()
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    val intent = android.content.Intent(app, base.project.ui.detail.DetailActivity::class.java).putExtra("DETAIL_KEY", key)
    return org.robolectric.Robolectric.buildActivity(base.project.ui.detail.DetailActivity::class.java, intent).setup()
}

// Download-complete receivers registered now
fun downloadReceivers() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).registeredReceivers
    .count { it.intentFilter.hasAction(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE) }

// A second of the main looper's time: clicks guarded by SafeClickListener count only after it
fun aSecondLater() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))

// The folder the app downloads to
fun downloadFolder(): java.io.File =
    android.os.Environment.getExternalStoragePublicDirectory("Download/TiktokVideos").apply { mkdirs() }

// VideoPlayerActivity as the downloads screen opens it
fun playerScreen(file: java.io.File, isMusic: Boolean) = org.robolectric.Robolectric.buildActivity(
    base.project.ui.player.VideoPlayerActivity::class.java,
    android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), base.project.ui.player.VideoPlayerActivity::class.java)
        .putExtra("url", file.absolutePath).putExtra("isMusic", isMusic).putExtra("musicName", file.name)
).setup()
