// Stand-in for FragNav's FragNavController (com.ncapdevi:frag-nav, not on Central): one stack of
// fragments per root in a container, pushed and popped with real fragment transactions.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Only initialize, push and pop are kept. There is no tab switching, stack clearing, transaction
 * listener or saved state as in the library.
 */
class FragNavController(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {
    /** How a fragment that leaves the screen is kept: [HIDE] hides it, the others detach it. */
    var fragmentHideStrategy = DETACH
    /** Adds every root fragment at initialize, not only the selected one. */
    var createEager = false

    private var rootFragments: List<Fragment> = emptyList()
    private var stacks: List<ArrayDeque<Fragment>> = emptyList()
    private var currentStackIndex = 0
    private var tagCount = 0

    val isRootFragment: Boolean get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    fun setRootFragments(fragments: List<Fragment>) {
        rootFragments = fragments
    }

    /** Keeps no saved state: fragments the FragmentManager restored into the container are replaced. */
    fun initialize(index: Int = TAB1, savedInstanceState: Bundle? = null) {
        require(index in rootFragments.indices) { "No root fragment for index $index" }
        val tx = fragmentManager.beginTransaction()
        fragmentManager.fragments.filter { it.id == containerId }.forEach { tx.remove(it) }
        stacks = rootFragments.map { ArrayDeque(listOf(it)) }
        currentStackIndex = index
        rootFragments.forEachIndexed { i, f ->
            if (createEager || i == index) {
                tx.add(containerId, f, nextTag(f))
                if (i != index) leave(tx, f)
            }
        }
        commit(tx)
    }

    fun pushFragment(fragment: Fragment?, options: FragNavTransactionOptions? = null) {
        val stack = stacks.getOrNull(currentStackIndex) ?: return
        fragment ?: return
        val tx = transaction(options, popping = false)
        stack.lastOrNull()?.let { leave(tx, it) }
        tx.add(containerId, fragment, nextTag(fragment))
        commit(tx)
        stack.addLast(fragment)
    }

    fun popFragment(options: FragNavTransactionOptions? = null): Boolean {
        if (isRootFragment) throw UnsupportedOperationException("You can not pop the root fragment")
        val stack = stacks[currentStackIndex]
        val tx = transaction(options, popping = true)
        tx.remove(stack.removeLast())
        stack.last().let { if (fragmentHideStrategy == HIDE) tx.show(it) else tx.attach(it) }
        commit(tx)
        return true
    }

    private fun transaction(options: FragNavTransactionOptions?, popping: Boolean) =
        fragmentManager.beginTransaction().apply {
            if (options != null) {
                if (popping) setCustomAnimations(options.popEnter, options.popExit)
                else setCustomAnimations(options.enter, options.exit)
            }
        }

    private fun leave(tx: FragmentTransaction, f: Fragment) {
        if (fragmentHideStrategy == HIDE) tx.hide(f) else tx.detach(f)
    }

    private fun nextTag(f: Fragment) = f.javaClass.name + ++tagCount

    private fun commit(tx: FragmentTransaction) {
        tx.commit()
        if (!fragmentManager.isDestroyed) runCatching { fragmentManager.executePendingTransactions() }
    }

    companion object {
        const val DETACH = 0
        const val HIDE = 1
        const val TAB1 = 0
    }
}
