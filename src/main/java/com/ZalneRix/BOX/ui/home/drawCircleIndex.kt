/*
 * Pairs a circle's drawing point and diameter with an index.
 */
package com.ZalneRix.BOX.ui.home

import android.graphics.PointF

class drawCircleIndex (var drawPoint: PointF, var diameter:Float, var index: Int)
