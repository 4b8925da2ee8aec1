/*
 * A named hole whose diameter starts at 16 and can be changed.
 */
package com.ZalneRix.BOX.ui.home

class Hole(var name: String) {
    var diameter: Float = 16f

}
