/*
 * Events the bag view model posts for BagFragment to act on.
 */
package app.bag.fragment

sealed class BagEvent {
    object RefreshBag : BagEvent()
    data class ShowSeparateOperationDialog(val operationId: String, val operationCode: String) :
        BagEvent()

    object ClearOperationsDialog : BagEvent()

}
