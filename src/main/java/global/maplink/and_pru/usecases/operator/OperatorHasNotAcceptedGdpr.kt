/*
 * Field-less exception for an operator who has not accepted GDPR.
 */
package global.maplink.and_pru.usecases.operator

class OperatorHasNotAcceptedGdpr : Exception("Operator has not accepted Gdpr")
