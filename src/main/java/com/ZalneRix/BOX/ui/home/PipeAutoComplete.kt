/*
 * A row holder that finds a button and a label once, at creation, so binding code can reach both
 * without further lookups.
 */
package com.ZalneRix.BOX.ui.home

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

internal class PipeAutoComplete(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textInput: Button
    val itemText: TextView

    init {
        textInput = itemView.findViewById(R.id.pipediameterbutton)
        itemText = itemView.findViewById(R.id.pipediameterText)
    }
}
