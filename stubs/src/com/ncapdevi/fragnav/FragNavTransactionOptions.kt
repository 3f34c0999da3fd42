// Stand-in for FragNav's FragNavTransactionOptions (not on Central): the custom animations of a
// push (enter/exit) and of a pop (popEnter/popExit).
package com.ncapdevi.fragnav

import androidx.annotation.AnimRes

class FragNavTransactionOptions private constructor(
    val enter: Int, val exit: Int, val popEnter: Int, val popExit: Int
) {
    class Builder {
        private var enter = 0
        private var exit = 0
        private var popEnter = 0
        private var popExit = 0

        fun setEnterAnimation(@AnimRes anim: Int) = apply { enter = anim }
        fun setExitAnimation(@AnimRes anim: Int) = apply { exit = anim }
        fun setPopEnterAnimation(@AnimRes anim: Int) = apply { popEnter = anim }
        fun setPopExitAnimation(@AnimRes anim: Int) = apply { popExit = anim }
        fun build() = FragNavTransactionOptions(enter, exit, popEnter, popExit)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
