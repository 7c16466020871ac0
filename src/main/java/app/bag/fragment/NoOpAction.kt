/*
 * Completion callback that does nothing, for subscriptions needing no success handling.
 */
package app.bag.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
