/*
 * Describes an item with a checked state, which may be null.
 */
package com.ixretec.ixretec.ui.common

interface Selectable {
    val isChecked: Boolean?
}
