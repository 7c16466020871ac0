/*
 * Maps a value to whether it equals the string fixed at construction.
 */
package app.auth

import io.reactivex.functions.Function

class StringEqualityMapper(private val expected: String) : Function<String, Boolean> {

    override fun apply(value: String): Boolean = value == expected
}
