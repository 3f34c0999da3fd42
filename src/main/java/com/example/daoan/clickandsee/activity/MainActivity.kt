/*
 * Runs the app's main screen. It inflates the view binding, builds a FragNav controller from a
 * Koin scope with the article list as its only root, and binds the user store to this activity.
 * User state arrives through accept and goes to the drawer presenter. Taps from the article list
 * and the drawer open dialog fragments or push screens, and a profile tap emits a logout event.
 * Startup also checks first-run source setup, overlay permission for the bubble service and an
 * installed WebView, while vocabulary sync follows onStart and onStop.
 */
package com.example.daoan.clickandsee.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.ObservableSourceActivity
import com.example.daoan.clickandsee.data.dto.OverlayEvent
import com.example.daoan.clickandsee.data.repository.VocabularyRepository
import com.example.daoan.clickandsee.databinding.ActivityMainBinding
import com.example.daoan.clickandsee.services.BubbleService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.stores.user.UserUiEvent
import com.example.daoan.clickandsee.stores.user.UserViewModel
import com.example.daoan.clickandsee.ui.app_info.AppInfoFragment
import com.example.daoan.clickandsee.ui.browser.WebBrowserFragment
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment
import com.example.daoan.clickandsee.ui.dict_store.DictStoreFragment
import com.example.daoan.clickandsee.ui.drawer.DrawerViewInteractor
import com.example.daoan.clickandsee.ui.drawer.DrawerViewPresenter
import com.example.daoan.clickandsee.ui.list_article.ListArticleFragment
import com.example.daoan.clickandsee.ui.list_article.interfaces.ListArticleInterface
import com.example.daoan.clickandsee.ui.source_config.SourceConfigFragment
import com.example.daoan.clickandsee.ui.user.LoggedInListener
import com.example.daoan.clickandsee.ui.user.LoginFragment
import com.example.daoan.clickandsee.ui.vocabulary.vocab_store.VocabularyStoreFragment
import com.example.daoan.clickandsee.utils.pushWithAnimation
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ncapdevi.fragnav.FragNavController

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class MainActivity :
    ObservableSourceActivity<UserUiEvent>(),
    ListArticleInterface,
    Consumer<UserViewModel>,
    DrawerViewInteractor {

    companion object {

        /**
         * Request code that onActivityResult matches to resume bubble startup after the overlay
         * settings screen returns.
         */
        const val CODE_DRAW_OVER_OTHER_APP_PERMISSION = 1
    }

    /**
     * The nullable backing field lets accept detect a view that is not created yet or already
     * destroyed; the getter below throws if used before onCreate inflates it or after onDestroy
     * clears it.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding: ActivityMainBinding get() = _binding!!

    private lateinit var mainScope: Scope
    private lateinit var navController: FragNavController
    private lateinit var userModel: UserViewModel

    /**
     * The lazy injection builds its parameters on first access, in onCreate after the binding is
     * set, so binding.root is already available.
     */
    private val store: MainActivityBindings by inject {
        parametersOf(this, LoggedInListener(binding.root))
    }
    private val vocabRepository: VocabularyRepository by inject()
    private val sharedPrefService: SharedPrefService by inject()
    /**
     * Also lazy, so it must not be touched before the binding exists.
     */
    private val drawerPresenter: DrawerViewPresenter by inject { parametersOf(binding, this) }

    override fun accept(model: UserViewModel) {
        // no binding (not created yet or already destroyed) => return directly
        if (null == _binding) return
        // Cached so onTappedVocabStore can check the login state.
        userModel = model
        drawerPresenter.onUpdateView(model)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation and needs only the fragment manager to show the setup dialog when
        // no value is stored under that key.
        checkInitSourceConfig()
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpNavController(savedInstanceState)
        // Must follow setContentView because the store's injection parameters read binding.root.
        store.setup(this)
        addBubbleView()
        checkSystemWebViewInstalled()
    }

    private fun checkInitSourceConfig() {
        if (null == sharedPrefService.get("SOURCE_CONFIG_INIT"))
            SourceConfigFragment.newInstance().show(supportFragmentManager, SourceConfigFragment.TAG)
    }

    private fun checkSystemWebViewInstalled() {
        val info = packageManager
        try {
            // Throws NameNotFoundException when the package is absent, and only that path shows
            // the dialog.
            info.getPackageInfo("com.google.android.webview", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            MaterialAlertDialogBuilder(this)
                .setTitle("ClickAndSee")
                .setMessage("Thiết bị chưa cài đặt WebView, vui lòng tải trên PlayStore trước khi sử dụng app.")
                .setPositiveButton("Ok") { _, _ ->
                    val appPackageName = "com.google.android.webview"
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://details?id=$appPackageName")
                    // Tells overlay listeners to finish and stops the bubble service so the
                    // overlay does not outlive the app, then finishes and opens the store listing
                    // for the WebView package.
                    EventBus.getDefault().post(OverlayEvent.FinishActivity)
                    stopService(Intent(this, BubbleService::class.java))
                    finish()
                    startActivity(intent)
                }
                .show()
        }
    }

    private fun addBubbleView() {
        // Below API 23 the overlay permission is granted at install, so the code goes straight to
        // showBubbleView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                MaterialAlertDialogBuilder(this)
                    .setTitle("ClickAndSee")
                    .setMessage(getString(R.string.bubble_setting_message))
                    .setPositiveButton("Ok") { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                        )
                        startActivityForResult(
                            intent, CODE_DRAW_OVER_OTHER_APP_PERMISSION
                        )
                    }
                    .show()
                // Skip showBubbleView here; it runs from onActivityResult once the settings screen
                // returns with the permission granted.
                return
            }
        }
        showBubbleView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            CODE_DRAW_OVER_OTHER_APP_PERMISSION -> {
                // The permission is read again from Settings rather than from resultCode, because
                // the user may return without granting it; then nothing starts.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
                    showBubbleView()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private fun showBubbleView() {
        // Starts the service only when BubbleService reports it is not already running, so
        // repeated onCreate calls do not launch it again.
        if (!BubbleService.isRunning()) {
            startService(Intent(this, BubbleService::class.java))
        }
    }

    private fun setUpNavController(savedInstanceState: Bundle?) {
        // Reuses the open scope with id "main" or creates one; onDestroy closes it, so a recreated
        // activity gets a fresh controller bound to its own fragment manager and container.
        val scope: Scope = getKoin().getOrCreateScope("main", named("MainActivity"))
        mainScope = scope
        navController = scope.get {
            parametersOf(
                supportFragmentManager,
                R.id.container
            )
        }

        val fragments = listOf(
            ListArticleFragment.newInstance().apply { listener = this@MainActivity }
        )
        navController.setRootFragments(fragments)
        // Passing savedInstanceState lets FragNav restore the fragment stack after recreation;
        // TAB1 selects the single root.
        navController.initialize(FragNavController.TAB1, savedInstanceState)
    }

    override fun onTappedArticle() {
    }

    override fun onTappedLogin() {
        LoginFragment.newInstance().show(supportFragmentManager, LoginFragment.TAG)
    }

    override fun onTappedSearch() {
        DictSearchFragment.newInstance().show(supportFragmentManager, DictSearchFragment.TAG)
    }

    override fun onTappedAppInfo() {
        AppInfoFragment.newInstance().show(supportFragmentManager, AppInfoFragment.TAG)
    }

    override fun onTappedBrowser() {
        WebBrowserFragment.newInstance().show(supportFragmentManager, WebBrowserFragment.TAG)
    }

    override fun onTappedDictStore() {
        DictStoreFragment.newInstance().show(supportFragmentManager, DictStoreFragment.TAG)
    }

    override fun onTappedVocabStore() {
        // A logged-in user gets the vocabulary store pushed onto the stack, and anyone else gets
        // the login dialog instead.
        if (userModel.loggedIn) navController.pushWithAnimation(VocabularyStoreFragment.newInstance())
        else onTappedLogin()
    }

    override fun onTappedProfile() {
        // The event goes to the user feature through the binder set up in MainActivityBindings.
        onNext(UserUiEvent.Logout)
    }

    override fun onTapMenu() {
        drawerPresenter.openDrawer()
    }

    override fun onStart() {
        super.onStart()
        // Sync runs only while the activity is visible, paired with stopSync in onStop.
        vocabRepository.resumeSync()

    }

    override fun onStop() {
        super.onStop()
        vocabRepository.stopSync()
    }

    override fun onDestroy() {
        super.onDestroy()
        drawerPresenter.onDestroyView()
        // Cleared so a late accept call returns early instead of touching a dead view.
        _binding = null
        mainScope.close()
    }

    override fun onBackPressed() {
        // Back handling in order: close an open drawer, else pop a non-root fragment, else finish
        // the activity.
        when {
            drawerPresenter.isDrawerOpening() -> drawerPresenter.closeDrawer()
            !navController.isRootFragment -> navController.popFragment()
            else -> finishAfterTransition()
        }
    }
}
