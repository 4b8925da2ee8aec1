/*
 * A callback that reports the index of a selected hole.
 */
package com.ZalneRix.BOX.ui.home

interface ResultCanvasListener {

  fun didSelectHole(index : Int)

}
