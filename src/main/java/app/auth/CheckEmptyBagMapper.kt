/*
 * Completes only for a count of zero; any other count, negative included, throws
 * BagNotEmptyAtCheckOutException, which ends the stream with that error.
 */
package app.auth

import global.maplink.and_pru.usecases.operator.BagNotEmptyAtCheckOutException
import io.reactivex.Completable
import io.reactivex.functions.Function

object CheckEmptyBagMapper : Function<Int, Completable> {

    override fun apply(count: Int): Completable =
        if (count == 0) Completable.complete()
        else throw BagNotEmptyAtCheckOutException()
}
