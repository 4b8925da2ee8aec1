/*
 * A span that sets the underline colour and thickness for the text it covers; it does not itself
 * switch underlining on.
 */
package com.ZalneRix.BOX.ui.home

import android.text.TextPaint
import android.text.style.CharacterStyle

class ColoredUnderlineSpan(private val underlineColor: Int, private val underlineThickness: Float) : CharacterStyle() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.underlineColor = underlineColor
        textPaint.underlineThickness = underlineThickness
    }
}
