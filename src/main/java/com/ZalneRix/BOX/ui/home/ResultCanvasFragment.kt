/*
 * A custom View that fills one gray rectangle, with width set by boxLength and height by the
 * largest hole diameter, scaled by the scale factor. The holes and boxLength are set from outside,
 * and onDraw only reads them.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.View

import com.otaliastudios.zoom.ZoomLayout

class ResultCanvasFragment constructor(context: Context?,attrs: AttributeSet?) :
  View(context,attrs) {

  var holes: ArrayList<Hole>?
  var boxLength : Int
  var scale : Float = 1.0f
  private var moveX = 0F
  private var moveY = 0F
  private var currentX = 0F
  private var currentY = 0F

  var scaleDetector: ScaleGestureDetector? = null
  val zom = ZoomLayout

  init {
    boxLength = 300
    holes = null
  }

  override fun onDraw(canvas: Canvas?) {
     super.onDraw(canvas)

    val paint = Paint()
    paint.style = Paint.Style.FILL
    paint.color = Color.GRAY

    var maxHoleSize : Float
    // The largest hole diameter sets the box height
    if(holes.isNullOrEmpty()) {
      maxHoleSize = 30f
    } else {
      maxHoleSize = holes!!.first().diameter
      for(hole in holes!!){
        maxHoleSize = maxOf(maxHoleSize, hole.diameter)
      }
    }

    // For example, boxLength 300 gives a right edge of 3100. A largest diameter of 27 gives a
    // bottom edge of 370, and no holes gives 400.
    val boundaryX =  boxLength * 10 + 100
    val boundaryY =  (maxHoleSize * 10).toInt() + 100

    // Sizes are multiplied by 10 and drawn from an offset of 100

// Apply zoom scale

    canvas?.scale(scale, scale)

    canvas?.drawRect(
      Rect(
        100,
        100,
        boundaryX,
        boundaryY
      ), paint
    )

  }

}
