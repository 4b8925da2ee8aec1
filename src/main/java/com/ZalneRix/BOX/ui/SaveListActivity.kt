/*
 * Reads the saved calculations from preferences in onCreate, parses the JSON array with Gson into
 * SaveData and hands that array to SaveListAdapter. SaveCardHolder inflates one card and keeps its
 * two text views, and onBindViewHolder fills them with the entry's name and its time in the
 * adapter's pattern. The list is read only in onCreate, so a save made while the activity is open
 * shows up only once the activity is created again.
 */
package com.ZalneRix.BOX.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R
import com.google.gson.Gson
import java.time.format.DateTimeFormatter

/**
 * Lists the calculations that PagerActivity.savePattern stored as one JSON array under "save" in
 * the "save" preferences, one card each with its name and time.
 */
class SaveListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_savelist)

        // The "[]" default parses to an empty array, so a first visit shows no cards.
        val datastr = getSharedPreferences("save", MODE_PRIVATE).getString("save", "[]")
        val saves = Gson().fromJson(datastr, Array<SaveData>::class.java)

        val recyclerView = findViewById<RecyclerView>(R.id.save_list_RV)
        // One span per row lays the cards out as a single column.
        recyclerView.layoutManager = GridLayoutManager(this, 1)
        recyclerView.adapter = SaveListAdapter(saves)
    }

    class SaveCardHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.savelist_card, parent, false)
    ) {
        val title: TextView = itemView.findViewById(R.id.save_title)
        val time: TextView = itemView.findViewById(R.id.save_time)
    }

    class SaveListAdapter(private val saves: Array<SaveData>) : RecyclerView.Adapter<SaveCardHolder>() {
        /**
         * Four-digit year, then two-digit month and day, then 24-hour hour and minute; SaveTest
         * checks for exactly this shape.
         */
        private val timeFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SaveCardHolder(parent)

        override fun getItemCount(): Int = saves.size

        override fun onBindViewHolder(holder: SaveCardHolder, position: Int) {
            holder.title.text = saves[position].name
            holder.time.text = saves[position].time.format(timeFormat)
        }
    }
}
