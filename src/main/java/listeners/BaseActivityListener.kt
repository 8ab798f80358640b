/*
 * Callbacks by which a caller asks its host to finish or to go back.
 */
package listeners

/**
 * Lets list rows ask the hosting activity to finish or to go back.
 */
interface BaseActivityListener {
    fun onFinish()
    fun onBack()
}
