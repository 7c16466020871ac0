/* Stand-in for Fabric's kit type (Fabric is not served by any registry here): a kit the app hands to Fabric.with. */
package io.fabric.sdk.android;

/**
 * Declares no methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
