/*
 * Pages over a given fragment list: the count is the list's size, and each page is the list's
 * existing fragment, not a new instance.
 */
package com.ZalneRix.BOX.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(fragmentActivity: FragmentActivity, private var fragments: ArrayList<Fragment>) : FragmentStateAdapter(
    fragmentActivity) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment = fragments[position]
}
