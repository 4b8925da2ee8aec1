/*
 * Opens the pipe diameter settings from the input screen's menu and checks saving, text that is no
 * number, resetting to the defaults and the prompt on going back. Stored diameters are read as
 * JSON text from the "pipes" preferences, and one test carries a saved diameter through to a
 * calculation.
 */
package com.ZalneRix.BOX

import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.ui.PipeSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The pipe diameter settings, opened from the input screen's menu. */
@RunWith(RobolectricTestRunner::class)
class PipeSettingTest {

    private val app = AppDriver()

    private fun openSettings(): PipeSettingActivity {
        app.menu(R.id.nav_setting)
        // Robolectric records the started intent without starting the activity, so openSettings
        // builds the activity from that intent.
        val intent: Intent = shadowOf(app.activity).nextStartedActivity
        assertEquals(PipeSettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PipeSettingActivity::class.java, intent).setup().get().also { app.idle() }
    }

    /**
     * The hint shows the diameter in effect, and the text holds an edit that has not been saved
     * yet.
     */
    private fun PipeSettingActivity.field(position: Int): EditText =
        findViewById<RecyclerView>(R.id.pipeSettingRV).findViewHolderForAdapterPosition(position)!!
            .itemView.findViewById(R.id.inputTextField)

    /**
     * Unlike AppDriver.enter, this does not clear focus; saving reads the typed text as it stands.
     */
    private fun PipeSettingActivity.type(position: Int, text: String) {
        field(position).requestFocus()
        field(position).setText(text)
    }

    /**
     * Null if nothing has been written yet.
     */
    private fun storedPipes() = app.activity.getSharedPreferences("pipes", Context.MODE_PRIVATE).getString("pipes", null)

    @Test
    fun savedDiameterIsKeptAndUsedByTheCalculation() {
        val settings = openSettings()
        // 17 rows: the ten sizes of the first pipe type plus the seven of the second, matching the
        // size menus on the input screen.
        assertEquals(17, settings.findViewById<RecyclerView>(R.id.pipeSettingRV).adapter!!.itemCount)
        assertEquals(listOf("22.0", "27.0"), (0..1).map { settings.field(it).hint.toString() })
        settings.type(0, "30")
        shadowOf(settings).clickMenuItem(R.id.savepipes)
        app.answer(app.dialog())
        assertTrue(storedPipes()!!.contains("\"G16\":30.0"))
        // A fresh settings activity shows 30.0, so the value is kept in preferences and not only
        // in the old activity.
        assertEquals("30.0", openSettings().field(0).hint.toString())

        app.input("200", "10", 1)
        app.calculate()
        // A single pipe sits at 200 / 2 = 100.
        assertEquals(listOf(100.0f), app.home.results.map { it.x })
    }

    @Test
    fun textThatIsNoNumberKeepsTheShownDiameter() {
        val settings = openSettings()
        settings.type(1, "abc")
        shadowOf(settings).clickMenuItem(R.id.savepipes)
        // The store is read before any dialog is answered, so the save item alone writes the set,
        // and "abc" leaves G22 at 27.0.
        assertTrue(storedPipes()!!.contains("\"G22\":27.0"))
    }

    @Test
    fun resetPutsTheDefaultsBackAfterAConfirm() {
        val settings = openSettings()
        settings.type(0, "30")
        shadowOf(settings).clickMenuItem(R.id.savepipes)
        app.answer(app.dialog())
        settings.type(11, "40")
        shadowOf(settings).clickMenuItem(R.id.resetPipes)
        app.answer(app.dialog())
        // The confirmed reset writes the defaults back and clears the pending 40 along with the
        // text of every attached row.
        assertTrue(storedPipes()!!.contains("\"G16\":22.0"))
        assertEquals("22.0", settings.field(0).hint.toString())
        val rows = settings.findViewById<RecyclerView>(R.id.pipeSettingRV)
        assertEquals(setOf(""), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<EditText>(R.id.inputTextField).text.toString() }.toSet())
    }

    @Test
    fun goingBackAsksOnlyWithUnsavedEdits() {
        val unchanged = openSettings()
        shadowOf(unchanged).clickMenuItem(android.R.id.home)
        assertTrue(unchanged.isFinishing)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        val edited = openSettings()
        edited.type(0, "40")
        shadowOf(edited).clickMenuItem(android.R.id.home)
        // With an unsaved edit, going back waits for the dialog's positive answer before
        // finishing.
        assertFalse(edited.isFinishing)
        app.answer(app.dialog())
        assertTrue(edited.isFinishing)
    }
}
