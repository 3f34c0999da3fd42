// Stand-in for mvicore-android's AndroidBindings (JitPack only): a Binder tied to the owner's
// lifecycle from CREATE to DESTROY, filled by setup(view).
package com.badoo.mvicore.android

import androidx.lifecycle.LifecycleOwner
import com.badoo.mvicore.binder.Binder

abstract class AndroidBindings<T : Any>(lifecycleOwner: LifecycleOwner) {
    protected val binder = Binder(lifecycleOwner.lifecycle)

    abstract fun setup(view: T)
}
