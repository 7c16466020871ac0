/*
 * Events the domain view model sends to the fragment: confirm a pick, show an error, or close.
 */
package brametor

sealed class LogisticDomainEvent {

    data class ShowSelectionConfirmation(val domainId: String, val domainName: String) : LogisticDomainEvent()

    object ShowError : LogisticDomainEvent()

    object CloseEvent : LogisticDomainEvent()
}
