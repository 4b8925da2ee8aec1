package com.ZalneRix.BOX.ui.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R

/**
 * Finds the title, X and Y views once per inflated row, so each bind can use them directly.
 */
class ResultViewHolder(itemView: View):
        RecyclerView.ViewHolder(itemView){
    val title = itemView.findViewById<View>(R.id.resultTitle) as TextView
    val x = itemView.findViewById<View>(R.id.resultX) as TextView
    val y = itemView.findViewById<View>(R.id.resultY) as TextView
}
