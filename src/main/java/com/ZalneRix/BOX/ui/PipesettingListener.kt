/*
 * Lets the pipe rows ask their host screen to close the keyboard.
 */
package com.ZalneRix.BOX.ui

interface PipesettingListener {

    fun hideKeyboard()
}
