/*
 * IllegalStateException for a check-out attempted before the bag is cleared.
 */
package global.maplink.and_pru.usecases.operator

class BagNotEmptyAtCheckOutException : IllegalStateException("Cannot check out without clearing the BAG")
