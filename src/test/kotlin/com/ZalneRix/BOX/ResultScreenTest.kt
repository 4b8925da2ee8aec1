/*
 * Checks the result tab after one shared setup: two default pipes in a 200 box with a gap of 10
 * and a rail extra of 3. The tests cover the cards and headers, and how selecting a card or a hole
 * selects the other. They also cover how dragging and pinching change the drawing's matrix, and
 * the display type spinner. Helpers draw the custom view onto a bitmap and feed it synthetic one-
 * and two-finger MotionEvents.
 */
package com.ZalneRix.BOX

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.ui.home.ColoredUnderlineSpan
import com.ZalneRix.BOX.ui.home.CustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The result tab after a calculation. */
@RunWith(RobolectricTestRunner::class)
class ResultScreenTest {

    /**
     * This gives holes at 84 and 116 with y 11, since no rail height is entered, and a rail of 54
     * + 2 × 3 = 60.
     */
    private val app = AppDriver().apply {
        input("200", "10", 2, railEx = "3")
        calculate()
    }
    private val cards: RecyclerView = app.activity.findViewById(R.id.resultRecyclerView)
    private val drawing: CustomView = app.activity.findViewById(R.id.canvas2)

    private fun card(position: Int) = cards.findViewHolderForAdapterPosition(position)!!.itemView as CardView

    private fun texts(position: Int) =
        listOf(R.id.textView3, R.id.textView4, R.id.textView5).map { card(position).findViewById<TextView>(it).text.toString() }

    /**
     * Draws onto an offscreen bitmap of the view's size; tests call it before they read
     * drawCircles or the matrix.
     */
    private fun draw() {
        drawing.draw(Canvas(Bitmap.createBitmap(drawing.width, drawing.height, Bitmap.Config.ARGB_8888)))
    }

    private fun touch(action: Int, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        drawing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
    }

    @Test
    fun resultsShowCardsHeadersAndDrawing() {
        // One card per hole, plus a last card whose second text is the rail length.
        assertEquals(3, cards.adapter!!.itemCount)
        assertEquals(listOf("G16", "84.0mm", "11.0mm"), texts(0))
        assertEquals(listOf("G16", "116.0mm", "11.0mm"), texts(1))
        assertEquals("60.0mm", texts(2)[1])
        val header = app.activity.findViewById<TextView>(R.id.resultHeaderX).text as Spanned
        // Exactly one underline span on the x header.
        assertEquals(1, header.getSpans(0, header.length, ColoredUnderlineSpan::class.java).size)
        assertEquals(listOf(84.0f, 116.0f), drawing.results!!.map { it.x })
        assertEquals(200f, drawing.boxLength)
        draw()
        assertEquals(2, drawing.drawCircles.size)
    }

    @Test
    fun cardAndHoleSelectEachOther() {
        draw()
        // Clicking a card selects its hole and gives the card the highlight colour.
        card(1).performClick()
        app.idle()
        assertEquals(1, drawing.selectedHole!!.index)
        assertEquals(Color.parseColor("#2277DF"), card(1).cardBackgroundColor.defaultColor)

        // drawPoint is in view coordinates, so touching there hits hole 0.
        val hole = drawing.drawCircles[0].drawPoint
        touch(MotionEvent.ACTION_DOWN, hole.x, hole.y)
        touch(MotionEvent.ACTION_UP, hole.x, hole.y)
        app.idle()
        assertEquals(0, drawing.selectedHole!!.index)
        assertEquals(Color.parseColor("#2277DF"), card(0).cardBackgroundColor.defaultColor)
        // Card 1 goes back to white once hole 0 is chosen.
        assertEquals(Color.WHITE, card(1).cardBackgroundColor.defaultColor)
    }

    @Test
    fun drawingPansWithADragAndZoomsWithAPinch() {
        draw()
        // A drag from (5, 5) to (45, 25) is a shift of (40, 20); matrix values 0, 2 and 5 are
        // scale x, shift x and shift y.
        touch(MotionEvent.ACTION_DOWN, 5f, 5f)
        touch(MotionEvent.ACTION_MOVE, 45f, 25f)
        draw()
        draw()
        touch(MotionEvent.ACTION_UP, 45f, 25f)
        val values = FloatArray(9).also { drawing.mat.getValues(it) }
        assertEquals(listOf(1f, 40f, 20f), listOf(values[0], values[2], values[5]))

        // The second finger lands at x 200, 100 away from the first, then moves to x 300, 200
        // away, so the scale doubles to 2.
        touch(MotionEvent.ACTION_DOWN, 100f, 100f)
        // A POINTER_DOWN action with pointer index 1 packed into the action bits.
        pinch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f)
        pinch(MotionEvent.ACTION_MOVE, 300f)
        draw()
        draw()
        drawing.mat.getValues(values)
        assertEquals(2f, values[0], 0.001f)
    }

    /** A two-finger event: one finger at (100, 100), the other at (x, 100). */
    private fun pinch(action: Int, x: Float) {
        // Pointer ids 0 and 1, one per finger.
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = listOf(100f, x).map { MotionEvent.PointerCoords().apply { this.x = it; y = 100f } }.toTypedArray()
        val time = SystemClock.uptimeMillis()
        // Two pointers, no meta or button state, and a precision of 1 on both axes.
        drawing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun displayTypeChoosesTheDimensionBase() {
        val spinner = app.activity.findViewById<Spinner>(R.id.displayTypeSpinner)
        assertEquals(listOf("BOX端から", "ピッチ間"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        spinner.setSelection(1)
        app.idle()
        // Choosing the second entry sets calcMode to 1.
        assertEquals(1, drawing.calcMode)
        spinner.setSelection(0)
        app.idle()
        assertNotEquals(1, drawing.calcMode)
    }
}
