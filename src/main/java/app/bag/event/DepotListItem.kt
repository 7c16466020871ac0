/*
 * Marker interface with no members, so implementing it adds no behaviour.
 */
package app.bag.event

interface DepotListItem
