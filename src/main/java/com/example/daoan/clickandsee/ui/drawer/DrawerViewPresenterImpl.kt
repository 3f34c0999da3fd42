/*
 * Drives a side drawer built as a MotionLayout transition, where the start state is closed and the
 * end state is open. The constructor wires up the backdrop, a transition listener and throttled
 * click streams. Each drawer button reports to the interactor and then closes the drawer.
 * onUpdateView switches between the login button and the account view according to login state.
 * onDestroyView disposes the click subscriptions held in the shared CompositeDisposable.
 */
package com.example.daoan.clickandsee.ui.drawer

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.bumptech.glide.Glide
import com.example.daoan.clickandsee.data.dto.Domain
import com.example.daoan.clickandsee.databinding.ActivityMainBinding
import com.example.daoan.clickandsee.stores.user.UserViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DrawerViewPresenterImpl(val view: ActivityMainBinding, val interactor: DrawerViewInteractor) :
    DrawerViewPresenter {

    /**
     * Holds every click subscription made in init, so a single clear() in onDestroyView stops all
     * of them.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        // Tapping the backdrop, which is visible whenever the drawer is not fully closed, closes
        // the drawer with the default animation.
        view.backdrop.setOnClickListener {
            view.root.transitionToStart()
        }

        view.root.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {

                // The backdrop is hidden only at exactly 0. Any partial progress, such as 0.1
                // while dragging, shows it so that it can catch taps.
                if (progress == 0f) {
                    view.backdrop.visibility = View.GONE
                } else {
                    view.backdrop.visibility = View.VISIBLE
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

        })

        // Each stream uses throttleFirst(400 ms), so a double tap within 400 ms fires the handler
        // only once.
        compositeDisposable.addAll(
            view.drawer.loginBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedLogin()
                closeDrawer()
            },
            view.drawer.articleBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedArticle()
                closeDrawer()
            },
            view.drawer.searchBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedSearch()
                // Search closes the drawer without visible animation, using a duration of 1 ms.
                closeDrawer(animated = false)
            },
            view.drawer.browserBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedBrowser()
                closeDrawer()
            },
            view.drawer.dictStoreBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedDictStore()
                closeDrawer()
            },
            view.drawer.vocabStoreBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedVocabStore()
                closeDrawer()
            },
            view.drawer.appInfoBtn.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                interactor.onTappedAppInfo()
                closeDrawer()
            },
            view.drawer.accountView.clicks().throttleFirst(400, TimeUnit.MILLISECONDS).subscribe {
                // The dialog only calls onTappedProfile when the positive button is pressed. The
                // negative button does nothing.
                MaterialAlertDialogBuilder(view.root.context)
                    .setTitle("Profile")
                    .setMessage("Bạn có muốn đăng xuất?")
                    .setNegativeButton("Không") { _, _ ->
                    }
                    .setPositiveButton("Có") { _, _ ->
                        interactor.onTappedProfile()
                    }
                    .show()
                // The drawer closes as soon as the dialog appears, whichever button the user later
                // picks.
                closeDrawer()
            }

        )

    }

    override fun closeDrawer(animated: Boolean) {
        view.root.apply {
            // The duration is set to 1 ms for the non-animated case and then restored to 400. This
            // keeps later transitions, including those started by backdrop taps, at the normal
            // speed.
            setTransitionDuration(if (animated) 400 else 1)
            transitionToStart()
            setTransitionDuration(400)
        }
    }

    override fun isDrawerOpening(): Boolean {
        // Returns true only when the drawer is fully open. While it is moving, for example at
        // progress 0.5, it returns false.
        return view.root.progress == 1.0f
    }

    override fun openDrawer(animated: Boolean) {
        view.root.apply {
            // Mirrors closeDrawer, using a temporary duration that is reset to 400 afterwards.
            setTransitionDuration(if (animated) 400 else 1)
            transitionToEnd()
            setTransitionDuration(400)
        }
    }

    override fun onUpdateView(model: UserViewModel) {
        if (model.loggedIn) {

            // The image URL is Domain.api, then a slash, then model.avatar.
            Glide.with(view.drawer.avatar.context).load("${Domain.api}/${model.avatar}")
                .into(view.drawer.avatar)
            view.drawer.fullName.text = model.fullName
            view.drawer.accountView.apply {
                visibility = View.VISIBLE
            }
            view.drawer.loginBtn.apply {
                visibility = View.GONE
            }
        } else {
            // Only visibility changes when logged out. The previously set name and avatar stay on
            // the hidden account view.
            view.drawer.loginBtn.apply {
                visibility = View.VISIBLE
            }
            view.drawer.accountView.apply {
                visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes all subscriptions. Because they are created only in init, the buttons
        // stay inert afterwards.
        compositeDisposable.clear()
    }

}
