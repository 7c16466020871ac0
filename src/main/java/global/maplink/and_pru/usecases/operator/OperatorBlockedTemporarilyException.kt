/*
 * Field-less exception whose message cites too many failed login attempts.
 */
package global.maplink.and_pru.usecases.operator

class OperatorBlockedTemporarilyException : Exception("Too many failed attempts to login")
