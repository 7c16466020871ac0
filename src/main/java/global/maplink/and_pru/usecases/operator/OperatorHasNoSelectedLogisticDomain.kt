/*
 * Field-less exception for an operator with no logistic domain selected.
 */
package global.maplink.and_pru.usecases.operator

class OperatorHasNoSelectedLogisticDomain : Exception("Operator has no selected logistic domain")
