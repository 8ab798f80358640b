package functions

/**
 * A [Marker] that carries a type parameter.
 */
interface TypedMarker<out T> : Marker
