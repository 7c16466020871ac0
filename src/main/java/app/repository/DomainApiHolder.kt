/*
 * Holds one AvailabilityApi given at construction and has no behaviour of its own.
 */
package app.repository

import app.api.availability.AvailabilityApi

class DomainApiHolder constructor(val logisticDomainApiService: AvailabilityApi) {
}
