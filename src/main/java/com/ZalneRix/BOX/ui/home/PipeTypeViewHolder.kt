/*
 * Builds a list row whose spinner offers either pipe types or pipe sizes, and picks the list once,
 * when the holder is created. View type 1 gets the pipe types from resources. Any other view type
 * gets sizes, and pipeType decides whether those are G or C sizes.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

class PipeTypeViewHolder(itemView: View, context: Context, viewType: Int, pipeType: String) : RecyclerView.ViewHolder(itemView) {
    val spinner: Spinner = itemView.findViewById(R.id.pipeTypeSpinner)
    val itemText: TextView = itemView.findViewById(R.id.pipeTypeText)
    val spinnerItems = context.resources.getStringArray(R.array.pipeTypes)
    val GPipe = arrayOf("G16", "G22", "G28", "G36",
        "G42", "G54", "G70", "G82", "G92", "G104")
    val CPipe = arrayOf("C19", "C25", "C31", "C39",
        "C51", "C63", "C75")
    /**
     * Both callbacks start as no-ops until a caller assigns them.
     */
    var onChangePipeType: ((String) -> Unit) = {}
    var onChangeDiameter: ((String) -> Unit) = {}

    init {
        when(viewType){
            1 -> {
                // pipe type choices
                val pipeTypeAdapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, spinnerItems)
                // An adapter the spinner already has is kept, not replaced.
                if(spinner.adapter == null)
                    spinner.adapter = pipeTypeAdapter
             }
            else -> {
                // diameter choices for the given pipe type
                when(pipeType){
                    // For example, when pipeType equals the thinSteel string the spinner shows G16
                    // to G104. Any other value, even an empty one, shows C19 to C75.
                    context.getString(R.string.thinSteel) -> {
                        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, GPipe)
                    }

                    else -> {
                        spinner.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, CPipe)
                    }
                }
            }
        }
    }
}
