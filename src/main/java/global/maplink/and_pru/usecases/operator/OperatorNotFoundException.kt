/*
 * Field-less exception with a fixed message for a missing operator.
 */
package global.maplink.and_pru.usecases.operator

class OperatorNotFoundException : Exception("Operator not found")
