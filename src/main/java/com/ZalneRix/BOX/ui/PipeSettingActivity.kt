/*
 * Shows an editable value for each of a fixed set of pipe names and keeps those values as a JSON
 * map in shared preferences under file and key "pipes". onCreate parses the stored map, or the
 * defaults when nothing is stored, and copies it into the adapter's map, which the rows then edit.
 * The activity's own holeList holds the last saved values. Save writes the adapter's map and
 * refreshes that snapshot, and reset writes the defaults into both. Going up compares the
 * adapter's map with the snapshot and asks before leaving if any value differs.
 */
package com.ZalneRix.BOX.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.databinding.ActivityPipeSettingBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking

/**
 * Implements PipesettingListener so that a row can ask the screen to close the soft keyboard when
 * the user presses Done.
 */
class PipeSettingActivity : AppCompatActivity(), PipesettingListener {

    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var binding: ActivityPipeSettingBinding
    var adapter: PipeSettingRecyclerViewAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Row order of the list, passed to the adapter; each name is also a key in the value maps.
     */
    private var pipes = arrayOf(
        "G16",
        "G22",
        "G28",
        "G36",
        "G42",
        "G54",
        "G70",
        "G82",
        "G92",
        "G104",
        "C19",
        "C25",
        "C31",
        "C39",
        "C51",
        "C63",
        "C75"
    )
    /**
     * Factory values, used when nothing is stored and on reset; this class only serializes or
     * copies it and never changes it.
     */
    private val defaultHoleList = mutableMapOf(
        "G16" to 22.0f,
        "G22" to 27.0f,
        "G28" to 34.0f,
        "G36" to 43.0f,
        "G42" to 49.0f,
        "G54" to 61.0f,
        "G70" to 76.0f,
        "G82" to 89.0f,
        "G92" to 102.0f,
        "G104" to 115.0f,
        "C19" to 20.0f,
        "C25" to 26.0f,
        "C31" to 33.0f,
        "C39" to 39.0f,
        "C51" to 52.0f,
        "C63" to 65.0f,
        "C75" to 77.0f
    )
    /**
     * Snapshot of the last loaded or saved values, kept apart from the adapter's map so unsaved
     * edits can be detected by comparing the two.
     */
    var holeList = mutableMapOf(
        "G16" to 22.0f,
        "G22" to 27.0f,
        "G28" to 34.0f,
        "G36" to 43.0f,
        "G42" to 49.0f,
        "G54" to 61.0f,
        "G70" to 76.0f,
        "G82" to 89.0f,
        "G92" to 102.0f,
        "G104" to 115.0f,
        "C19" to 20.0f,
        "C25" to 26.0f,
        "C31" to 33.0f,
        "C39" to 39.0f,
        "C51" to 52.0f,
        "C63" to 65.0f,
        "C75" to 77.0f
    )


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivityPipeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar2))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        recyclerView = binding.pipeSettingRV
        adapter = PipeSettingRecyclerViewAdapter(pipes)
        adapter!!.listener = this

        // Save and reset use this same file and key, so a missing entry falls back to the
        // serialized defaults and holeList starts equal to defaultHoleList.
        val sharedPreferences = getSharedPreferences("pipes", Context.MODE_PRIVATE)
        val gson = Gson()

        // The TypeToken keeps the generic Map<String, Float> type so Gson builds Float values
        // rather than its default number type.
        holeList = gson.fromJson(
            sharedPreferences.getString("pipes", gson.toJson(defaultHoleList)),
            object : TypeToken<MutableMap<String, Float>>() {}.type
        )
        // Entries are copied one by one into the adapter's own map, so edits in the rows do not
        // change the snapshot; a key absent from the stored JSON keeps the adapter's built-in
        // value.
        for ((key, value) in holeList) {
            adapter!!.holeList[key] = value
            Log.i("loadArrayList", "[$key] -> $value")
        }
        binding.pipeSettingRV.layoutManager = GridLayoutManager(this, 1)
        binding.pipeSettingRV.adapter = adapter
        // Queued on the view's message queue so the refresh runs after the adapter has been
        // attached.
        recyclerView!!.post {
            adapter!!.notifyDataSetChanged()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // Clearing focus here fires the focused row's focus listener, which writes any typed value
        // into the adapter's map before the comparison below.
        hideKeyboard()
        var change = false
        adapter?.holeList?.let{
            // compare the edited values with the last saved ones
            runBlocking {
                    // Stops at the first differing entry; for example saved G16 = 22.0 and typed
                    // 23 gives change = true, and a key missing from the snapshot compares as null
                    // and also counts as a change.
                    for ((key, value) in it){
                        if(holeList[key] != value){
                            change = true
                            break
                        }
                    }

            }
            // With a change, OK leaves without saving and the negative button keeps the screen
            // open; with no change the screen closes at once.
            if (change){
                AlertDialog.Builder(this)
                    .setTitle("値が保存されていません")
                    .setMessage("保存せずに戻ってよろしいですか？")
                    .setPositiveButton("OK") { _, _ ->
                        System.out.print("reset")
                        finish()
                    }
                    .setNegativeButton("キャンセル") { _, _ ->
                    }
                    .show()
            } else finish()
        }
        return super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Reset asks first, then stores the defaults and gives the snapshot and the adapter
            // separate fresh copies, so later edits cannot change defaultHoleList or each other.
            R.id.resetPipes -> {
                hideKeyboard()
                AlertDialog.Builder(this)
                    .setTitle("値を初期化します")
                    .setMessage("よろしいですか？")
                    .setPositiveButton("OK") { _, _ ->
                        val gson = Gson()
                        val json = gson.toJson(defaultHoleList)
                        val sharedPreferences = getSharedPreferences("pipes", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putString("pipes", json)
                        // commit writes synchronously, so the stored defaults are in place before
                        // the maps are replaced.
                        editor.commit()
                        holeList = defaultHoleList.toMutableMap()
                        adapter?.holeList = defaultHoleList.toMutableMap()
                        recyclerView!!.post {
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    .setNegativeButton("キャンセル") { _, _ ->
                    }
                    .show()
            }
            R.id.savepipes -> {
                // Hiding the keyboard first commits the value of the field being edited into the
                // adapter's map before it is serialized.
                hideKeyboard()
                val gson = Gson()
                adapter?.holeList?.let{
                    val json = gson.toJson(it)
                    val sharedPreferences = getSharedPreferences("pipes", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("pipes", json)
                    editor.commit()
                    // A copy, so that further edits in the adapter register as unsaved on the next
                    // up navigation.
                    holeList = it.toMutableMap()
                    AlertDialog.Builder(this)
                        .setTitle("保存しました")
                        .setMessage("")
                        .setPositiveButton("OK") { _, _ ->
                            recyclerView!!.post {
                                // The refresh rebinds every row, which puts each saved value into
                                // the hint and empties the typed text.
                                adapter?.notifyDataSetChanged()
                            }
                        }
                        .show()
                }


            }

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The inflated menu supplies the resetPipes and savepipes items handled in
     * onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.setting_pipes_menu, menu)
        return true
    }

    /**
     * Called by the activity before each action and by rows through the listener; clearing focus
     * on the last focused field triggers its focus listener so its input is stored.
     */
    override fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.pipeSettingRV.windowToken, 0)
        adapter?.editingTextView?.clearFocus()
    }


}
