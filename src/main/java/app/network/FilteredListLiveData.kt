/*
 * Posts a fixed list filtered by filter; changing filter has no effect until applyFilter runs
 * again.
 */
package app.network

import androidx.lifecycle.MutableLiveData

class FilteredListLiveData<T>(private val data: List<T>): MutableLiveData<List<T>>() {

    var filter: (T) -> Boolean = AcceptAll

    init {
        applyFilter()
    }

    fun applyFilter() {
        postValue(data.filter(filter))
    }
}
