/*
 * Combines a local operation DAO with a remote operations API and exposes each action as an RxJava
 * Single or Completable. Local work is wrapped in small Action or Callable objects and moved to
 * ioScheduler with subscribeOn. Remote loads page through the API recursively: a body extractor
 * checks the HTTP status, a page mapper appends to a shared list and requests the next page, and a
 * final mapper reduces the list to a result object.
 */
package app.repository

import app.db.operation.OperationDao
import app.di.AppSchedulers
import app.dto.NamedEntity
import app.dto.Period
import app.dto.Summary
import app.messenger.network.OperationsApiFacade
import app.operation.request.OperationData
import app.operation.request.SeparateOperationRequest
import app.operator.mapping.OperationResponse
import global.maplink.and_pru.model.remotedata.lion.operations.models.WebOperationMessengerState
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import retrofit2.HttpException
import retrofit2.Response
import app.logging2.Timber
import java.text.ParseException
import java.util.ArrayList
import java.util.Date

/**
 * ioScheduler defaults to AppSchedulers.IO_SCHEDULER; passing another scheduler changes where
 * every DAO task runs.
 */
class OperationRepository constructor(
  val operationDao: OperationDao,
  val operationsApiService: OperationsApiFacade,
  val ioScheduler: Scheduler = AppSchedulers.IO_SCHEDULER
) {

  /**
   * Result of loadBagOperations: every fetched operation, plus their depots deduplicated by id.
   */
  data class FetchBagOperationData constructor(val operations: List<Summary>, val depots: Collection<NamedEntity>)

  /**
   * Result of loadRestaurantOperationUpdates; datetime is the server Date header of the first
   * page, or null when it failed to parse.
   */
  data class FetchRestaurantOperationUpdatesData constructor(
    val datetime: Date?, val operations: List<Summary>, val depots: Collection<NamedEntity>
  )

  /**
   * Loads all en-route and cancelled operations page by page, together with their distinct depots.
   */
  fun loadBagOperations(operationId: String): Single<FetchBagOperationData> =
    loadBagOperationsData(operationId, 1, ArrayList()).map(
      BagOperationsMapper
    )

  /**
   * The DAO-backed Completables are lazy: nothing runs until subscription, and then the task runs
   * on ioScheduler.
   */
  fun saveOperations(operations: List<Summary>): io.reactivex.Completable = Completable.fromAction(SaveOperationsTask(this, operations)).subscribeOn(ioScheduler)

  fun upsertOperations(operations: List<Summary>): io.reactivex.Completable = Completable.fromAction(SaveAllOperationsTask(this, operations)).subscribeOn(ioScheduler)

  fun deleteAllOperations(): io.reactivex.Completable = Completable.fromAction(ClearOperationsAction(this)).subscribeOn(ioScheduler)

  /**
   * Each read builds a new Single that starts at page 1 with an empty list, so separate
   * subscriptions never share collected ids.
   */
  val loadOnRestaurantIds: io.reactivex.Single<List<String>>
    get() = loadOnRestaurantIdsPage(1, ArrayList())

  /**
   * Only a ParseException is caught; it is logged and yields null, which callers keep as the
   * captured date.
   */
  fun parseDateHeader(response: Response<*>): Date? = try {
    HttpDateFormat.SIMPLE_DATE_FORMAT.parse(response.raw().headers()["date"])
  } catch (e: ParseException) {
    Timber.d(e)
    null
  }

  /**
   * Retrofit treats 2xx codes as successful; any other code is thrown as HttpException, which
   * fails the surrounding Single.
   */
  fun ensureSuccessful(response: Response<*>) {
    if (!response.isSuccessful) {
      throw HttpException(response)
    }
  }

  fun removeOperation(operationId: String): io.reactivex.Completable = Completable.fromAction (SaveStringTask (this, operationId)).subscribeOn(ioScheduler)

  /**
   * Deletes the stored at-restaurant operations whose ids are not in [except]
   */
  fun deleteOperationsExcept(except: List<String?>): io.reactivex.Completable = Completable.fromAction(DeleteOtherOperationsAction((this), except)).subscribeOn(ioScheduler)

  /**
   * Sends the operations with the given ids to the API to be separated; completes at once when there are none
   */
  fun confirmOperations(ids: List<String>): io.reactivex.Completable = if (ids.isEmpty()) {
    Completable.complete()
  } else operationsApiService.separate(SeparateOperationRequest(ids.map { OperationData(id = it) })).flatMapCompletable(
    DeleteOperationsTask(this, ids)
  )

  /**
   * True only when the status equals the CANCELLED state value exactly.
   */
  fun isCancelled(summary: Summary): Boolean =
    summary.status == WebOperationMessengerState.CANCELLED.value

  /**
   * Fetches one page of en-route and cancelled operations. BagBodyExtractor rejects non-2xx
   * responses, then NextBagPageMapper appends to result and recurses until a page holds fewer than
   * 25 items. For example, pages of 25, 25 and 7 operations give three requests and 57 collected.
   */
  fun loadBagOperationsData(
    operationId: String?,
    page: Int,
    result: MutableList<OperationResponse>
  ): io.reactivex.Single<List<OperationResponse>>  = operationsApiService.getOperations (status = listOf(WebOperationMessengerState.EN_ROUTE, WebOperationMessengerState.CANCELLED), operationId = operationId, page = page).map(
    BagBodyExtractor(this)
  ).flatMap(
    NextBagPageMapper(this, result, operationId, page)
  )

  /**
   * Uses the same recursion for on-restaurant ids only, requesting just the id field. IdPager
   * appends the ids and stops on a page shorter than 25.
   */
  fun loadOnRestaurantIdsPage(
    page: Int,
    operationIds: MutableList<String>
  ): io.reactivex.Single<List<String>>  = operationsApiService.getOperations (status = listOf(WebOperationMessengerState.ON_RESTAURANT), fields = "id", page = page).map(
    RestaurantBodyExtractor(this)
  ).flatMap(
    IdPager(this, operationIds, page)
  )

  /**
   * Loads all on-restaurant operations changed since [since] (all of them when its time is 0),
   * together with their distinct depots and the server date of the first response
   */
  fun loadRestaurantOperationUpdates(since: Date): io.reactivex.Single<FetchRestaurantOperationUpdatesData> =
    loadRestaurantOperationUpdatesData(since, 1, ArrayList(), null).map(
      RestaurantUpdatesMapper
    )

  fun loadRestaurantOperationUpdatesData(
    since: Date,
    page: Int,
    result: MutableList<OperationResponse>,
    firstDateParam: Date?
  ): io.reactivex.Single<Pair<List<OperationResponse>, Date?>>  {
    // A fresh holder is made for each page call and seeded with the date already captured. This
    // way FirstDateCapturer reads the header only on page 1, and later pages keep that value.
    val firstResponseDate = Ref.ObjectRef<Date?>()
    firstResponseDate.element = firstDateParam
    // A since whose time is 0 is sent as null, so no change filter is applied.
    return operationsApiService.getOperations (status = listOf(WebOperationMessengerState.ON_RESTAURANT), since = since.takeIf { it.time != 0L }, page = page).map(
      FirstDateCapturer(this, firstResponseDate)
    ).flatMap(
      RestaurantPageMapper(this, result, firstResponseDate, since, page)
    )
  }

  fun updatePickupTime(operationId: String, pickupDateTime: Period, depotExecutionId: Long): io.reactivex.Completable = Completable.fromAction(
    SaveOperationTask(this, operationId, pickupDateTime, depotExecutionId)
  ).subscribeOn(ioScheduler)

  fun deleteOperation(operationId: String): io.reactivex.Completable = Completable.fromAction(DeleteOperationAction(this, operationId))
      .subscribeOn(ioScheduler)

  fun countOperations(): io.reactivex.Single<Int> = io.reactivex.Single.fromCallable(CountOperationsCall(this)).subscribeOn(ioScheduler)

  fun setPickedUpOperationsEnRoute(depotExecutionId: Long): Completable = Completable.fromAction(SaveLongTask((this), depotExecutionId)).subscribeOn(ioScheduler)


}
