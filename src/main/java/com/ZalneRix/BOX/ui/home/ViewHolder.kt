/*
 * Holds an input row's label and its EditText, each looked up once by id when the holder is made.
 */
package com.ZalneRix.BOX.ui.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R

class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
    val itemText: TextView = itemView.findViewById(R.id.inputRowText)
    val textField: EditText = itemView.findViewById(R.id.inputTextField)
}
