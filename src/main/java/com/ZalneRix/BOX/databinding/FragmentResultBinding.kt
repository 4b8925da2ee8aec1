/*
 * Keeps the fragment_result root with the result list, the two header texts, the display type
 * spinner and the app's drawing view, all found by id when the binding is built.
 */
package com.ZalneRix.BOX.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.ui.home.CustomView

/** The views of layout fragment_result. */
class FragmentResultBinding private constructor(val root: View) {
    /**
     * Each lookup runs in the constructor, and the non-null property types make a missing id fail
     * there rather than at first use.
     */
    val resultRecyclerView: RecyclerView = root.findViewById(R.id.resultRecyclerView)
    val resultHeaderX: TextView = root.findViewById(R.id.resultHeaderX)
    val resultHeaderY: TextView = root.findViewById(R.id.resultHeaderY)
    val displayTypeSpinner: Spinner = root.findViewById(R.id.displayTypeSpinner)
    val canvas2: CustomView = root.findViewById(R.id.canvas2)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentResultBinding(inflater.inflate(R.layout.fragment_result, parent, attachToParent))
    }
}
