package com.ZalneRix.BOX.ui.home

@Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class Hole(var name: String) {
    /**
     * Every hole starts at diameter 16 until it is changed.
     */
    var diameter: Float = 16f

}
