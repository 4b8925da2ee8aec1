/*
 * Builds an input form in a RecyclerView with a run of static cells, then one row per hole in
 * items, then a footer. The static cells are box and rail text fields, a pipe-type spinner at
 * position 4 and a pipe-count field at position 5. Text typed into a static field is parsed when
 * the field loses focus and kept in the nullable fields below, and onBindViewHolder writes those
 * values back whenever a row is rebound. Changes to the pipe count or pipe type go to the host
 * through RecyclerViewInterface.changePipes. Picking a size in a hole row's popup writes its name
 * and diameter into the shared items list.
 */
package com.ZalneRix.BOX.ui.home

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.PopupMenu

import androidx.recyclerview.widget.RecyclerView

import com.ZalneRix.BOX.R

class RecyclerViewAdapter(val items: ArrayList<Hole>, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Host callbacks: changePipes gets the current pipe type and the wanted hole count, and
     * hideKeyboard is called after the Done key clears focus.
     */
    interface RecyclerViewInterface {
        fun changePipes(selectedPipeType: String, holeCount: Int)
        fun hideKeyboard()
    }

    /**
     * setListener must be called before a field loses focus, the spinner fires or Done is pressed,
     * or reading this lateinit property throws.
     */
    private lateinit var listener: RecyclerViewInterface
    private val staticCellStrings = context.resources.getStringArray(R.array.staticCells)
    var selectedPipeType: String = context.getString(R.string.thinSteel)
    /**
     * The static field that most recently gained focus; resetData does not clear it.
     */
    var editingTextView: View? = null
    val GPipe = arrayOf("G16","G22","G28", "G36", "G42", "G54", "G70", "G82", "G92", "G104")
    val CPipe = arrayOf("C19","C25","C31","C39","C51","C63", "C75")
    /**
     * Maps a size name from the popup menus to the diameter stored on a Hole, e.g. "G22" gives
     * 27.0 while C sizes map to their own number.
     */
    var holeList = mutableMapOf<String, Float>(
        "G16" to 21.0F, "G22" to 27.0F, "G28" to 34.0F, "G36" to 42.0F, "G42" to 48.0F, "G54" to 60.0F,"G70" to 75.0F,"G82" to 88.0F,
        "G92" to 100.0F,"G104" to 113.0F, "C19" to 19.0F, "C25" to 25.0F, "C31" to 31.0F, "C39" to 39.0F, "C51" to 51.0F, "C63" to 63.0F, "C75" to 75.0F
    )

    // Rail and Box Holder Variables
    var pipeInterval: Float? = null
    var boxLength: Float? = null
    var railHeight: Float? = null
    var railEx: Float? = null
    /**
     * Hole count as typed; null when the field is blank or not an integer.
     */
    var pipeNumText: Int? = null
    var railLength: Float = 0F

    fun setListener(listener: RecyclerViewInterface) {
        this.listener = listener
    }

    /**
     * The extra 1 is the footer row after the static cells and the hole rows.
     */
    override fun getItemCount(): Int {
         return staticCellStrings.count() + items.count() + 1
    }

    /**
     * Position 4 is checked first because it is also below the static count. With six static cells
     * and three holes, positions 6–8 are type 2, position 9 is the footer (type 3), and type 4 is
     * never reached within getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 4 -> 1
            position < staticCellStrings.count() -> 0
            position < staticCellStrings.count() + items.count() -> 2
            position == staticCellStrings.count() + items.count() -> 3
            else -> 4
        }
    }

    /**
     * Restores each static field from its stored value on every bind. Float.toString is used, so a
     * stored 12 shows as "12.0" and a null value empties the field.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                if (boxLength == null) {
                    (holder as ViewHolder).textField.setText(null)
                } else {
                    (holder as ViewHolder).textField.setText(boxLength.toString())
                }
            }
            1 -> {
                if (pipeInterval == null) {
                    (holder as ViewHolder).textField.setText(null)
                } else {
                    (holder as ViewHolder).textField.setText(pipeInterval.toString())
                }
            }
            2 -> {
                if (railHeight == null) {
                    (holder as ViewHolder).textField.setText(null)
                } else {
                    (holder as ViewHolder).textField.setText(railHeight.toString())
                }
            }
            3 -> {
                if (railEx == null) {
                    (holder as ViewHolder).textField.setText(null)
                } else {
                    (holder as ViewHolder).textField.setText(railEx.toString())
                }
            }
            4 -> {
            }
            5 -> {
                if (pipeNumText == null) {
                    (holder as ViewHolder).textField.setText(null)
                } else {
                    (holder as ViewHolder).textField.setText(pipeNumText.toString())
                }
            }
            else -> {
                System.out.print("else")
            }
        }

        when {
            position < 6 -> {
                // Position 4 holds the spinner row and has no text field.
                if (position != 4) {
                    // The tag tells the focus listener which value the field edits
                    (holder as ViewHolder).textField.tag = position
                    holder.itemText.text = staticCellStrings[position]

                    // When focus is lost, the text is parsed into the field chosen by the tag.
                    // Text that does not parse, or is blank, stores null.
                    holder.textField.setOnFocusChangeListener { view, hasFocus ->
                        if (!hasFocus) {
                            val text = holder.textField.text.toString()
                            when (view.tag) {
                                0 -> this.boxLength = text.toFloatOrNull()
                                1 -> this.pipeInterval = text.toFloatOrNull()
                                2 -> this.railHeight = text.toFloatOrNull()
                                3 -> this.railEx = text.toFloatOrNull()
                                5 -> {
                                    this.pipeNumText = text.toIntOrNull()
                                    // A blank or invalid count is reported as 0 holes.
                                    listener.changePipes(
                                        this.selectedPipeType,
                                        this.pipeNumText ?: 0
                                    )
                                }
                            }

                            // Writes the parsed value back so the field shows what was stored,
                            // e.g. "7" becomes "7.0" and "abc" is cleared.
                            when (position) {
                                0 -> {
                                    if (boxLength == null) {
                                        holder.textField.setText(null)
                                    } else {
                                        holder.textField.setText(boxLength.toString())
                                    }
                                }
                                1 -> {
                                    if (pipeInterval == null) {
                                        holder.textField.setText(null)
                                    } else {
                                        holder.textField.setText(pipeInterval.toString())
                                    }
                                }
                                2 -> {
                                    if (railHeight == null) {
                                        holder.textField.setText(null)
                                    } else {
                                        holder.textField.setText(railHeight.toString())
                                    }
                                }
                                3 -> {
                                    if (railEx == null) {
                                        holder.textField.setText(null)
                                    } else {
                                        holder.textField.setText(railEx.toString())
                                    }
                                }
                                4 -> {
                                }
                                5 -> {
                                    if (pipeNumText == null) {
                                        holder.textField.setText(null)
                                    } else {
                                        holder.textField.setText(pipeNumText.toString())
                                    }
                                }
                                else -> {
                                    System.out.print("else")
                                }
                            }

                        } else {
                            // Gaining focus only records the view; nothing is parsed until focus
                            // leaves.
                            this.editingTextView = view
                        }
                    }

                    // Clearing focus on Done runs the focus-loss branch above, which stores the
                    // value before the keyboard is hidden.
                    holder.textField.setOnEditorActionListener { textView, i, _ ->
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            textView.clearFocus()
                            listener.hideKeyboard()
                        }
                        // Returning true consumes every editor action, not only Done.
                        true
                    }

                } else {
                    (holder as PipeTypeViewHolder).itemText.text = staticCellStrings[position]
                    holder.spinner.onItemSelectedListener = object :
                        AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Here position is the spinner index, which shadows the row position.
                            // It is mapped through the pipeTypes array, and the current hole count
                            // is sent unchanged.
                            selectedPipeType =
                                context.resources.getStringArray(R.array.pipeTypes)[position]
                            listener.changePipes(selectedPipeType, items.count())
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            TODO("Not yet implemented")
                        }
                    }
                }

            }
            // Hole rows. They assume six static cells, because items is indexed at position - 6.
            position < staticCellStrings.count() + items.count() -> {
                /* This is when a pipe is displayed */
                (holder as PipeAutoComplete).itemText.text =
                    context.getString(R.string.pipe) + (position - 5)
                // The label is the pipe string plus position - 5, so row 6 reads as pipe 1 and
                // shows items[0].
                val textInput = holder.textInput
                textInput.setText(items[position - 6].name) //Shows the name of the pipe
                // The popup reads this tag when a size is picked, so it always uses the position
                // from the latest bind of this recycled view.
                textInput.tag = position
                //Thin steel pipes use the G sizes, other types the C sizes
                if(selectedPipeType == context.getString(R.string.thinSteel)) {
                    // The menu is chosen from selectedPipeType when the row is bound. Rows already
                    // on screen keep their old menu until they are rebound.
                    textInput.setOnClickListener {
                        val popup = PopupMenu(this.context, textInput)
                        val inflater = popup.menuInflater
                        inflater.inflate(R.menu.gpipe, popup.menu)
                        popup.show()

                        popup.setOnMenuItemClickListener { item->
                            Log.d("tag", item.title.toString())
                            // Each menu title must be a key in holeList; getValue throws for any
                            // other title.
                            val diameter = holeList.getValue(item.title.toString())
                            textInput.setText(item.title.toString())
                            // Updates the shared Hole in place, so the host sees the new size
                            // without a notify call.
                            items[(textInput.tag as Int)-6].diameter = diameter
                            items[(textInput.tag as Int)-6].name = item.title.toString()
                            true
                        }
                    }
                } else {
                    textInput.setOnClickListener{
                        val popup = PopupMenu(this.context, textInput)
                        val inflater = popup.menuInflater
                        inflater.inflate(R.menu.cpipe, popup.menu)
                        popup.show()

                        popup.setOnMenuItemClickListener { item->
                            Log.d("tag", item.title.toString())
                            val diameter = holeList.getValue(item.title.toString())
                            textInput.setText(item.title.toString())
                            items[(textInput.tag as Int)-6].diameter = diameter
                            items[(textInput.tag as Int)-6].name = item.title.toString()
                            true
                        }
                    }

                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 3 and 4 both fall to the footer branch.
            0 ->  ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.inputlistrow, parent, false)
            )
            // The spinner row receives the pipe type current at creation time, not the one at a
            // later bind.
            1 -> PipeTypeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.fragment_pipetyperow, parent, false),
                context,
                viewType,
                selectedPipeType
            )
            2 -> PipeAutoComplete(LayoutInflater.from(parent.context).inflate(R.layout.fragment_dynamicrow, parent, false))
            else -> FooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.footer, parent, false)
            )
        }
    }

    /**
     * Clears every stored value, restores thin steel and rebinds all rows, which empties the
     * static fields. The items list is left untouched.
     */
    fun resetData(
        recyclerView: RecyclerView
    ) {
        boxLength = null
        pipeInterval = null
        railHeight = null
        railEx = null
        railLength = 0F
        selectedPipeType = context.getString(R.string.thinSteel)
        pipeNumText = null
        // Posting delays the full rebind until the RecyclerView's message queue runs, outside any
        // layout pass in progress.
        recyclerView.post {
            notifyDataSetChanged()
        }
    }
}
