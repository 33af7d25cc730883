/*
 * Lists the four stages a load can be in, from none to error.
 */
package app.base.state;

public enum LoadStatus {
    NONE,
    LOADING,
    DONE,
    ERROR
}
