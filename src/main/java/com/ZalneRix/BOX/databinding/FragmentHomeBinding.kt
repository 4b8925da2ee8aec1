/*
 * Keeps the fragment_home root with the input list and its two buttons, all found by id as soon as
 * the binding is built.
 */
package com.ZalneRix.BOX.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R

/** The views of layout fragment_home. */
class FragmentHomeBinding private constructor(val root: View) {
    val inputRecyclerView: RecyclerView = root.findViewById(R.id.inputRecyclerView)
    val startCalcButton: Button = root.findViewById(R.id.startCalcButton)
    val resetButton: Button = root.findViewById(R.id.resetButton)

    companion object {
        // parent and attachToParent go straight to the inflater; when attachToParent is false,
        // parent only supplies layout parameters for root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attachToParent))
    }
}
