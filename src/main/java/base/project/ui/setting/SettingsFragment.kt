/*
 * Shows a settings screen where each row logs an analytics event and then rates the app in the
 * store, opens the how-to screen, shares a store link or changes the language. onCreateView
 * inflates the binding. onViewCreated reads that binding to fill in the version text and attach
 * the row listeners, and it also creates the preferences object that setLocale later writes to.
 * The language dialog builds a fixed list of display names and codes, and picking one saves the
 * code and restarts the app. The options menu is emptied while this screen is shown.
 */
package base.project.ui.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.restartApp
import app.tiktok.AnalyticsTracker
import app.tiktok.AppHelper
import app.tiktok.AppPreferences
import base.project.common.base.BaseFragment
import base.project.data.recyclerview.BaseModel
import base.project.data.recyclerview.RecyclerviewAdapter
import base.project.databinding.FragmentSettingBinding
import base.project.ui.howto.HowToUseFragment
import base.project.ui.setting.viewholder.LanguageDTO
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tt.video.downloader.saver.withoutwatermark.tmate.snaptil.R

class SettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws because it is lateinit.
     */
    private lateinit var binding: FragmentSettingBinding

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

    /**
     * Created in onViewCreated. setLocale can rely on it because the dialog can only be opened
     * from a listener attached after that assignment.
     */
    private lateinit var sharedPreferencesManager: AppPreferences


    private fun dialogLanguageChange() {
        // A new dialog and list are built on every call, so repeated taps can stack several
        // dialogs.
        val dialog = Dialog(requireContext(), R.style.AppCompatAlertDialogStyle)
        dialog.setContentView(R.layout.dialog_language_choice)
        dialog.setCancelable(true)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val items: MutableList<BaseModel> = mutableListOf()
        items.add(LanguageDTO(resources.getString(R.string.language_english), "en"))
        items.add(LanguageDTO(resources.getString(R.string.language_arabic), "ar"))
        items.add(LanguageDTO(resources.getString(R.string.language_german), "de"))
        items.add(LanguageDTO(resources.getString(R.string.language_spanish), "es"))
        items.add(LanguageDTO(resources.getString(R.string.language_french), "fr"))
        items.add(LanguageDTO(resources.getString(R.string.language_hindi), "hi"))
        items.add(LanguageDTO(resources.getString(R.string.language_italian), "it"))
        items.add(LanguageDTO(resources.getString(R.string.language_portuguese), "pt"))
        // Shares the code "pt" with the entry above, so both choices store the same value and give
        // the same result.
        items.add(LanguageDTO(resources.getString(R.string.language_brazil), "pt"))
        items.add(LanguageDTO(resources.getString(R.string.language_indonesian), "in"))
        items.add(LanguageDTO(resources.getString(R.string.language_russia), "ru"))
        items.add(LanguageDTO(resources.getString(R.string.language_turkish), "tr"))
        items.add(LanguageDTO(resources.getString(R.string.language_urdu), "ur"))

        val rc_lang = dialog.findViewById<RecyclerView>(R.id.rc_lang)
        val btnClose = dialog.findViewById<ImageButton>(R.id.btnClose)
        rc_lang.layoutManager = LinearLayoutManager(requireContext())
        // Only LanguageDTO items react, and the second callback argument is ignored. The dialog is
        // not dismissed here, because the app restarts.
        rc_lang.adapter = RecyclerviewAdapter(items) { item, _ ->
            if (item is LanguageDTO) {
                AnalyticsTracker.logEvent("SettingScreen", "change_language_select")
                setLocale(item.language)
            }
        }

        btnClose.setOnClickListener {
            AnalyticsTracker.logEvent("SettingScreen", "change_language_close")
            dialog.dismiss()
        }
        // The window attributes are changed after the content is set, so the dialog wraps its
        // content and is centered. The transparent background set earlier replaces the window's
        // default background.
        val window: Window = dialog.window!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        dialog.show()


    }

    // Saves the chosen language, then restarts the app so it takes effect
    private fun setLocale(language: String) {
        // The coroutine is tied to the fragment's lifecycle. If the fragment is destroyed during
        // the 250 ms pause, the language is already saved but the restart never happens.
        lifecycleScope.launch {
            sharedPreferencesManager.putString("appLanguage", language)
            delay(250)
            requireContext().restartApp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu below would not be called for this fragment.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun share() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // Built from the running package name, so the link always points to whichever package is
        // installed.
        val androidLink =
            "https://play.google.com/store/apps/details?id=" + requireActivity().packageName

        val data = resources.getString(R.string.app_name)
        // The subject is a single space, not empty.
        intent.putExtra(Intent.EXTRA_SUBJECT, " ")
        intent.putExtra(Intent.EXTRA_TEXT, data + " :  " + androidLink)
        startActivity(
            Intent.createChooser(
                intent,
                resources.getString(R.string.share)
            )
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Removes every item, including any the activity added, while this fragment is showing.
        menu.clear()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPreferencesManager = AppPreferences(requireContext())
        AnalyticsTracker.logEvent("SettingScreen", "Open")

        // If the package lookup fails, the exception is only printed and the version text stays at
        // its layout default.
        try {
            val packageInfo = requireActivity().packageManager
                .getPackageInfo(requireActivity().packageName, 0)
            // For example, versionName "1.2" and versionCode 5 produce "version : 1.2(5)".
            binding.tvVersion.text = "version : ${packageInfo.versionName}(${packageInfo.versionCode})"
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }


        binding.linearRateGooglePlay.setOnClickListener {
            AnalyticsTracker.logEvent("SettingScreen", "rate_me")
            AppHelper.openAppInStore(requireContext()) }

        binding.linearHowToUse.setOnClickListener {
            AnalyticsTracker.logEvent("SettingScreen", "how_to_use")
            // Replaces whatever is in detail_frame with a new HowToUseFragment, passing its class
            // name as the last argument.
            replaceFragment(
                R.id.detail_frame, HowToUseFragment.newInstance(),
                HowToUseFragment::class.java.name
            )
        }

        binding.linearShare.setOnClickListener {
            AnalyticsTracker.logEvent("SettingScreen", "share")
            share()
        }
        binding.linearLanguageChance.setOnClickListener {
            AnalyticsTracker.logEvent("SettingScreen", "change_language_open")
            dialogLanguageChange()
        }

    }
}
