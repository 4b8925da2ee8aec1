/*
 * Keeps the activity_pagertop root with its pager and tab bar, both looked up once when the
 * binding is built.
 */
package com.ZalneRix.BOX.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.ZalneRix.BOX.R
import com.google.android.material.tabs.TabLayout

/** The views of layout activity_pagertop. */
class ActivityPagertopBinding private constructor(val root: View) {
    val pager: ViewPager2 = root.findViewById(R.id.pager)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)

    companion object {
        // With a null parent, the layout root's own layout parameters are not applied.
        fun inflate(inflater: LayoutInflater) =
            ActivityPagertopBinding(inflater.inflate(R.layout.activity_pagertop, null, false))
    }
}
