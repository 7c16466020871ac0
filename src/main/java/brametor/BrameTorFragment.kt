/*
 * Hosts the logistic domain picker: a searchable list, a progress view and a confirmation dialog,
 * all driven by LogisticDomainViewModel. Search text reaches the view model through
 * SearchTextWatcher. The filtered list comes back through domains into the adapter, and the
 * loading flag drives the progress view. Tapping a row raises a confirmation event, whose dialog
 * carries the domain id and name in its extras back to confirmSelection. Once the domain is
 * stored, CloseEvent finishes the host activity with RESULT_OK.
 */
package brametor

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.auth.SetLogisticDomainUseCase
import app.base.BaseFragment
import app.base.BaseViewModel
import app.domain.logistic.GetLogisticDomainsUseCase
import app.dto.NamedRef
import app.repository.DepotRepository
import app.repository.DomainApiHolder
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.repository.OrdersSyncRepository
import app.repository.SessionRepository
import androidx.recyclerview.widget.RecyclerView
import app.di.ViewIds
import app.ui.dialog.AlertDialogFragment
import android.widget.EditText
import global.maplink.and_pru.R

class BrameTorFragment : BaseFragment(), AlertDialogFragment.Listener {

    override fun getLayoutId(): Int = R.layout.screen_logistic_domain_selection

    /**
     * Lives longer than any single view: it is attached in onViewCreated and detached in
     * onDestroyView, and row taps reach onDomainSelected.
     */
    val adapter: LogisticDomainAdapter = LogisticDomainAdapter(::onDomainSelected)

    // The views of screen_logistic_domain_selection.
    val logistic_domain_selection_recycler_view get() = requireView().findViewById<RecyclerView>(ViewIds.logistic_domain_selection_recycler_view)
    /**
     * These getters look the view up through requireView on every access, so they work only
     * between onViewCreated and onDestroyView and throw outside that window.
     */
    private val logistic_domain_selection_search get() = requireView().findViewById<EditText>(ViewIds.logistic_domain_selection_search)
    private val logistic_domain_selection_progress get() = requireView().findViewById<View>(ViewIds.logistic_domain_selection_progress)

    override fun createViewModel(): BaseViewModel<*> {

        // The factory lambda builds the list use case over the remote logistic domain API. It
        // builds the selection use case over the session, operator, sync, depot and operation
        // stores plus the user API.
        return application.viewModelProviderHelper.provideViewModelForFragment(this) {
            application.run {
                LogisticDomainViewModel(
                    GetLogisticDomainsUseCase(DomainApiHolder(getRemoteDataSource().logisticDomainApiService)),
                    SetLogisticDomainUseCase(SessionRepository(localDataSource.getSessionDao()),
                        OperatorRepository(localDataSource.getOperatorDao()),
                        OrdersSyncRepository(localDataSource.getSyncDatetimesDao()),
                        DepotRepository(localDataSource.getDepotListDao(), localDataSource.getDepotExecutionDao(), getRemoteDataSource().depotApiService),
                        OperationRepository(localDataSource.getOperationDao(), getRemoteDataSource().operationsApiService),
                        getRemoteDataSource().userApiService
                    ))
            }
        }.get(LogisticDomainViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logistic_domain_selection_recycler_view.adapter = adapter

        logistic_domain_selection_search.addTextChangedListener(SearchTextWatcher(this))

        (viewModel as LogisticDomainViewModel).apply {
            // Both observers are bound to viewLifecycleOwner, so they stop with the view rather
            // than with the fragment.
            domains.observe(viewLifecycleOwner, DomainsObserver(this@BrameTorFragment))
            isLoading.observe(viewLifecycleOwner, SelectionProgressObserver(this@BrameTorFragment))
        }

    }

    override fun onDestroyView() {
        // Detaching unregisters the destroyed RecyclerView from the adapter, which the fragment
        // keeps across view recreation.
        logistic_domain_selection_recycler_view.adapter = null
        super.onDestroyView()
    }

    private fun onDomainSelected(logisticDomain: NamedRef) {

        (viewModel as LogisticDomainViewModel).selectDomain(logisticDomain)
    }

    override fun handle(event: Any) {

        when(event) {

            is LogisticDomainEvent.ShowSelectionConfirmation -> {

                // The tag and extras come back through the AlertDialogFragment.Listener callbacks,
                // where onNegative reads the id and name.
                showAlertDialog(
                    title = getText(R.string.logistic_domain_selection_confirm_dialog_title),
                    message = getString(R.string.logistic_domain_selection_confirm_dialog_message, event.domainName),
                    positiveText = getText(R.string.logistic_domain_selection_confirm_dialog_positive),
                    negativeText = getText(R.string.logistic_domain_selection_confirm_dialog_negative),
                    dialogTag = "CONFIRM_SELECTION_DIALOG",
                    extras = bundleOf("LOGISTIC_DOMAIN_ID" to event.domainId, "LOGISTIC_DOMAIN_NAME" to event.domainName)
                )
            }

            is LogisticDomainEvent.ShowError -> showUnknownErrorDialog()
            is LogisticDomainEvent.CloseEvent -> {
                // RESULT_OK tells the launching activity that a domain was stored before this
                // activity closes.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }

        }
    }


    override fun onPositive(dialogTag: String?, arguments: Bundle?) {
    }

    override fun onNegative(dialogTag: String?, arguments: Bundle?) {

        // The !! reads rely on the extras that handle bundled for this tag; dialogs with any other
        // tag are ignored.
        if(dialogTag == "CONFIRM_SELECTION_DIALOG" && arguments != null) {

            (viewModel as LogisticDomainViewModel).confirmSelection(
                arguments.getString("LOGISTIC_DOMAIN_ID")!!,
                arguments.getString("LOGISTIC_DOMAIN_NAME")!!
            )
        }
    }

    fun setProgressVisible(isVisible : Boolean) {

        // GONE also removes the indicator from layout, unlike INVISIBLE.
        logistic_domain_selection_progress.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

}
