/*
 * Launches the app through AppLauncher and gives tests user-level steps: typing into input rows,
 * choosing pipe types and sizes, clicking buttons and menu items, and answering dialogs. Steps
 * that change the screen end with idle(), so any main-looper work they post has run before a test
 * asserts. The activity and its views are looked up again on each call, so the helpers keep
 * working after recreate() replaces the activity.
 */
package com.ZalneRix.BOX

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.ZalneRix.BOX.ui.home.HomeFragment
import com.ZalneRix.BOX.ui.home.PagerActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

/** Drives the app as a user does: started from the launcher, then through its views and menus. */
class AppDriver {
    private val screen: ActivityController<Activity>
    /**
     * The cast fails unless the launched activity is a PagerActivity.
     */
    val activity get() = screen.get() as PagerActivity

    init {
        // A finger on the screen puts Android in touch mode
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        screen = AppLauncher.launch()
    }

    /** Rebuilds the screen as a rotation does. */
    fun recreate() {
        screen.recreate()
        idle()
    }

    /**
     * single() throws unless exactly one HomeFragment is attached.
     */
    val home get() = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    val inputs: RecyclerView get() = activity.findViewById(R.id.inputRecyclerView)

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Throws when no view holder exists at that position, for example for a row that has not been
     * laid out.
     */
    fun row(position: Int) = inputs.findViewHolderForAdapterPosition(position)!!.itemView

    fun field(position: Int): EditText = row(position).findViewById(R.id.inputTextField)

    /** Types into a row's field and leaves it. */
    fun enter(position: Int, text: String) {
        val field = field(position)
        // This mirrors a user who taps the field, types and moves on; afterwards InputScreenTest
        // finds "12" rewritten as "12.0".
        field.requestFocus()
        field.setText(text)
        field.clearFocus()
        idle()
    }

    fun pipeType(position: Int) {
        row(4).findViewById<Spinner>(R.id.pipeTypeSpinner).setSelection(position)
        idle()
    }

    /**
     * pipe counts from 1, so pipe 1 sits at adapter position 6, right after the pipe count row.
     */
    fun pipeButton(pipe: Int): Button = row(5 + pipe).findViewById(R.id.pipediameterbutton)

    fun pipeLabel(pipe: Int) = row(5 + pipe).findViewById<TextView>(R.id.pipediameterText).text.toString()

    /** Opens a pipe's size menu and returns the sizes it lists. */
    fun openSizes(pipe: Int): List<String> {
        pipeButton(pipe).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    fun pickSize(pipe: Int, size: String) {
        openSizes(pipe)
        // Takes the item whose title equals size, fails unless exactly one does, and calls the
        // popup's listener with it directly.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == size }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        idle()
    }

    /**
     * Fills rows 0 to 3 and the pipe count at 5 and leaves the spinner at 4 as it is; empty rail
     * values leave those inputs unset.
     */
    fun input(boxWidth: String, gap: String, pipes: Int, railHeight: String = "", railEx: String = "") {
        enter(0, boxWidth)
        enter(1, gap)
        enter(2, railHeight)
        enter(3, railEx)
        enter(5, pipes.toString())
    }

    fun calculate() {
        activity.findViewById<Button>(R.id.startCalcButton).performClick()
        idle()
    }

    fun dialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    fun dialogMessage() = shadowOf(dialog()).message.toString()

    fun answer(dialog: AlertDialog, button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog.getButton(button).performClick()
        idle()
    }

    fun menu(id: Int) {
        shadowOf(activity).clickMenuItem(id)
        idle()
    }
}
