/*
 * Kotlin delegation presents both operations interfaces as one object, with each interface backed
 * by its own host's service.
 */
package app.messenger.network

import app.operation.api.SeparateOperationApi
import app.remote.operations.OperationsApi

class OperationsApiFacade(lionOperationsApiService: OperationsApi,
                          messengerOperationApiService: SeparateOperationApi)
    : OperationsApi by lionOperationsApiService, SeparateOperationApi by messengerOperationApiService
