package app.validation2

/**
 * A null or empty list counts as passed; otherwise every check runs until one returns false.
 */
fun allTrue(conditions: List<() -> Boolean>?): Boolean {
    // An empty stack allows a successful validation
    return if (conditions.isNullOrEmpty()) true
    // All condition checks have to be true
    else if (conditions.isNotEmpty()) conditions.all { it() }
    else false
}
