/*
 * Holds a depot's id and optional name, copyable from any named entity.
 */
package app.depot.dao

import app.dto.NamedEntity

/** A locally stored depot. */
data class DbDepot(
    override val id: String,
    override val name: String?,
) : NamedEntity {
    constructor(depot: NamedEntity) : this(id = depot.id, name = depot.name)
}
