/*
 * Holds only a file-private "object" key, which no other file can read.
 */
package com.ZalneRix.BOX.ui.home

private const val ARG_OBJECT = "object"
