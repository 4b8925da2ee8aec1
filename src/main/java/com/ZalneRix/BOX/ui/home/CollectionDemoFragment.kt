/*
 * Shows a ViewPager2 of numbered demo pages: onCreateView only inflates fragment_home, and
 * onViewCreated then finds the pager in it and attaches the adapter.
 */
package com.ZalneRix.BOX.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.ZalneRix.BOX.R

class CollectionDemoFragment : Fragment() {

    private lateinit var demoCollectionAdapter: DemoCollectionAdapter

    private lateinit var viewPager: ViewPager2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built with this fragment, so the pages it creates are child fragments tied to this
        // fragment's lifecycle.
        demoCollectionAdapter = DemoCollectionAdapter(this)

        viewPager = view.findViewById(R.id.pager)
        viewPager.adapter = demoCollectionAdapter
    }
}
