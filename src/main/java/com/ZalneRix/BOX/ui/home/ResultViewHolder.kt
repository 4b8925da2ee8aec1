/*
 * Holds a result card's title, X and Y text views, each looked up once by id when the holder is
 * made.
 */
package com.ZalneRix.BOX.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R

class ResultViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView){
    val title: TextView = itemView.findViewById(R.id.resultTitle)
    val x: TextView = itemView.findViewById(R.id.resultX)
    val y: TextView = itemView.findViewById(R.id.resultY)
}
