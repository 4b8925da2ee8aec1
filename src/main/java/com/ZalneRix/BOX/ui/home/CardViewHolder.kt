/*
 * Caches a row's title, two value text views and its card, found once when the holder is created,
 * so a RecyclerView adapter can fill them on each bind without searching the view tree.
 */
package com.ZalneRix.BOX.ui.home

import android.view.View
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

internal class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val title: TextView
    val x: TextView
    val y: TextView
    val cardView: CardView

    init {
        title = itemView.findViewById(R.id.textView3)
        x = itemView.findViewById(R.id.textView4)
        y = itemView.findViewById(R.id.textView5)
        cardView = itemView.findViewById(R.id.cardView)
    }
}
