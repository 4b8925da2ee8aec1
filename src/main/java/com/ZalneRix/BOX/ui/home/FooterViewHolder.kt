/*
 * Holder for a footer row; it keeps only the view and looks up no children.
 */
package com.ZalneRix.BOX.ui.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
