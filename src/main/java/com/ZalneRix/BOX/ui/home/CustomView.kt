/*
 * Draws a gray box scaled to the view's width, places each hole on it as a green-outlined white
 * circle, and for the selected hole adds red horizontal dimension lines, a blue vertical arrow and
 * value labels. Touch input feeds one accumulated Matrix. Drags store a per-event offset in dxPos
 * and dyPos, and pinches store a ratio in dScale and a pivot in mPoint. onDraw folds these pending
 * values into the matrix and then clears them. onDraw also rebuilds drawCircles each frame, and
 * isTouchedPointOnCircle maps touches back through the inverted matrix to hit-test against that
 * list, so taps are checked against the last drawn frame.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Paint.Style.FILL
import android.graphics.Paint.Style.STROKE
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Custom View with the four standard View constructors, so it can be created from code or inflated
 * from XML; all drawing and gesture state lives in the fields below.
 */
class CustomView : View {

    /**
     * Hit-test list rebuilt in onDraw with one entry per drawn hole. Each entry holds its centre
     * and its diameter already multiplied by defScale, plus the hole's position in holes as index,
     * all in the canvas's untransformed coordinates.
     */
    var drawCircles: ArrayList<drawCircleIndex> = arrayListOf()
    var boxLength: Float = 300f
    /**
     * Zipped with results in onDraw, so only as many holes are drawn as both lists have; the
     * largest diameter also sets the box height.
     */
    var holes: ArrayList<Hole> = arrayListOf()
    /**
     * Added to the box height when set; null adds nothing.
     */
    var railHeight: Float? = null
    /**
     * Holds an entry of drawCircles. onDraw replaces drawCircles with new objects rather than
     * updating them, so this keeps the drawPoint from the frame in which it was tapped.
     */
    var selectedHole: drawCircleIndex? = null
    var calcMode = 0 // 0: interval from the box edge, 1: interval from the neighbouring hole
    /**
     * While null, onDraw draws only the gray box: holes, the selection overlay and the matrix
     * reset all sit inside the results check.
     */
    var results: ArrayList<Result>? = null
    var listener: ResultCanvasListener? = null
    /**
     * One-shot flag. onDraw clears it, resets mat and the zoom tracking, and requests another
     * frame, so the reset shows on the following draw.
     */
    var resetMatrix = false
    var displayType = 0

    /**
     * Set by down events and read by ACTION_MOVE to choose between translate and scale.
     */
    private var mMode: MODE = MODE.NONE
    /**
     * Absolute zoom level kept between MIN_SCALE and MAX_SCALE; the matrix only ever receives
     * ratios, so this is the only record of the total.
     */
    private var mScale: Float = 1f

    /**
     * Running pan totals: translate adds to them and a matrix reset zeroes them, but drawing uses
     * dxPos and dyPos instead.
     */
    private var mXPosition: Float = 0f
    private var mYPosition: Float = 0f
    private var mOldDistance = 0f
    private var mTouchPosition: Point = Point()


    private val mPaint = Paint().apply {
        color = Color.BLACK
    }

    /**
     * Pivot for the pending zoom, set by scale to the midpoint of the two fingers in screen
     * pixels.
     */
    private var mPoint = PointF(0f, 0f)
    /**
     * Pan offset of the latest move event only; onDraw applies it once with postTranslate and sets
     * it back to 0.
     */
    var dxPos:Float = 0f
    var dyPos:Float = 0f

    /**
     * At construction the width is 0, so this starts at 0, and onDraw recomputes it each frame.
     * The 40 leaves a margin of 20 units on each side: with width 1080 and boxLength 300, defScale
     * = 1080 / 340 ≈ 3.18, and the box spans about 953 px starting at about 63.5 px.
     */
    var defScale: Float = width.toFloat() / (boxLength + 40f)
    /**
     * Pending zoom ratio; null means onDraw has no scale to apply.
     */
    private var dScale: Float? = null

    /**
     * Accumulated view transform shared by drawing and hit-testing; only the resetMatrix path
     * clears it.
     */
    val mat = Matrix()
    var tempPoint = PointF()

    var arrow = Path()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )


    companion object {
        private const val SCALE_GRADE = 10f
        private const val MAX_SCALE = 20f
        // Bounds that scale applies to mScale.
        private const val MIN_SCALE = 0.1f

        enum class MODE(val type: Int) {
            NONE(0), DRAG(1), ZOOM(2)
        }
    }

    /**
     * Works in the canvas's local units: every size is a multiple of defScale, and the accumulated
     * matrix adds pan and zoom on top.
     */
    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) {
            super.onDraw(canvas)
            return
        }
        canvas.save()
        // Without holes a 30-unit diameter is assumed so the box still has height. For example,
        // holes of 12 and 18 with railHeight 5 give a box height of 18 + 20 + 5 = 43.
        val diameter = if (holes.isNotEmpty()) holes.maxOf { it.diameter } else 30f
        val boxHeight = (diameter + 20f) + (railHeight ?: 0f)
        val boxPaint = Paint()
        boxPaint.style = FILL
        boxPaint.color = Color.GRAY
        //========================================拡大縮小=========================================

        dScale?.let {
            // The matrix is never cleared between frames, so postScale compounds. dScale is the
            // ratio from the previous zoom level to the new one, not an absolute scale, and is
            // applied once. For example, zooming 1 → 1.5 gives 1.5, then 1.5 → 1.8 gives 1.2, and
            // 1.5 × 1.2 = 1.8 in total.
            mat.postScale(it, it, mPoint.x, mPoint.y)
        }
        // Cleared so a later frame drawn without a new gesture event does not apply the same ratio
        // again.
        dScale = null
        //=========================================================================================
        defScale = width.toFloat() / (boxLength + 40f)
        // dxPos and dyPos hold only the finger movement since the last move event. They are added
        // once on top of whatever pan and zoom the matrix already holds.
        mat.postTranslate(dxPos,dyPos)
        dxPos = 0f
        dyPos = 0f
        // Replaces the canvas's transform with mat, so everything drawn below is panned and zoomed
        // together.
        canvas.matrix = mat
        tempPoint.set(mPoint.x,mPoint.y)

        mPoint = tempPoint

        // Centres the box horizontally and vertically in the view, before the matrix is applied.
        val boxOriginX = (width - boxLength * defScale) / 2
        val boxOriginY = (height - boxHeight * defScale) / 2

        canvas.drawRect(
            boxOriginX,
            boxOriginY,
            boxOriginX + boxLength * defScale,
            boxOriginY + boxHeight * defScale,
            boxPaint
        )


        //======================================= draw holes =========================================
        results?.let { results ->
            drawCircles = arrayListOf()
            // zip stops at the shorter list, so extra holes or extra results are not drawn; index
            // is the position shared by holes, results and drawCircles.
            holes.zip(results).forEachIndexed { index, data ->
                val circleCenterX = boxOriginX + data.second.x * defScale
                // The vertical position counts upward from the box's bottom edge, lifted a further
                // 1 pixel.
                val circleCenterY = (boxOriginY + boxHeight * defScale) - data.second.y * defScale - 1f
                //------
                val holeFillPaint = Paint().apply {
                    style = FILL
                    color = Color.WHITE
                    strokeWidth = 0f
                }
                canvas.drawCircle(
                    circleCenterX,
                    circleCenterY,
                    data.first.diameter * defScale / 2,
                    holeFillPaint
                )

                val holeStrokePaint = Paint().apply {
                    style = Paint.Style.STROKE
                    color = Color.GREEN
                    strokeWidth = 2f
                }

                canvas.drawCircle(
                    circleCenterX,
                    circleCenterY,
                    data.first.diameter * defScale / 2,
                    holeStrokePaint
                )

                // The stored diameter is already scaled, matching the local coordinates that
                // isTouchedPointOnCircle compares against.
                val drawCircle = drawCircleIndex(
                    PointF(circleCenterX, circleCenterY),
                    data.first.diameter * defScale, index
                )
                drawCircles.add(drawCircle)
            }

            // Draws the three value labels, then dimension lines whose left reference depends on
            // calcMode.
            selectedHole?.let {
                addText(canvas, it, boxOriginY, boxOriginX, boxOriginY + boxHeight * defScale)

                val textPaint = Paint()
                textPaint.textSize = 25 * defScale
                // This reduces to checking whether the gap from the hole centre down to the box
                // bottom is smaller than one text line height. If so, addArrow draws the arrow
                // from outside the box. For example, a centre 40 px above the bottom with a 90 px
                // line height gives true.
                val textAbove: Boolean =
                    ((boxOriginY + boxHeight * defScale) + selectedHole!!.drawPoint.y) / 2 - (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) / 2 + (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent) > boxOriginY + boxHeight * defScale

                val scaledStrokeDistance = (1f * defScale)
                when (calcMode) {
                    0 -> {
                        addLine(
                            canvas,
                            boxOriginY,
                            selectedHole!!.drawPoint,
                            PointF(
                                boxOriginX + scaledStrokeDistance / 2,
                                selectedHole!!.drawPoint.y
                            ),
                            selectedHole!!.drawPoint,
                            PointF(
                                selectedHole!!.drawPoint.x,
                                (boxOriginY + boxHeight * defScale) - scaledStrokeDistance / 2
                            ),
                            textAbove
                        )
                    }
                    1 -> {
                        // The first hole has no neighbour, so it is measured from the box's left
                        // edge, as in mode 0.
                        if (selectedHole!!.index == 0) {
                            addLine(
                                canvas,
                                boxOriginY,
                                selectedHole!!.drawPoint,
                                PointF(
                                    boxOriginX + scaledStrokeDistance / 2,
                                    selectedHole!!.drawPoint.y
                                ),
                                selectedHole!!.drawPoint,
                                PointF(
                                    selectedHole!!.drawPoint.x,
                                    (boxOriginY + boxHeight * defScale) - scaledStrokeDistance / 2
                                ),
                                textAbove
                            )
                        } else {
                            // Uses the previous drawCircles entry as the left reference, which
                            // relies on drawCircles being filled in the same order as holes.
                            addLine(
                                canvas,
                                boxOriginY,
                                selectedHole!!.drawPoint,
                                PointF(
                                    drawCircles[selectedHole!!.index - 1].drawPoint.x + scaledStrokeDistance / 2,
                                    selectedHole!!.drawPoint.y
                                ),
                                selectedHole!!.drawPoint,
                                PointF(
                                    selectedHole!!.drawPoint.x,
                                    (boxOriginY + boxHeight * defScale) - scaledStrokeDistance / 2
                                ),
                                textAbove
                            )
                        }
                    }
                }
            }
            //================================================================================
            if (resetMatrix) {
                // Runs after this frame has already been drawn with the old matrix; invalidate
                // requests a new frame that uses the identity matrix.
                resetMatrix = false
                mat.reset()
                canvas.setMatrix(mat)
                invalidate()
                mScale = 1f
                mXPosition = 0f
                mYPosition = 0f
            }
            canvas.restore()
            super.onDraw(canvas)
        }
    }

    fun addText(
        canvas: Canvas,
        selectedHole: drawCircleIndex,
        top: Float,
        left: Float,
        bottom: Float
    ) {
        // Looks up the result by the hole's index; a null results list draws nothing.
        val result = results?.get(selectedHole.index)
        result?.let {
            val textPainter = Paint()
            // Dividing by mScale offsets the zoom that the matrix applies, so labels keep about
            // the same on-screen size. At mScale 2 and defScale 3 the size is 37.5, shown at 75
            // px.
            textPainter.textSize = 25 / mScale * defScale
            val textWidth = textPainter.measureText(result.x.toString())
            textPainter.style = FILL
            textPainter.color = Color.BLACK
            // First label: result.x, centred between the box's left edge and the hole centre, 15
            // scaled units above the box top.
            canvas.drawText(
                result.x.toString(),
                (selectedHole.drawPoint.x + left) / 2 - textWidth / 2,
                top - 15 * defScale,
                textPainter
            )

            // Same test as textAbove in onDraw, but measured with this paint's zoom-adjusted size;
            // only this result decides where the result.y label goes.
            val textAbove: Boolean =
                ((bottom + selectedHole.drawPoint.y) / 2 - (textPainter.fontMetrics.descent - textPainter.fontMetrics.ascent) / 2 + (textPainter.fontMetrics.descent - textPainter.fontMetrics.ascent) > bottom)

            canvas.drawText(
                result.y.toString(),
                selectedHole.drawPoint.x + 5f,
                if (textAbove) {
                    // When true, the label goes one line height below the bottom, multiplied back
                    // by mScale. Otherwise the baseline puts the text's vertical centre at the
                    // midpoint between the hole centre and the bottom, because ascent is negative.
                    bottom + (textPainter.fontMetrics.descent - textPainter.fontMetrics.ascent) * mScale
                } else {
                    (bottom + selectedHole.drawPoint.y) / 2 - (textPainter.fontMetrics.descent + textPainter.fontMetrics.ascent) / 2
                },
                textPainter
            )
            // Third label: boxLength minus result.x, placed between the hole and the box's right
            // edge. It is offset by the width of the first label's text rather than its own.
            canvas.drawText(
                (boxLength - result.x).toString(),
                (selectedHole.drawPoint.x + left + boxLength * defScale) / 2 - textWidth / 2,
                top - 15 * defScale,
                textPainter
            )
        }


    }

    /**
     * fromX and toX are the ends of the horizontal reference dimension, and fromY and toY are the
     * ends of the vertical one. isOver carries the textAbove result from onDraw.
     */
    fun addLine(
        canvas: Canvas,
        top: Float,
        fromX: PointF,
        toX: PointF,
        fromY: PointF,
        toY: PointF,
        isOver: Boolean,
    ) {

        //for interval lines
        val arrow: Path = Path()
        val arrow2: Path = Path()
        //===================================

        val lineWidth = 1f * defScale
        // The horizontal dimension lines run 10 scaled units above the box top.
        val intervalStartPointY = top + (-10 * defScale)
        // Equals boxOriginX + boxLength * defScale, the right edge, minus half a line width; its y
        // is the hole's height.
        val intervalPointCenter =
            PointF(((width + (boxLength * defScale)) / 2) - 1f * defScale / 2, fromY.y)
        // Hole-to-right-edge dimension, drawn into its own Path.
        addArrowIntervalPipes(
            arrow2,
            canvas,
            fromX,
            intervalPointCenter,
            intervalStartPointY,
            10 * defScale,
            lineWidth
        )

        addArrowIntervalPipes(
            arrow,
            canvas,
            fromX,
            toX,
            intervalStartPointY,
            10 * defScale,
            lineWidth
        )
        //====================================
        val isShort: Boolean =
            (toY.y - fromY.y < 20f)

        val newArrow = Path()
        val pointerLineLength = 5f * defScale
        // isShort compares an unscaled 20 px with the vertical gap in local units. Short gaps get
        // 5 * defScale barbs instead of 10 * defScale, and the barbs open at π/6, which is 30
        // degrees.
        addArrow(
            canvas,
            newArrow,
            fromY,
            toY,
            if (isShort) pointerLineLength else pointerLineLength * 2,
            (Math.PI / 6).toFloat(),
            lineWidth,
            isOver
        )

    }

    /**
     * Draws a double-headed arrow between start and end, where rad is the start-to-end direction.
     * For the vertical hole arrow dx is 0 and dy is positive, so the float division gives
     * +Infinity, atan gives π/2, and no π is added.
     */
    fun addArrow(
        canvas: Canvas,
        arrow: Path,
        start: PointF,
        end: PointF,
        pointerLineLength: Float,
        arrowAngle: Float,
        lineWidth: Float,
        isOver: Boolean
    ) {
        arrow.moveTo(start.x, start.y)
        // In the isOver branch both heads point inward from outside the gap. It adds a 20 px stub
        // above start, and the shaft continues 50 scaled units past end.
        if (isOver) {
            arrow.lineTo(start.x, start.y - 20)
            arrow.moveTo(start.x, start.y)
            // With rad = π/2 and an angle of π/6, the start barbs land at start.y − 0.866·L, above
            // start, with x offsets of −0.5·L and +0.5·L.
            val rad = atan((end.y - start.y) / (end.x - start.x)) + if (end.x - start.x < 0) Math.PI.toFloat() else 0f
            val lineEndPointLB: PointF =
                PointF(
                    start.x + cos(rad + arrowAngle) * pointerLineLength,
                    start.y - sin(rad + arrowAngle) * pointerLineLength
                )//left bottom

            val lineEndPointLT: PointF =
                PointF(
                    start.x + cos(arrowAngle - rad) * pointerLineLength,
                    start.y + sin(arrowAngle - rad) * pointerLineLength
                )//left top
            arrow.lineTo(lineEndPointLB.x, lineEndPointLB.y)

            arrow.moveTo(start.x, start.y)
            arrow.lineTo(lineEndPointLT.x, lineEndPointLT.y)

            arrow.moveTo(start.x, start.y)
            // The shaft runs from start past end to 50 scaled units below it, so the end head sits
            // on the shaft.
            val middlePoint: PointF = PointF(end.x, end.y + 50 * defScale)
            arrow.lineTo(middlePoint.x, middlePoint.y)

            arrow.moveTo(end.x, end.y)
            // Here radTopRight = π − π/2 = π/2, so the end barbs go to end.y + 0.866·L, below end.
            val radTopRight = Math.PI.toFloat() - rad
            val lineEndPointRB: PointF =
                PointF(
                    end.x + cos(radTopRight + arrowAngle) * pointerLineLength,
                    end.y + sin(radTopRight + arrowAngle) * pointerLineLength
                )

            val lineEndPointRT: PointF =
                PointF(
                    end.x + cos(radTopRight - arrowAngle) * pointerLineLength,
                    end.y + sin(radTopRight - arrowAngle) * pointerLineLength
                )

            arrow.lineTo(lineEndPointRB.x, lineEndPointRB.y)

            arrow.moveTo(end.x, end.y)
            arrow.lineTo(lineEndPointRT.x, lineEndPointRT.y)
            val linePaint = Paint()
            linePaint.color = Color.BLUE
            linePaint.strokeWidth = lineWidth
            linePaint.style = STROKE

            canvas.drawPath(arrow, linePaint)
        } else {
            // Same angles as above but with the y signs flipped. The start barbs fall below start
            // and the end barbs rise above end, so both heads point outward along a shaft that
            // joins start and end.
            val rad = atan((end.y - start.y) / (end.x - start.x)) + if (end.x - start.x < 0) Math.PI.toFloat() else 0f
            val lineEndPointLB: PointF =
                PointF(
                    start.x + cos(rad + arrowAngle) * pointerLineLength,
                    start.y + sin(rad + arrowAngle) * pointerLineLength
                )//left bottom

            val lineEndPointLT: PointF =
                PointF(
                    start.x + cos(arrowAngle - rad) * pointerLineLength,
                    start.y - sin(arrowAngle - rad) * pointerLineLength
                )//left top
            arrow.lineTo(lineEndPointLB.x, lineEndPointLB.y)

            arrow.moveTo(start.x, start.y)
            arrow.lineTo(lineEndPointLT.x, lineEndPointLT.y)

            arrow.moveTo(start.x, start.y)
            arrow.lineTo(end.x, end.y)

            val radTopRight = Math.PI.toFloat() - rad
            val lineEndPointRB: PointF =
                PointF(
                    end.x + cos(radTopRight + arrowAngle) * pointerLineLength,
                    end.y - sin(radTopRight + arrowAngle) * pointerLineLength
                )

            val lineEndPointRT: PointF =
                PointF(
                    end.x + cos(radTopRight - arrowAngle) * pointerLineLength,
                    end.y - sin(radTopRight - arrowAngle) * pointerLineLength
                )

            arrow.lineTo(lineEndPointRB.x, lineEndPointRB.y)

            arrow.moveTo(end.x, end.y)
            arrow.lineTo(lineEndPointRT.x, lineEndPointRT.y)
            val linePaint = Paint()
            linePaint.color = Color.BLUE
            linePaint.style = STROKE
            linePaint.strokeWidth = lineWidth
            canvas.drawPath(arrow, linePaint)
        }

    }

    /**
     * Draws a horizontal dimension line with extension lines. start is the hole centre and end is
     * the reference point. The line itself always runs at lineTopY, with a fixed π/6 barb angle.
     */
    private fun addArrowIntervalPipes(
        arrow: Path,
        canvas: Canvas,
        start: PointF,
        end: PointF,
        lineTopY: Float,
        pointerLineLength: Float,
        lineWidth: Float
    ) {
        // Extension line from the hole centre up to 10 scaled units beyond the dimension line.
        arrow.moveTo(start.x, start.y)
        arrow.lineTo(start.x, lineTopY - 10 * defScale)

        arrow.moveTo(start.x, lineTopY)
        // The two points share a y, so dy is 0. A reference to the left gives rad = π, and the
        // right edge gives rad = 0. With rad = π the start barbs go to start.x − 0.866·L, lineTopY
        // ∓ 0.5·L. radTopRight = 0 then sends the end barbs to end.x + 0.866·L, so both heads
        // point outward toward the extension lines.
        val rad = atan((end.y - start.y) / (end.x - start.x)) + if(end.x - start.x < 0) Math.PI.toFloat() else 0f
        val lineEndPointLB: PointF =
            PointF(
                start.x + cos(rad + (Math.PI / 6).toFloat()) * pointerLineLength,
                lineTopY + sin(rad + (Math.PI / 6).toFloat()) * pointerLineLength
            )//left bottom

        val lineEndPointLT: PointF =
            PointF(
                start.x + cos((Math.PI / 6).toFloat() - rad) * pointerLineLength,
                lineTopY - sin((Math.PI / 6).toFloat() - rad) * pointerLineLength
            )//left top
        arrow.lineTo(lineEndPointLB.x, lineEndPointLB.y)

        arrow.moveTo(start.x, lineTopY)
        arrow.lineTo(lineEndPointLT.x, lineEndPointLT.y)

        arrow.moveTo(start.x, lineTopY)
        // The dimension line itself, horizontal at lineTopY whatever the points' y values are.
        arrow.lineTo(end.x, lineTopY)

        val radTopRight = Math.PI.toFloat() - rad
        val lineEndPointRB: PointF =
            PointF(
                end.x + cos(radTopRight + (Math.PI / 6).toFloat()) * pointerLineLength,
                lineTopY - sin(radTopRight + (Math.PI / 6).toFloat()) * pointerLineLength
            )

        val lineEndPointRT: PointF =
            PointF(
                end.x + cos(radTopRight - (Math.PI / 6).toFloat()) * pointerLineLength,
                lineTopY - sin(radTopRight - (Math.PI / 6).toFloat()) * pointerLineLength
            )

        arrow.lineTo(lineEndPointRB.x, lineEndPointRB.y)

        arrow.moveTo(end.x, lineTopY)
        arrow.lineTo(lineEndPointRT.x, lineEndPointRT.y)

        // At the reference end, a 10 px stub above the line and an extension line down to end.y,
        // the hole's height.
        arrow.moveTo(end.x, lineTopY)
        arrow.lineTo(end.x,lineTopY - 10)

        arrow.moveTo(end.x,lineTopY)
        arrow.lineTo(end.x,end.y)

        val paint = Paint()
        paint.color = Color.RED
        paint.strokeWidth = lineWidth
        paint.style = STROKE
        canvas.drawPath(arrow, paint)
    }

    /**
     * Maps the screen touch through the inverse of mat into the local coordinates stored in
     * drawCircles, then tests it against the square bounding each circle. Every hit selects the
     * hole and notifies listener, so with overlapping circles the last one in the list stays
     * selected.
     */
    private fun isTouchedPointOnCircle(eX: Float, eY: Float): Boolean {
        val pointF = floatArrayOf(eX,eY)
        val invertMatrix = Matrix()
        mat.invert(invertMatrix)
        invertMatrix.mapPoints(pointF)
        val x = pointF[0]
        val y = pointF[1]

        drawCircles.forEach {
            if (x > it.drawPoint.x - it.diameter / 2 && x < it.drawPoint.x + it.diameter / 2 &&
                y > it.drawPoint.y - it.diameter / 2 && y < it.drawPoint.y + it.diameter / 2)
            {
                selectedHole = it
                listener?.didSelectHole(it.index)
            }
        }
        // Returns true whether or not a hole was hit, so callers always go on to start a drag or
        // zoom.
        return true
    }

    /**
     * ACTION_POINTER_UP and ACTION_UP return false, reporting those events as not consumed.
     * ACTION_DOWN returns true, which Android needs so the view keeps receiving the rest of the
     * gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isTouchedPointOnCircle(event.x, event.y)) {
                    return true
                }
                mMode = MODE.DRAG
                Log.d("x,y","${event.x}, ${event.y}")
                // Stored as integers, so each delta in translate is measured from a truncated
                // position.
                mTouchPosition.set(event.x.toInt(), event.y.toInt())
            }

            // A second finger switches from dragging to zooming; dScale = 1 leaves the next
            // frame's scale unchanged until scale computes a real ratio.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (!isTouchedPointOnCircle(event.getX(0), event.getY(0))
                    && !isTouchedPointOnCircle(event.getX(1), event.getY(1))
                ) {
                    return false
                }
                mMode = MODE.ZOOM
                dScale = 1f
                mOldDistance = event.spacing()
            }

            // Drags set dScale to 1, so onDraw's postScale changes nothing and only the offset
            // applies.
            MotionEvent.ACTION_MOVE -> {
                if (mMode == MODE.DRAG) {
                    dScale = 1f
                    translate(event)
                } else if (mMode == MODE.ZOOM) {
                    scale(event)
                }
            }

            // Applies one last scale step while both pointers are still in the event, then stops
            // zooming; the finger left down does not pan until a new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> {
                if (mMode != MODE.ZOOM) {
                    return false
                }
                mPoint = PointF(0f, 0f)
                dScale = 1f
                mMode = MODE.NONE
                scale(event)
                return false
            }

            // Applies the last movement of the drag before ending it.
            MotionEvent.ACTION_UP -> {
                if (mMode != MODE.DRAG) {
                    return false
                }
                mMode = MODE.NONE
                dScale = 1f
                translate(event)
                return false
            }
        }
        return true
    }


    /**
     * Handles the pinch incrementally, dividing each event's finger spacing by the previous one.
     * For example, going from 200 px to 250 px gives 1.25, so mScale goes from 2 to 2.5 with
     * dScale 1.25.
     */
    private fun scale(event: MotionEvent) {
        val scaleUnit: Float = event.spacing() / mOldDistance
        val resScale = mScale * scaleUnit

        // The pivot is the midpoint of the first two pointers in screen pixels; onDraw's postScale
        // uses it.
        mPoint = PointF(
            (event.getX(0) + event.getX(1)) / 2,
            (event.getY(0) + event.getY(1)) / 2
        )

        // Kept between MIN_SCALE and MAX_SCALE. With mScale 18 and a step of 1.25, the result
        // would be 22.5, so dScale becomes 20/18 ≈ 1.11 and mScale lands exactly on 20.
        if (resScale > MAX_SCALE) {
            dScale = MAX_SCALE / mScale
            mScale = MAX_SCALE
        } else if (resScale < MIN_SCALE) {
            dScale = MIN_SCALE / mScale
            mScale = MIN_SCALE
        } else {
            dScale = resScale / mScale
            mScale = resScale
        }


        // The next event is compared with this spacing, so ratios chain step by step rather than
        // being measured from the gesture start.
        mOldDistance = event.spacing()
        invalidate()
    }

    /**
     * Measures the delta from the last recorded touch. For example, moving from (100, 200) to
     * (130, 190) gives dxPos 30 and dyPos −10, and the running totals grow by the same amounts.
     */
    private fun translate(event: MotionEvent) {
        mXPosition += event.x - mTouchPosition.x
        mYPosition += event.y - mTouchPosition.y
        dxPos = event.x - mTouchPosition.x
        dyPos = event.y - mTouchPosition.y
        // Each call moves the reference point to this event, so the next delta covers only new
        // movement.
        mTouchPosition.set(event.x.toInt(), event.y.toInt())
        invalidate()
    }

    /**
     * Straight-line distance between pointers 0 and 1; it needs an event with at least two
     * pointers.
     */
    private fun MotionEvent.spacing(): Float {
        val x = this.getX(0) - this.getX(1)
        val y = this.getY(0) - this.getY(1)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }
}
