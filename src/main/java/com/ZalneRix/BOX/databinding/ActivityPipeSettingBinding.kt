/*
 * Keeps the activity_pipe_setting root and its single list, looked up once when the binding is
 * built.
 */
package com.ZalneRix.BOX.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ZalneRix.BOX.R

/** The views of layout activity_pipe_setting. */
class ActivityPipeSettingBinding private constructor(val root: View) {
    val pipeSettingRV: RecyclerView = root.findViewById(R.id.pipeSettingRV)

    companion object {
        // No parent is given, so root joins the screen only when the caller adds it, for example
        // through setContentView.
        fun inflate(inflater: LayoutInflater) =
            ActivityPipeSettingBinding(inflater.inflate(R.layout.activity_pipe_setting, null, false))
    }
}
