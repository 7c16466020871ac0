/*
 * Holds the selected tab index as LiveData that observers can only read. setTabPosition uses
 * setValue, so it must be called on the main thread.
 */
package app.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class TabsAppBarViewModel : ViewModel() {

    private val tabPosition = MutableLiveData<Int>()

    private val tabPositionLiveData: LiveData<Int> = tabPosition

    open fun setTabPosition(number: Int){
        tabPosition.value = number
    }

    open fun getTabPosition(): LiveData<Int>{
        return tabPositionLiveData
    }
}
