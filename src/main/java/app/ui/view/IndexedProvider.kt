/*
 * Looks up an item by position; the result may be null.
 */
package app.ui.view

interface IndexedProvider {
    fun getItem(index: Int): Any?
}
