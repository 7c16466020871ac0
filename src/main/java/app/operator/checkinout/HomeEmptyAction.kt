/*
 * Do-nothing callback for places that need a no-argument action.
 */
package app.operator.checkinout

object HomeEmptyAction : Function0<Unit> {
    override fun invoke() {}
}
