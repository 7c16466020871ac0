package app.operator.checkinout

/**
 * Stateless no-op callback with the same empty body as HomeEmptyAction.
 */
object HomeNoOpAction : Function0<Unit> {
    override fun invoke() {}
}
