package app.depot.list

import androidx.fragment.app.Fragment

// Reads the tab index passed in the fragment's arguments.
class TabIndexArgument(
    private val fragment: Fragment,
    private val key: String
) : () -> Int {

    override fun invoke(): Int {
        // Throws if the argument is missing, since null cannot be cast to Int.
        return fragment.arguments?.get(key) as Int
    }
}
