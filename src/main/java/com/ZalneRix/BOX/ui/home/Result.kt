package com.ZalneRix.BOX.ui.home

/**
 * One calculated hole: x is its centre from the box's left edge, y its centre height and interval
 * the distance from the previous centre (from the box edge for the first hole).
 */
class Result(var x: Float, var y: Float, var interval: Float)
