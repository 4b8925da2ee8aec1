/*
 * Saves the same calculation twice from the menu, then checks the JSON stored under "save" and the
 * list that the load menu item opens. The setup enters a 200 box, a gap of 10, two pipes and a
 * rail height of 5, then calculates.
 */
package com.ZalneRix.BOX

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.ui.SaveData
import com.ZalneRix.BOX.ui.SaveListActivity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Saving calculations from the menu, and the list of them. */
@RunWith(RobolectricTestRunner::class)
class SaveTest {

    private val app = AppDriver().apply {
        input("200", "10", 2, railHeight = "5")
        calculate()
    }

    private fun save(name: String) {
        // Opens the save dialog, whose content view is the name field.
        app.menu(R.id.nav_save)
        (shadowOf(app.dialog()).view as EditText).setText(name)
        app.answer(app.dialog())
    }

    @Test
    fun savesAreKeptWithTheirInputs() {
        save("box A")
        save("box B")
        val stored = app.activity.getSharedPreferences("save", Context.MODE_PRIVATE).getString("save", null)
        val saves = Gson().fromJson(stored, Array<SaveData>::class.java)
        // Each save is appended, so the array keeps the saves in order.
        assertEquals(listOf("box A", "box B"), saves.map { it.name })
        assertEquals(listOf("G16", "G16"), saves[1].holes.map { it.name })
        // The rail extra was never entered, so it is stored as null.
        assertEquals(listOf(200f, 10f, 5f, null), saves[1].let { listOf(it.boxLength, it.spacing, it.height, it.rail) })
        // The pipe type stays at its default choice.
        assertEquals("厚鋼", saves[1].pipe)
    }

    @Test
    fun loadListsTheSavedCalculations() {
        save("box A")
        save("box B")
        app.menu(R.id.nav_load)
        // The load item starts SaveListActivity, which the test then builds from the recorded
        // intent.
        val intent = shadowOf(app.activity).nextStartedActivity
        val list = Robolectric.buildActivity(SaveListActivity::class.java, intent).setup().get()
        val cards = list.findViewById<RecyclerView>(R.id.save_list_RV)
        val texts = (0..1).map { position ->
            val card = cards.findViewHolderForAdapterPosition(position)!!.itemView
            listOf(R.id.save_title, R.id.save_time).map { card.findViewById<TextView>(it).text.toString() }
        }
        assertEquals(listOf("box A", "box B"), texts.map { it[0] })
        // Each time appears in the list's yyyy/MM/dd HH:mm form.
        assertTrue(texts.all { it[1].matches(Regex("""\d{4}/\d{2}/\d{2} \d{2}:\d{2}""")) })
    }
}
