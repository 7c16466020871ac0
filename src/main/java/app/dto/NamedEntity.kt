/*
 * Pairs a required id with a name that may be null.
 */
package app.dto

interface NamedEntity {
    val id: String
    val name: String?
}
