/*
 * Marker type for what a pickup returns; the fragment casts it to its concrete model before
 * reading any fields.
 */
package app.codeinput.presenter

interface PickupOperation
