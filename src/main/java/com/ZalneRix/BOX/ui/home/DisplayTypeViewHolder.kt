/*
 * A row holder with a drop-down spinner and a text label; the spinner is given a fixed list of two
 * entries when the holder is built.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

internal class DisplayTypeViewHolder(itemView: View, context: Context, displayType: Int) : RecyclerView.ViewHolder(itemView) {
    val spinner: Spinner
    val itemText: TextView
    /**
     * Set to a no-op in init, so it can be called safely before a caller assigns its own handler.
     */
    var onChangeDisplayType: ((String) -> Unit)

    val spinnerItems = context.resources.getStringArray(R.array.display_array)
    val items = arrayOf<String>("BOX端から", "ピッチ間")

    init {
        spinner = itemView.findViewById(R.id.displayTypeSpinner)
        itemText = itemView.findViewById(R.id.pipeTypeText)
        onChangeDisplayType = {}
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)
        spinner.adapter = adapter
    }
}
