/*
 * Shows an image search in a full-screen dialog's web view and returns the image the user picks as
 * a Bitmap. A script from the static file map is injected into the page: on the first visit, which
 * the shared preference records, it is run after the page finishes; on later visits it is prefixed
 * with a flag and passed to the web view before loading. Messages from the page carry a link that
 * is either an http URL, downloaded on the IO scheduler, or a base64 data URI, decoded on the
 * computation scheduler. A decoded bitmap goes to the listener, the preference is set and the
 * dialog closes.
 */
package com.example.daoan.clickandsee.ui.google_images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import com.example.daoan.clickandsee.base.FullScreenDialogFragment
import com.example.daoan.clickandsee.databinding.FragmentGoogleImagesBinding
import com.example.daoan.clickandsee.services.FetchService
import com.example.daoan.clickandsee.services.SharedPrefService
import com.example.daoan.clickandsee.services.StaticFileService
import com.example.daoan.clickandsee.utils.toMap
import com.example.daoan.clickandsee.utils.webview.WebViewClientCallbackListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

private const val QUERY = "QUERY"

class GoogleImagesFragment : FullScreenDialogFragment(), WebViewClientCallbackListener {
    private var _binding: FragmentGoogleImagesBinding? = null
    private val binding get() = _binding!!
    private val staticFileService: StaticFileService by inject()
    private val sharedPrefService: SharedPrefService by inject()
    var listener: SetVocabImageInterface? = null
    /**
     * Read when the fragment is constructed; if the map has no entry, an empty script is used.
     */
    private val googleImagesJs = staticFileService.content["GoogleImages"] ?: ""
    /**
     * True only until dismissWithData stores a value under this key, so the first successful pick
     * ends the tour for later instances.
     */
    private var showTour = sharedPrefService.get("GOOGLE_IMAGES") == null
    /**
     * Set only when arguments exist, so the fragment must be created through newInstance before
     * setUpWebView reads it.
     */
    private lateinit var query: String
    private val compositeDisposable = CompositeDisposable()

    companion object {
        val TAG: String = GoogleImagesFragment::class.java.simpleName
        @JvmStatic
        fun newInstance(query: String) =
            GoogleImagesFragment().apply {
                arguments = Bundle().apply {
                    putString(QUERY, query)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            query = it.getString(QUERY, "love")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGoogleImagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAppBar()
        setUpWebView()
    }

    private fun setUpAppBar() {
        binding.appBar.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        binding.setTitle("Google Images")
    }

    private fun setUpWebView() {
        // During the tour no script is set up front; onPageFinished evaluates the script instead,
        // once.
        binding.webView.setJsCode(
            if (showTour) {
                ""
            } else {
                "window.tourStopped = true;\n" + googleImagesJs
            }
        )
        binding.webView.setup(requireContext(), this, false)
        binding.webView.loadUrl("https://www.google.com/search?tbm=isch&as_q=" + query)
    }

    override fun onPageFinished() {
        // Web view callbacks can arrive after onDestroyView has nulled the binding, and binding
        // would then throw.
        if (_binding == null) {
            return
        }

        if (showTour) {
            binding.webView.evaluateJavascript(googleImagesJs, null)
            // Cleared so later page loads in the same view do not run the script again.
            showTour = false
        }
    }

    override fun onMessage(message: String) {
        if (_binding == null) {
            return
        }

        val data = message.toMap()
        when (data["type"]) {
            "GOOGLE_IMAGES" -> {
                // Messages without a link are ignored, and so is any type other than this one.
                val link = data["link"] ?: return
                if (URLUtil.isValidUrl(link)) {
                    handleLinkIsUrl(link)
                } else {
                    handleLinkIsBase64(link)
                }
            }
        }
    }

    private fun handleLinkIsBase64(link: String) {
        compositeDisposable.add(
            Observable.just(Unit)
                .observeOn(Schedulers.computation())
                .map {
                    // For "data:image/png;base64,ABC", group 1 is "png" and group 2 is "ABC", the
                    // payload that is decoded.
                    val regex = "data:image/([a-zA-Z]*);base64,(.*)".toRegex()
                    val result = regex.find(link)
                    result?.groupValues?.getOrNull(2)?.let {
                        Base64.decode(it, Base64.DEFAULT)?.let {
                            return@map bytesToBitMap(it)
                        }
                    }

                    // RxJava 2 rejects null from map, so a non-matching link ends in the error
                    // callback rather than onNext.
                    return@map null
                }
                .map {
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissWithData(it)
                }, {
                    // An undecodable image leaves the dialog open
                })
        )
    }

    private fun handleLinkIsUrl(link: String) {
        compositeDisposable.add(
            Observable.just(Unit)
                .observeOn(Schedulers.io())
                .map {
                    // Runs on the IO scheduler; any exception thrown here goes to the error
                    // callback.
                    get<FetchService>().fetchBinary(link)
                }
                .map {
                    bytesToBitMap(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissWithData(it)
                }, {
                    // A failed download or undecodable image leaves the dialog open
                })
        )
    }

    private fun dismissWithData(data: Bitmap) {
        // The listener receives the bitmap before the dialog closes.
        listener?.onSetImage(data)
        sharedPrefService.set("GOOGLE_IMAGES", "")
        dismiss()
    }

    private fun bytesToBitMap(array: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(array, 0, array.size)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels pending download or decode work so no result reaches a destroyed view; clear
        // keeps the container usable.
        compositeDisposable.clear()
        _binding = null
        // Dropped so the fragment does not keep a reference to the host after its view is gone.
        listener = null
    }
}
