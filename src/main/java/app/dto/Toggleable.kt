/*
 * Enabled flag paired with a label that may be null.
 */
package app.dto

interface Toggleable {
    val isEnabled: Boolean
    val label: String?
}
