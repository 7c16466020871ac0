/*
 * Loads the available logistic domains, filters them by a search query and stores the chosen one.
 * init fetches a FilteredListLiveData, applies the current query and feeds its output into
 * domainsLiveData. Picking a domain only raises a confirmation event. confirmSelection then stores
 * the domain and sends CloseEvent or ShowError, and the loading flag stays true while either step
 * runs.
 */
package brametor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.auth.SetLogisticDomainUseCase
import app.base.BaseViewModel
import app.di.AppSchedulers
import app.domain.logistic.GetLogisticDomainsUseCase
import app.db.logistic.DbLogisticDomain
import app.dto.NamedRef
import app.network.FilteredListLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import app.logging2.Timber

open class LogisticDomainViewModel(
        private val getFilterableAvailableLogisticDomainsUseCase: GetLogisticDomainsUseCase,
        private val selectLogisticDomainUseCase: SetLogisticDomainUseCase,
        private val mainThreadScheduler: Scheduler = AppSchedulers.mainScheduler) : BaseViewModel<LogisticDomainEvent>() {

    private var domainList: FilteredListLiveData<NamedRef>? = null

    /**
     * Expected in lower case, because names are lowercased before the contains check; an empty
     * query matches every name.
     */
    private var filterQuery: String = ""

    /**
     * Public and mutable so that DomainsLoadedObserver can post into it; the fragment reads it
     * through domains.
     */
    val domainsLiveData: MediatorLiveData<List<NamedRef>> = MediatorLiveData()
    open val domains : LiveData<List<NamedRef>> = domainsLiveData

    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    open val isLoading: LiveData<Boolean> = loadingLiveData

    override fun init() {

        loadingLiveData.postValue(true)

        getFilterableAvailableLogisticDomainsUseCase()
            .observeOn(mainThreadScheduler).subscribeBy(
                {
                    Timber.e(it)

                    loadingLiveData.postValue(false)
                    postEvent(LogisticDomainEvent.ShowError)
                },
                {
                    loadingLiveData.postValue(false)

                    domainList = it
                    // Any query typed before the load finished is applied to the new list here.
                    refreshFilter()
                    domainsLiveData.addSource(it, DomainsLoadedObserver(this))

                })
            .let { addDisposable(it) }

    }

    private fun refreshFilter() {
        domainList?.apply {
            // For example, the query "nor" keeps a domain named "North Hub", because its
            // lowercased name contains "nor".
            filter = { it.name.lowercase().contains(filterQuery) }
            applyFilter()
        }
    }

    open fun setFilter(filter: String) {
        // The query is stored first, so a list that loads later still gets it through
        // refreshFilter.
        filterQuery = filter
        domainList?.apply {
            this.filter = { it.name.lowercase().contains(filterQuery) }
            applyFilter()
        }
    }


    open fun selectDomain(logisticDomain: NamedRef) {
        postEvent(LogisticDomainEvent.ShowSelectionConfirmation(logisticDomain.id, logisticDomain.name))
    }

    open fun confirmSelection(id: String, name: String) {

        loadingLiveData.postValue(true)

        // This result is not moved to mainThreadScheduler; the loading flag uses postValue, which
        // accepts any thread.
        selectLogisticDomainUseCase(DbLogisticDomain(id, name))
            .subscribeBy(
                { error ->
                    loadingLiveData.postValue(false)
                    Timber.e(error)
                    postEvent(LogisticDomainEvent.ShowError)
                },
                {
                    loadingLiveData.postValue(false)
                    postEvent(LogisticDomainEvent.CloseEvent)
                }
            ).let { addDisposable(it) }

    }

}
