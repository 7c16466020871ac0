/*
 * IllegalStateException naming the code or id that matched no operation.
 */
package global.maplink.and_pru.usecases.operations

class OperationNotFoundException(codeOrId: String) :
    IllegalStateException("No such operation with code or id $codeOrId")
