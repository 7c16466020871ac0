/*
 * Contract for an upload that carries one depot execution record.
 */
package app.dto

import app.depot.dao.DbDepotExecution

/**
 * A finished visit to a depot, to be uploaded.
 */
interface Departure {
    val depotExecution: DbDepotExecution
}
