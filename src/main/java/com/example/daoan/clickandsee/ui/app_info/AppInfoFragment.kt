/*
 * Shows a full-screen info dialog with the app version, buttons that open the terms and privacy
 * pages in a browser, a button that copies the support email, and a switch that starts or stops
 * BubbleService. Button clicks are RxBinding streams collected in one CompositeDisposable, which
 * is cleared together with the view binding in onDestroyView. The switch starts from
 * BubbleService.isRunning(). On API 23 and up, turning it on without overlay permission shows a
 * dialog that sends the user to the system overlay settings instead of starting the service.
 */
package com.example.daoan.clickandsee.ui.app_info

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.base.FullScreenDialogFragment
import com.example.daoan.clickandsee.databinding.FragmentAppInfoBinding
import com.example.daoan.clickandsee.services.BubbleService
import com.example.daoan.clickandsee.utils.copyToClipboard
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

class AppInfoFragment :
    FullScreenDialogFragment() {
    private var _binding: FragmentAppInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * clear() in onDestroyView disposes the click subscriptions but leaves the container usable,
     * so a recreated view can add new ones.
     */
    private val compositeDisposable = CompositeDisposable()

    companion object {
        val TAG = AppInfoFragment::class.java.simpleName

        @JvmStatic
        fun newInstance() =
            AppInfoFragment()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appVersionText.text = "Phiên bản v1.0.6"

        // The link and mail buttons use throttleFirst(500 ms): the first click passes and further
        // clicks within 500 ms are dropped, so a double tap opens one browser or one toast. The
        // close and bubble buttons are not throttled.
        compositeDisposable.addAll(
            binding.closeBtn.clicks().subscribe {
                this.dismiss()
            },
            binding.termBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val termUrlIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://news-app.example/about/terms_and_conditions.html")
                    )

                    startActivity(termUrlIntent)
                },
            binding.privacyPolicyBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    val privacyPolicyUrlIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://news-app.example/about/privacy_policy.html")
                    )
                    startActivity(privacyPolicyUrlIntent)
                },
            binding.mailBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {

                    requireContext().copyToClipboard("support@news-app.example")
                    Toast.makeText(
                        requireContext(),
                        "Đã sao chép email vào clipboard", Toast.LENGTH_LONG
                    ).show()
                },

            binding.bubbleBtn.clicks().subscribe {
                // Flipping the switch fires its change listener below, so tapping the row and
                // tapping the switch take the same path.
                binding.bubbleSwitch.isChecked = !binding.bubbleSwitch.isChecked
            }
        )

        // Set before the listener is attached, so syncing the initial state neither starts nor
        // stops the service.
        binding.bubbleSwitch.isChecked = BubbleService.isRunning()
        binding.bubbleSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && BubbleService.isRunning().not()) {
                // Settings.canDrawOverlays exists only from API 23 (M). Below that, the permission
                // check is skipped and the service starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (!Settings.canDrawOverlays(requireContext())) {
                        // Ask the user to grant the overlay permission before starting the bubble
                        MaterialAlertDialogBuilder(requireContext())
                            .setTitle("ClickAndSee")
                            .setMessage(getString(R.string.bubble_setting_message))
                            .setPositiveButton("Ok") { di, i ->
                                val intent = Intent(
                                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:${activity?.packageName}")
                                )
                                startActivityForResult(intent, 1)
                                // Unchecking re-fires the listener with false, which takes the
                                // stop branch; the service was never started.
                                binding.bubbleSwitch.isChecked = false
                            }.show()
                        // Leaves before startService, so the bubble waits until the permission is
                        // granted and the switch is turned on again.
                        return@setOnCheckedChangeListener
                    }
                // With no attached activity, nothing is started or stopped.
                activity?.also {
                    it.startService(Intent(it, BubbleService::class.java))
                }
            } else {
                activity?.also {
                    it.stopService(Intent(it, BubbleService::class.java))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        this._binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the dialog base class hosts the returned root.
        _binding = FragmentAppInfoBinding.inflate(inflater)
        return binding.root
    }
}
