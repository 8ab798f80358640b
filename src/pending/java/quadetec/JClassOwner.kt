package quadetec

import functions.DeclarationContainer

/**
 * A declaration container that can also expose its backing Java class.
 */
interface JClassOwner : DeclarationContainer {
    /**
     * @return a [Class] instance for this declaration container.
     */
    val jClass: Class<*>
}
