/*
 * Holds one list row's spinner and label views, plus the choices a row can offer: pipe types read
 * from resources and two fixed lists of G and C sizes.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.view.View
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

class PipeDiameterViewHolder(itemView: View, context: Context, pipeType: String) : RecyclerView.ViewHolder(itemView) {
    val spinner: Spinner = itemView.findViewById(R.id.pipeTypeSpinner)
    val itemText: TextView = itemView.findViewById(R.id.pipeTypeText)
    /**
     * This is read from the context's resources each time a holder is built.
     */
    val spinnerItems = context.resources.getStringArray(R.array.pipeTypes)
    val GPipe = arrayOf("G16", "G22", "G28", "G36",
        "G42", "G54", "G70", "G82", "G92", "G104")
    val CPipe = arrayOf("C19", "C25", "C31", "C39",
        "C51", "C63", "C75")
}
