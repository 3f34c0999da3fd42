// Stand-in for RxPermissions (com.github.tbruyelle, JitPack only): checks with ContextCompat and
// asks through a headless child fragment's requestPermissions, emitting whether all were granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject

class RxPermissions(private val fragment: Fragment) {
    /** Each upstream item asks for [permissions] (if not yet granted) and emits the answer. */
    fun <T> ensure(vararg permissions: String): ObservableTransformer<T, Boolean> =
        ObservableTransformer { upstream -> upstream.concatMap { request(arrayOf(*permissions)) } }

    private fun request(permissions: Array<String>): Observable<Boolean> {
        val granted = permissions.all {
            ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) return Observable.just(true)
        val fm = fragment.childFragmentManager
        val asker = fm.findFragmentByTag(TAG) as? RxPermissionsFragment
            ?: RxPermissionsFragment().also { fm.beginTransaction().add(it, TAG).commitNow() }
        return asker.request(permissions)
    }

    class RxPermissionsFragment : Fragment() {
        private val answers = PublishSubject.create<Boolean>()

        /**
         * All pending requests share this one subject, so one answer completes every request then
         * waiting; the library keeps a subject per permission.
         */
        internal fun request(permissions: Array<String>): Observable<Boolean> =
            answers.take(1).doOnSubscribe { requestPermissions(permissions, REQUEST_CODE) }

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            answers.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
