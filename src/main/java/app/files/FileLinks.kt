/*
 * Runs the DSL block on a new FileLinksBuilder and returns the text it builds.
 */
package app.files

fun buildFileLinks(lambda: FileLinksBuilder.() -> Unit): CharSequence {
    return FileLinksBuilder().apply(lambda).build()
}
