/*
 * Base fragment that inflates the subclass's layout, creates its view model in onCreate and
 * forwards the view model's one-shot events to handle(). It also builds ServerDate periods from
 * the application's ServerDateManager. It shows AlertDialogFragment instances whose buttons report
 * back to this fragment. onCreate must run before onViewCreated or getServerDate, because both
 * read fields that it sets.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ui.dialog.AlertDialogFragment
import app.network.EventLiveData
import app.network.EventObserver
import app.server.clock.ServerClock
import app.dto.Period
import app.time.ServerDate
import app.time.ServerDateManager
import global.maplink.and_pru.PruApplication
import global.maplink.and_pru.R

/**
 * Base for fragments tied to a BaseViewModel. Its events reach handle() only while the view
 * exists.
 */
abstract class BaseFragment : Fragment(),
    EventObserver.EventHandler<Any> {

    /**
     * Set once in onCreate from createViewModel; the private setter stops subclasses from
     * replacing it.
     */
    lateinit var viewModel: BaseViewModel<*>
        private set
    lateinit var application: PruApplication
    private lateinit var serverDateManager: ServerDateManager

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): BaseViewModel<*>

    abstract fun handle(event: Any)

    override fun onEvent(content: Any) = handle(content)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An application assigned before onCreate is kept; otherwise the global PruApplication
        // instance is used.
        if (!::application.isInitialized) {
            application = PruApplication.instance
        }
        viewModel = createViewModel()
        serverDateManager = application.getServerDateManager()
    }


    fun getServerDate(): Period {
        // Combines the clock's current millis, the manager's offset and its reliability flag into
        // one ServerDate.
        return ServerDate(
            (serverDateManager.configProvider as ServerClock).currentTimeMillis,
            serverDateManager.getServerOffset(),
            serverDateManager.isDateReliable()
        )
    }


    fun showAlertDialog(
        title: CharSequence,
        message: CharSequence,
        positiveText: CharSequence? = null,
        negativeText: CharSequence? = null,
        dialogTag: String? = null,
        extras: Bundle? = null
    ) {
        val dialog = AlertDialogFragment.newInstance(
            title,
            message,
            positiveText,
            negativeText,
            dialogTag,
            extras
        )
        // The buttons report to this fragment, when it is an AlertDialogFragment.Listener. The
        // fragment manager tag is always the same. dialogTag goes to the dialog itself.
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, 0)
        // requireFragmentManager throws IllegalStateException when the fragment is not attached.
        dialog.show(requireFragmentManager(), "ALERT_DIALOG_TAG")
    }

    open fun showAlertDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        @StringRes positiveRes: Int? = null,
        @StringRes negativeRes: Int? = null,
        dialogTag: String? = null,
        extras: Bundle? = null
    ) = showAlertDialog(
        getText(title),
        getText(message),
        positiveRes?.let { getString(it) },
        negativeRes?.let { getString(it) },
        dialogTag,
        extras
    )

    fun showUnknownErrorDialog() {
        // Passes only the title and message, so the dialog gets no button labels.
        showAlertDialog(R.string.error_dialog_unknown_error_title, R.string.error_dialog_unknown_error_message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        val events = viewModel.getEvents() as EventLiveData<Any>
        // viewLifecycleOwner binds the observation to the current view, which is replaced each
        // time onViewCreated runs again.
        events.observeEvents(viewLifecycleOwner, this)
    }
}
