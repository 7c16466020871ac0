package app.dto

interface PersonName {
    /**
     * Either part may be null.
     */
    val firstName: String?
    val lastName: String?
}
