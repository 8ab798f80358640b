package app.validation2

/**
 * Conditions are kept in push order, and the newest one sits at the end of the list.
 */
class ConditionStack {
    private val conditions = mutableListOf<() -> Boolean>()

    /**
     * Returns a copy, so callers can't change the stack through it.
     */
    fun getConditions(): List<() -> Boolean> {
        return conditions.toList()
    }

    /*** Peeks the last condition from the stack*/
    fun peekLast(): () -> Boolean {
        // Throws IndexOutOfBoundsException when the stack is empty.
        return conditions[conditions.size - 1]
    }

    /*** Removes and returns the last condition from the stack*/
    fun pop(): () -> Boolean {
        // Throws on an empty stack before anything is removed.
        val conditionIf = peekLast()
        conditions.removeAt(conditions.size - 1)
        return conditionIf
    }

    fun push(condition: () -> Boolean) {
        conditions.add(condition)
    }
}
