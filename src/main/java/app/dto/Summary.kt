package app.dto

import java.util.Date

interface Summary {
    val address: String
    /**
     * count and points may be null; every other field is required.
     */
    val count: Int?
    val date: Date
    val id: String
    val note: String
    val points: Int?
    val subtitle: String
    val title: String
}
