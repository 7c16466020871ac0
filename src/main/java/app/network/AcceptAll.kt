/*
 * Predicate that accepts every value, so FilteredListLiveData starts with nothing filtered out.
 */
package app.network

object AcceptAll : (Any?) -> Boolean {

    override fun invoke(p1: Any?): Boolean {
        return true
    }
}
