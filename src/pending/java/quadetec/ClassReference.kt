/*
 * Wraps a Java Class as a JClassOwner whose equality and hash code come only from that Class.
 */
package quadetec

class ClassReference(
    override val jClass: Class<*>,
    moduleName: String
) : JClassOwner {
    override fun equals(other: Any?): Boolean =
        other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
