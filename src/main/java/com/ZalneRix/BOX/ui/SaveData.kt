package com.ZalneRix.BOX.ui

import com.ZalneRix.BOX.ui.home.Hole
import java.time.LocalDateTime

/**
 * One saved calculation: its name and time, the pipes, the inputs and the pipe type.
 */
class SaveData(
    val name: String,
    val time: LocalDateTime,
    val holes: ArrayList<Hole>,
    val boxLength: Float?,
    val spacing: Float?,
    val height: Float?,
    val rail: Float?,
    val pipe: String
)
