/*
 * Binds one row per pipe name with a label and a number field and keeps the edited values in its
 * own map keyed by name. Each field shows the current value as its hint, and when it loses focus
 * it writes the typed number, or the hint's value if the text is not a number, into that map. The
 * last focused field is remembered so the host can clear its focus, and pressing Done asks the
 * listener to hide the keyboard. The activity reads this map to save or to compare against its
 * snapshot.
 */
package com.ZalneRix.BOX.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R
import com.ZalneRix.BOX.ui.home.ViewHolder

class PipeSettingRecyclerViewAdapter(val items: Array<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the activity right after construction; it may be null, and then Done only clears
     * focus.
     */
    var listener: PipesettingListener? = null
    /**
     * Last field that gained focus; it is never reset to null here, so clearing focus on it again
     * has no further effect.
     */
    var editingTextView: View? = null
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
     * Values the rows show and edit; the activity overwrites its entries on load and replaces the
     * whole map on reset.
     */
    var holeList= mutableMapOf(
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

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.inputlistrow, parent, false)
    )


    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder as ViewHolder).apply {

            itemText.text = item

            // The current value is shown as the hint, and the text is emptied for new input, so
            // text typed into a recycled row does not hide or overwrite this row's value.
            textField.hint = (holeList[item]).toString()
            textField.setText(null)
            textField.textSize = 20f
            textField.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        // "23.5" stores 23.5; empty text gives null, so the hint, for example
                        // "22.0", is parsed back and the value stays the same.
                        val num = textField.text.toString().toFloatOrNull()
                        if (num != null) {
                            holeList[item] = num
                        } else {
                            holeList[item] = textField.hint.toString().toFloat()
                        }
                    } else {
                        editingTextView = v
                    }
                }
            // Returning true consumes every editor action, not only Done.
            textField.setOnEditorActionListener { v, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE){
                        listener?.hideKeyboard()
                    v.clearFocus()
                    }
                    true
                }
            }
        }
    }
