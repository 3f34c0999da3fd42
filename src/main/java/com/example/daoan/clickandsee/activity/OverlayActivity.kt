package com.example.daoan.clickandsee.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.daoan.clickandsee.R
import com.example.daoan.clickandsee.data.dto.OverlayEvent
import com.example.daoan.clickandsee.databinding.ActivityOverlayBinding
import com.example.daoan.clickandsee.ui.dict_search.DictSearchFragment
import com.example.daoan.clickandsee.ui.dict_search.interfaces.DictSearchInterface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Opened by BubbleService over other apps: hosts the dictionary search in its container and
 * finishes when the search is dismissed or the bubble asks it to.
 */
class OverlayActivity : AppCompatActivity(), DictSearchInterface {

    private lateinit var binding: ActivityOverlayBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverlayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)

        // After a recreation the fragment manager restores the search, so only the listener is set
        // again.
        val fragment = supportFragmentManager.findFragmentByTag(DictSearchFragment.TAG) as? DictSearchFragment
            ?: DictSearchFragment.newInstance().also {
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, it, DictSearchFragment.TAG)
                    .commit()
            }
        fragment.listener = this
    }

    override fun onDismiss() {
        if (!isFinishing) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOverlayEvent(event: OverlayEvent) {
        if (event == OverlayEvent.FinishActivity) finish()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Tells the bubble the overlay is closed, so its next tap opens it again.
        EventBus.getDefault().post(OverlayEvent.ActivityFinished)
        super.onDestroy()
    }
}
