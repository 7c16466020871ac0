/*
 * Field-less exception for an operator lacking permission to use the tool.
 */
package global.maplink.and_pru.usecases.operator

class OperatorCannotAccessToolException : Exception("Operator does not have permission to user tool")
