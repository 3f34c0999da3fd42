/*
 * Shows a draggable floating bubble over other apps, plus a close strip at the bottom of the
 * screen that stays hidden until a drag starts. Both views are added to the WindowManager in
 * onCreate. Touches on the bubble go first to a gesture detector and then to a drag handler.
 * Dragging moves the bubble and reveals the strip. Releasing the bubble snaps it to the left or
 * right edge and saves the position as JSON in shared preferences, or stops the service if it is
 * dropped over the strip. A single tap sends a broadcast that this service's own receiver handles
 * by opening or closing OverlayActivity. A BehaviorSubject tracks whether that activity is open
 * and swaps the bubble icon. EventBus messages reset the flag when the activity finishes.
 */
package com.example.daoan.clickandsee.services

import android.animation.ValueAnimator
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat

import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.activity.OverlayActivity
import com.example.daoan.clickandsee.data.dto.BubblePosition
import com.example.daoan.clickandsee.data.dto.OverlayEvent
import com.example.daoan.clickandsee.utils.dpToPx
import com.example.daoan.clickandsee.utils.getScreenSize
import com.squareup.moshi.Moshi

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

import kotlin.math.min
import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BubbleService: Service(), KoinComponent {
    /**
     * Resolved lazily through Koin, which is why the class implements KoinComponent.
     */
    private val sharedPrefService: SharedPrefService by inject()

    /**
     * Converts BubblePosition to and from the JSON string stored under the "BUBBLE_POSITION" key.
     */
    private val adapter = Moshi.Builder().build().adapter(BubblePosition::class.java)
    /**
     * The same string is used by the tap handler when it sends the broadcast and as the only
     * action in overlayReceiver's filter, so the two must match.
     */
    private val SHOW_OVERLAY_ACTION = "e1412.clickandsee.show.overlay"
    /**
     * Starts at false, so the icon subscriber gets the search icon as soon as it subscribes. The
     * value is true from the moment OverlayActivity is started until it is reported finished or
     * closed.
     */
    private val overlayOpen: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val compositeDisposable = CompositeDisposable()

    private lateinit var mDetector: GestureDetectorCompat

    /**
     * Offset from the finger's raw screen point to the window origin, captured on ACTION_DOWN. For
     * example, with the bubble at x=0 and the finger at rawX=40, dX is -40, so moving the finger
     * to rawX=140 sets x=100.
     */
    private var dX = 0f
    private var dY = 0f
    private var initialX = 0f
    private var initialY = 0f

    companion object {
        /**
         * Kept in the companion object, so other classes can check it without binding. It is set
         * true in onStartCommand and false in onDestroy or when the bubble is dropped on the close
         * strip.
         */
        private var isRunning = false
        fun isRunning() = isRunning
    }

    private val windowManager by lazy { getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    /**
     * Inflated with no parent because the view is attached directly to the WindowManager rather
     * than to a view hierarchy.
     */
    internal val bubbleView by lazy {
        LayoutInflater.from(this).inflate(R.layout.bubble_view, null)
    }
    internal val closeAreaView by lazy {
        LayoutInflater.from(this).inflate(R.layout.close_bubble_area_view, null)
    }
    internal val mContext by lazy { bubbleView.context }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // The detector must exist before addBubbleView installs the touch listener that feeds it.
        mDetector = GestureDetectorCompat(this, CustomGestureListener())
        addCloseAreaView()
        addBubbleView()
    }

    private fun addBubbleView() {
        val position = getPosition(mContext)
        val (screenWidth, screenHeight) = getScreenSize(mContext)

        // Uses TYPE_APPLICATION_OVERLAY on API 26 and above and TYPE_PHONE below.
        // FLAG_NOT_FOCUSABLE keeps key input going to the app underneath.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        // Only the side is restored: a saved x of 0 or less becomes 0, and any other value becomes
        // screenWidth.
        params.x = if (position.x <= 0) 0 else screenWidth
        // Caps y at the screen height minus 100dp. For example, on a screen 2000px high at density
        // 2.75, 100dp is 275px, so y can be at most 1725.
        params.y = min(position.y, screenHeight - dpToPx(mContext, 100f))

        windowManager.addView(bubbleView, params)

        bubbleView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // Every event goes to the detector first, so taps are still recognised while this
                // listener handles the drag.
                mDetector.onTouchEvent(motionEvent)
                return when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x.toFloat()
                        initialY = params.y.toFloat()
                        dX = initialX - motionEvent.rawX
                        dY = initialY - motionEvent.rawY

                        true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        closeAreaView.visibility = View.VISIBLE
                        // When the drag starts from the right edge (initialX > 0), the bubble's
                        // width is subtracted from x. For example, with initialX=1080 and a width
                        // of 150, the first move puts x at about 930.
                        params.x = (motionEvent.rawX + dX - if (initialX > 0) bubbleView.width else 0 ).toInt()
                        params.y = (motionEvent.rawY + dY).toInt()

                        windowManager.updateViewLayout(bubbleView, params)
                        true
                    }
                    MotionEvent.ACTION_UP -> {
                        closeAreaView.visibility = View.GONE

                        val (screenWidth, screenHeight) = getScreenSize(mContext)

                        val animatorX: ValueAnimator

                        // Snap the bubble to the nearest horizontal edge
                        if (params.x < screenWidth / 2) {
                            animatorX = ValueAnimator.ofFloat(params.x.toFloat(), 0f)
                            params.x = 0
                        } else {
                            animatorX = ValueAnimator.ofFloat(params.x.toFloat(), screenWidth.toFloat())
                            params.x = screenWidth
                        }

                        // Stays null when no vertical correction is needed, so only the horizontal
                        // snap runs.
                        var animatorY: ValueAnimator? = null

                        val closeAreaHeight = dpToPx(mContext, 100f)

                        // Keep the bubble below the top margin; dropping it on the close area stops the service
                        if (params.y < closeAreaHeight) {
                            animatorY = ValueAnimator.ofFloat(params.y.toFloat(), closeAreaHeight.toFloat())
                            params.y = closeAreaHeight
                        } else if (params.y > screenHeight - closeAreaHeight + dpToPx(mContext, 24f)) {
                            isRunning = false
                            stopSelf()
                            return false
                        }

                        animatorX.duration = 250
                        animatorY?.duration = 250

                        // Saves the final target position, because params.x and params.y already
                        // hold the destinations. The animators then move params from the old
                        // values toward those targets.
                        setPosition(BubblePosition(params.x, params.y))

                        // Both animators change the same params object and push it to the
                        // WindowManager on every frame.
                        animatorY?.addUpdateListener {
                            params.y = (it.animatedValue as Float).roundToInt()
                            windowManager.updateViewLayout(bubbleView, params)
                        }

                        animatorX.addUpdateListener {
                            params.x = (it.animatedValue as Float).roundToInt()
                            windowManager.updateViewLayout(bubbleView, params)
                        }

                        animatorX.start()
                        animatorY?.start()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * The close strip fills the full width, is 100dp high and is pinned to the bottom. It is
     * visible only between ACTION_MOVE and ACTION_UP. Its height matches the 100dp margins used in
     * the drop logic.
     */
    private fun addCloseAreaView() {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            dpToPx(mContext, 100f),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.BOTTOM
        params.x = 0
        params.y = 0
        windowManager.addView(this.closeAreaView, params)
        closeAreaView.visibility = View.GONE
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        compositeDisposable.add(
                overlayOpen.subscribe {
                    bubbleView.findViewById<ImageView>(R.id.icon)
                            .setImageDrawable(ContextCompat.getDrawable(mContext, if (it) R.drawable.ic_close_black_24dp else R.drawable.ic_baseline_search_24px))
                })

        registerOverlayReceiver()
        EventBus.getDefault().register(this)
        isRunning = true
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Receives the broadcast sent by a tap and toggles the overlay. Any other action is ignored.
     */
    private val overlayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                SHOW_OVERLAY_ACTION -> {
                    showOverlayActivity(context)
                }
            }
        }
    }

    private fun registerOverlayReceiver() {
        val filter = IntentFilter()
        filter.addAction(SHOW_OVERLAY_ACTION)
        registerReceiver(overlayReceiver, filter)
    }

    private fun unregisterOverlayReceiver() {
        unregisterReceiver(overlayReceiver)
    }

    /**
     * Delivered on the main thread, so the icon subscriber, which runs on the thread calling
     * onNext, updates the view on the main thread. Only ActivityFinished changes state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOverlayEvent(event: OverlayEvent) {
        if(event == OverlayEvent.ActivityFinished) {
            overlayOpen.onNext(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Applies the same edge and height rules as addBubbleView, using the new screen size.
        val position = getPosition(mContext)
        val (screenWidth, screenHeight) = getScreenSize(mContext)

        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        params.x = if (position.x <= 0) 0 else screenWidth
        params.y = min(position.y, screenHeight - dpToPx(mContext, 100f))

        // Only x and y are copied onto the bubble's existing layout params. The new params object
        // serves only to compute them.
        val current = bubbleView.layoutParams as WindowManager.LayoutParams
        current.x = params.x
        current.y = params.y
        windowManager.updateViewLayout(bubbleView, current)
    }

    /**
     * A confirmed single tap sends the broadcast, so the overlay toggle always goes through
     * overlayReceiver.
     */
    inner class CustomGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            val intent = Intent()
            intent.action = SHOW_OVERLAY_ACTION
            sendBroadcast(intent)
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * With nothing saved, it returns the left edge at 100dp from the top.
     */
    private fun getPosition(context: Context): BubblePosition {
        val json = sharedPrefService.get("BUBBLE_POSITION")
        return if (json != null) {
            adapter.fromJson(json)!!
        } else {
            BubblePosition(0, dpToPx(context, 100f))
        }
    }

    internal fun setPosition(position: BubblePosition) {
        sharedPrefService.set("BUBBLE_POSITION", adapter.toJson(position))
    }

    private fun showOverlayActivity(context: Context) {
        // If the overlay is open, it posts FinishActivity for the activity to handle and marks the
        // overlay closed. Otherwise it starts the activity with NEW_TASK, which is needed when
        // starting from a context that is not an activity, and marks it open.
        if (overlayOpen.value == true) {
            EventBus.getDefault().post(OverlayEvent.FinishActivity)
            overlayOpen.onNext(false)
        } else {
            val intent = Intent(context, OverlayActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            overlayOpen.onNext(true)
        }
    }

    /**
     * Undoes what onCreate and onStartCommand set up. removeViewImmediate takes both windows off
     * the screen synchronously.
     */
    override fun onDestroy() {
        super.onDestroy()
        isRunning = false
        compositeDisposable.clear()
        EventBus.getDefault().unregister(this)
        unregisterOverlayReceiver()
        windowManager.removeViewImmediate(bubbleView)
        windowManager.removeViewImmediate(closeAreaView)
    }
}
