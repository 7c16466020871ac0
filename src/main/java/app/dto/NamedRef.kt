/*
 * Reference by id and name, both declared non-null.
 */
package app.dto

interface NamedRef {
    val id: String
    val name: String
}
