/*
 * Reports a tapped card position and the previous one, or null.
 */
package com.ZalneRix.BOX.ui.home

interface ResultRecyclerViewListener {
    fun didSelectCard(selectPos:Int, oldPos:Int?)
}
