package app.dto

interface PersonName {
    /**
     * Both parts are non-null strings.
     */
    val firstName: String
    val lastName: String
}
