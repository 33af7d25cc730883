/*
 * Lists four sync states: none, synced, syncing and error.
 */
package app.base.state;

public enum SyncStatus {
    NONE,
    SYNCED,
    SYNCING,
    ERROR
}
