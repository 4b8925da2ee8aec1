/*
 * Drives the input tab through AppDriver. The tests cover the first screen's tabs, rows and menu,
 * how typed values are parsed, and the pipe rows built from the pipe count and type. They also
 * cover size picks, the hole positions a calculation yields, the error dialogs and the reset
 * confirmation. Each test builds its own AppDriver, so each one starts from a freshly launched
 * activity.
 */
package com.ZalneRix.BOX

import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenu

/** The input screen, from the start to a calculation and a reset. */
@RunWith(RobolectricTestRunner::class)
class InputScreenTest {

    @Test
    fun startShowsTabsMenuAndInputRows() {
        val app = AppDriver()
        val tabs = app.activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("値入力", "計算結果"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Swiping is turned off on the pager, so a swipe does not change the page.
        assertFalse(app.activity.findViewById<ViewPager2>(R.id.pager).isUserInputEnabled)
        // Row 4 is the pipe type spinner, and its label sits in a different view from the number
        // rows.
        val labels = (0..5).map { app.row(it).findViewById<TextView>(if (it == 4) R.id.pipeTypeText else R.id.inputRowText).text.toString() }
        assertEquals(listOf("BOX横幅", "配管隙間", "レール高さ", "レール余長", "管種", "配管数"), labels)
        // Six labelled rows plus one more; pipe rows go in before that last one, as the count of
        // 10 for three pipes shows.
        assertEquals(7, app.inputs.adapter!!.itemCount)
        val menu = RoboMenu(app.activity).also { app.activity.onCreateOptionsMenu(it) }
        assertTrue(listOf(R.id.nav_setting, R.id.nav_save, R.id.nav_load).all { menu.findItem(it) != null })
    }

    @Test
    fun enteredValueIsKeptAsParsedAndNonNumberCleared() {
        val app = AppDriver()
        app.enter(0, "12")
        // A number comes back in Float form, while text that is no number is cleared and leaves
        // the value null.
        assertEquals("12.0", app.field(0).text.toString())
        app.enter(1, "abc")
        assertEquals("", app.field(1).text.toString())
        assertEquals(listOf(12f, null), app.home.adapter!!.let { listOf(it.boxLength, it.pipeInterval) })
    }

    @Test
    fun pipeCountBuildsPipeRows() {
        val app = AppDriver()
        app.enter(5, "3")
        // 7 rows plus one row per pipe gives 7 + 3 = 10, and each new pipe starts at the type's
        // first size.
        assertEquals(10, app.inputs.adapter!!.itemCount)
        assertEquals(listOf("配管1", "配管2", "配管3"), (1..3).map { app.pipeLabel(it) })
        assertEquals(listOf("G16", "G16", "G16"), (1..3).map { app.pipeButton(it).text.toString() })
    }

    @Test
    fun otherPipeTypeRebuildsRowsWithItsSizes() {
        val app = AppDriver()
        app.enter(5, "2")
        // Switching to the second type puts every pipe back to that type's first size.
        app.pipeType(1)
        assertEquals(listOf("C19", "C19"), (1..2).map { app.pipeButton(it).text.toString() })
        assertEquals(listOf("C19", "C25", "C31", "C39", "C51", "C63", "C75"), app.openSizes(1))
    }

    @Test
    fun pickedSizeGoesToButtonAndPipe() {
        val app = AppDriver()
        app.enter(5, "2")
        assertEquals(listOf("G16", "G22", "G28", "G36", "G42", "G54", "G70", "G82", "G92", "G104"), app.openSizes(2))
        app.pickSize(2, "G22")
        assertEquals("G22", app.pipeButton(2).text.toString())
        assertEquals(listOf("G16", "G22"), app.home.adapter!!.items.map { it.name })
    }

    @Test
    fun calculationPlacesHolesAndOpensResults() {
        val app = AppDriver()
        app.input("200", "10", 2, railHeight = "5", railEx = "3")
        app.calculate()
        // Two 22 pipes with a gap of 10 span 54; centred in 200 they start at 73, so the centres
        // are 73 + 11 = 84 and 84 + 22 + 10 = 116.
        assertEquals(listOf(84.0f, 116.0f), app.home.results.map { it.x })
        // y is the radius 11 plus the rail height 5.
        assertEquals(listOf(16.0f, 16.0f), app.home.results.map { it.y })
        // The span 54 plus the rail extra 3 at each end.
        assertEquals(60.0f, app.home.railLength)
        assertEquals(1, app.activity.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun calculationAfterARotationReachesTheShownResults() {
        val app = AppDriver()
        app.input("200", "10", 1)
        app.calculate()
        app.recreate()
        app.activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        app.idle()
        app.input("200", "10", 2)
        app.calculate()
        assertEquals(1, app.activity.findViewById<ViewPager2>(R.id.pager).currentItem)
        // Three cards are the two holes plus the rail card, so the results shown come from the
        // two-pipe run and not from the run before the rotation.
        assertEquals(3, app.activity.findViewById<RecyclerView>(R.id.resultRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun holesOfDifferentSizesAreSpacedByTheirDiameters() {
        val app = AppDriver()
        app.input("200", "10", 2)
        app.pickSize(2, "G22")
        app.calculate()
        // 22 and 27 from the settings' defaults: the pipes span 59, so the first centre is 70.5 + 11
        assertEquals(listOf(81.5f, 116.0f), app.home.results.map { it.x })
        // y is each radius, 11 and 13.5, with no rail height; the interval 34.5 is 11 + 10 + 13.5.
        assertEquals(listOf(11.0f, 13.5f), app.home.results.map { it.y })
        assertEquals(listOf(81.5f, 34.5f), app.home.results.map { it.interval })
        // No rail extra was entered, so the rail length is just the span.
        assertEquals(59.0f, app.home.railLength)
    }

    @Test
    fun calculationErrorsEachShowTheirDialog() {
        val app = AppDriver()
        // Each run shows one message, and filling in the missing value exposes the next check.
        app.calculate()
        assertEquals("BOX横幅の値を入力してください", app.dialogMessage())
        app.enter(0, "40")
        app.calculate()
        assertEquals("配管隙間の値を入力してください", app.dialogMessage())
        app.enter(1, "10")
        app.calculate()
        assertEquals("配管がありません", app.dialogMessage())
        app.enter(5, "2")
        app.calculate()
        // Two 22 pipes and a 10 gap need 22 + 10 + 22 = 54, which is more than the 40 entered.
        assertEquals("BOX幅が54.0以上必要です。", app.dialogMessage())
        assertEquals(0, app.activity.findViewById<ViewPager2>(R.id.pager).currentItem)
    }

    @Test
    fun resetClearsInputsOnlyWhenConfirmed() {
        val app = AppDriver()
        app.input("200", "10", 2)
        app.activity.findViewById<android.widget.Button>(R.id.resetButton).performClick()
        // Declining keeps the values and both pipe rows, so the count stays at 7 + 2 = 9.
        app.answer(app.dialog(), DialogInterface.BUTTON_NEGATIVE)
        assertEquals("200.0", app.field(0).text.toString())
        assertEquals(9, app.inputs.adapter!!.itemCount)

        app.activity.findViewById<android.widget.Button>(R.id.resetButton).performClick()
        app.answer(app.dialog())
        assertEquals(7, app.inputs.adapter!!.itemCount)
        // Position 4 is skipped because it holds the spinner.
        assertEquals(listOf("", "", "", "", ""), listOf(0, 1, 2, 3, 5).map { app.field(it).text.toString() })
        assertNull(app.home.adapter!!.boxLength)
    }
}
