/*
 * Shows the bag's operations in a list and turns the view model's events into confirmation
 * dialogs. BagOperationsViewModel is built in createViewModel over one shared OperationRepository.
 * Its bagOperations and loading LiveData drive the list, the empty state and the loading overlay.
 * Adapter clicks and dialog answers go back to the view model. The list reloads on resume and
 * whenever the activity's tab bar selects this fragment's tab index.
 */
package app.bag.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.BaseViewModel
import app.base.TabsAppBarViewModel
import app.di.ViewIds
import app.domain.operation.ClearCancelledUseCase
import app.domain.operation.GetBagOperationsUseCase
import app.domain.operation.GetOperationsLiveDataUseCase
import app.domain.operation.OperatorUseCase
import app.domain.operation.SeparateOperationsUseCase
import app.repository.DepotRepository
import app.repository.OperationRepository
import app.repository.OperatorRepository
import app.ui.dialog.AlertDialogFragment
import global.maplink.and_pru.R

/**
 * Every use of viewModel casts it to BagOperationsViewModel, which matches the type that
 * createViewModel returns.
 */
internal class BagFragment : BaseFragment(), AlertDialogFragment.Listener {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reloads on each resume, so changes made on other screens show when the user returns.
     */
    override fun onResume() {
        super.onResume()
        (viewModel as BagOperationsViewModel).updateBagOperations()
    }

    /**
     * Both confirmations act on the negative callback and are told apart by dialog tag. The
     * separation path reads the operation id back from the extras that handle put in the dialog,
     * and `!!` throws if that key is absent.
     */
    override fun onNegative(tag: String?, args: Bundle?) {
        if (tag == CONFIRM_OPERATION_SEPARATION_DIALOG_TAG) {
            if (args != null) {
                (viewModel as BagOperationsViewModel).separateOperation(
                    args.getString(OPERATION_ID_ARG)!!
                )
            }
        }
        if (tag == CONFIRM_DUMP_BAG_DIALOG_TAG) {
            (viewModel as BagOperationsViewModel).dumpBag()
        }
    }

    /**
     * The positive callback does nothing for either dialog.
     */
    override fun onPositive(tag: String?, args: Bundle?) {

    }

    /**
     * The event must be a BagEvent, or the cast throws.
     */
    override fun handle(event: Any) {
        when (val bagEvent = event as BagEvent) {
            is BagEvent.ShowSeparateOperationDialog -> {
                // The operation code fills the message, and the operation id rides along as an
                // extra so onNegative can separate that exact operation.
                showAlertDialog(
                    title = getText(R.string.bag_separate_operation_dialog_title),
                    message = getString(
                        R.string.bag_separate_operation_dialog_message,
                        bagEvent.operationCode
                    ),
                    positiveText = getText(R.string.bag_separate_operation_dialog_confirm),
                    negativeText = getText(R.string.bag_separate_operation_dialog_cancel),
                    dialogTag = CONFIRM_OPERATION_SEPARATION_DIALOG_TAG,
                    extras = bundleOf(
                        OPERATION_ID_ARG to bagEvent.operationId
                    )
                )
            }
            is BagEvent.ClearOperationsDialog -> {
                // This dialog carries no extras, because dumpBag needs only the tag to be matched.
                showAlertDialog(
                    R.string.bag_clear_operations_dialog_title,
                    R.string.bag_clear_operations_dialog_message,
                    R.string.bag_clear_operations_dialog_confirm,
                    R.string.bag_clear_operations_dialog_cancel,
                    CONFIRM_DUMP_BAG_DIALOG_TAG
                )
            }
            is BagEvent.RefreshBag -> {
                // RefreshBag shows only the generic error dialog here and triggers no reload.
                showUnknownErrorDialog()
            }
        }
    }
        /**
         * Read lazily from the arguments that newInstance sets. A fragment made without them fails
         * on the cast to Int when first used.
         */
        private val tabIndex by lazy { arguments?.get(BAG_FRAGMENT_TAB_INDEX_ARG) as Int }


        /**
         * Row buttons forward to the view model: separate passes the operation's id and code, and
         * clear passes the adapter's single argument.
         */
        private val bagAdapter = BagOperationsAdapter(
        onSeparateClicked = { id, code ->
            (viewModel as BagOperationsViewModel).submitOperation(id, code)
        },
        onClearClicked = {
            (viewModel as BagOperationsViewModel).clearCancelled(it)
        },
    )

        /**
         * Wires the list, the empty-state button and the observers to viewLifecycleOwner, so they
         * stop when the view is destroyed.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val recyclerView = view.findViewById<RecyclerView>(ViewIds.bag_recycler_view)

            recyclerView.adapter = bagAdapter

            // The button found under this id calls refresh on the view model, while onResume and
            // tab selection call updateBagOperations.
            view.findViewById<AppCompatButton>(ViewIds.bag_emtpy_button)
                .setOnClickListener {
                    (viewModel as BagOperationsViewModel).refresh()
                }

            (viewModel as BagOperationsViewModel)
                .bagOperations
                .observe(viewLifecycleOwner, ::updateItems)

            (viewModel as BagOperationsViewModel)
                .loading
                .observe(viewLifecycleOwner) { isVisible ->
                    applyLoadingVisible(isVisible)
                }

            // TabsAppBarViewModel is scoped to the activity, so every tab observes the same
            // selected position. If getTabPosition returns null, nothing is observed.
            activity?.let { activity ->
                application
                    .viewModelProviderHelper
                    .provideViewModelForActivity<TabsAppBarViewModel>(activity, null)
                    .get(TabsAppBarViewModel::class.java)
                    .getTabPosition()
                    ?.observe(viewLifecycleOwner, Observer {
                        refreshIfSelected(it)
                    })
            }
        }

        /**
         * Hands the list to the adapter's differ, then swaps views. An empty list shows the
         * empty-state text and hides the list and the button; any items reverse all three.
         */
        private fun updateItems(items: List<Any>) {
            bagAdapter.submitList(items)
            if (items.isEmpty()) {
                view?.findViewById<TextView>(ViewIds.bag_empty_state)?.visibility = View.VISIBLE
                view?.findViewById<RecyclerView>(ViewIds.bag_recycler_view)?.visibility = View.GONE
                view?.findViewById<AppCompatButton>(ViewIds.bag_emtpy_button)?.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(ViewIds.bag_empty_state)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(ViewIds.bag_recycler_view)?.visibility = View.VISIBLE
                view?.findViewById<AppCompatButton>(ViewIds.bag_emtpy_button)?.visibility = View.VISIBLE
            }
        }

        /**
         * Only forwards to setLoadingVisible.
         */
        private fun applyLoadingVisible(isVisible: Boolean) {
            setLoadingVisible(isVisible)
        }

        /**
         * Uses GONE rather than INVISIBLE, so the hidden overlay takes no space. Nothing happens
         * if the view is already gone.
         */
        private fun setLoadingVisible(isVisible: Boolean) {
            view?.findViewById<FrameLayout>(ViewIds.bag_loading_modal)?.visibility =
                if (isVisible) View.VISIBLE else View.GONE
        }

        /**
         * Example: BagPagerAdapter gives this fragment index 1, so a tab position of 1 reloads the
         * bag and 0 does nothing.
         */
        private fun refreshIfSelected(position: Int) {
            if (position == tabIndex) {
                (viewModel as BagOperationsViewModel).updateBagOperations()
            }
        }

        /**
         * Builds one OperationRepository that every use case shares. The same separate and clear
         * use-case instances go both into GetBagOperationsUseCase and straight into the view
         * model.
         */
        override fun createViewModel(): BaseViewModel<BagEvent> {
            val local = application.localDataSource
            val remote = application.getRemoteDataSource()
            val bagOperationsRepository = OperationRepository(
                local.getOperationDao(), remote.operationsApiService
            )

            val operatorRepository = OperatorRepository(local.getOperatorDao())


            val separateOperationsUseCase = SeparateOperationsUseCase(bagOperationsRepository)
            val clearCancelledUseCase = ClearCancelledUseCase(bagOperationsRepository)
            return application.viewModelProviderHelper.provideViewModelForFragment(this) {
                BagOperationsViewModel(
                    GetOperationsLiveDataUseCase(bagOperationsRepository),
                    OperatorUseCase(
                        operatorRepository,
                        bagOperationsRepository,
                        DepotRepository(
                            local.getDepotListDao(),
                            local.getDepotExecutionDao(),
                            remote.depotApiService
                        )
                    ),
                    GetBagOperationsUseCase(
                        bagOperationsRepository,
                        clearCancelledUseCase,
                        separateOperationsUseCase
                    ),
                    separateOperationsUseCase,
                    clearCancelledUseCase,
                )
            }.get(BagOperationsViewModel::class.java)

        }

        /**
         * Layout that must contain every ViewIds view looked up above.
         */
        override fun getLayoutId(): Int = R.layout.screen_bag

        /**
         * Argument keys and dialog tags. The tags must match between showAlertDialog and
         * onNegative.
         */
        companion object {
            private const val BAG_FRAGMENT_TAB_INDEX_ARG = "BAG_FRAGMENT_TAB_INDEX_ARG"
            private const val CONFIRM_OPERATION_SEPARATION_DIALOG_TAG = "CONFIRM_OPERATION_SEPARATION_DIALOG"
            private const val CONFIRM_DUMP_BAG_DIALOG_TAG = "CONFIRM_DUMP_BAG_DIALOG"
            private const val OPERATION_ID_ARG = "OPERATION_ID"

            /**
             * The only path here that sets the tab index argument that tabIndex reads.
             */
            fun newInstance(index: Int): BagFragment {
                return BagFragment().apply {
                    arguments = bundleOf(BAG_FRAGMENT_TAB_INDEX_ARG to index)
                }
            }
        }
    }
