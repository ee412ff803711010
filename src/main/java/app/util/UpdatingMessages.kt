/*
 * Appends file to base as is, so base must end with any separator.
 */
package app.util

object UpdatingMessages {
    fun downloadUrl(base: String, file: String): String = base + file
}
