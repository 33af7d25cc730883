/*
 * A single no-argument callback, the type that DatabaseObserver.addListener accepts.
 */
package com.brilelor.library.database.datasource.database.observer;

public interface DatabaseListener {

    void notifyChanged();
}
