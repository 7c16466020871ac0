/*
 * Routes a tap on a bag operation's action button to the clear callback when the operation is
 * cancelled, and to the separate callback otherwise.
 */
package app.bag.fragment

import android.view.View
import app.bag.event.DepotListItem
import app.db.operation.BagOperationsModelImpl

internal class BagOperationClickListener(
        private val bagOperation: DepotListItem,
        private val onClearClicked: (String) -> Unit,
        private val onSeparateClicked: (String, String) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) =
            if ((bagOperation as BagOperationsModelImpl).isCancelled) {
                onClearClicked(bagOperation.id)
            } else {
                onSeparateClicked(bagOperation.id, bagOperation.code)
            }
}
