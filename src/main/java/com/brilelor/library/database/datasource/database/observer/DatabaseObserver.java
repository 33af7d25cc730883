/*
 * Contract for registering DatabaseListener callbacks through addListener, plus a no-argument
 * clear operation.
 */
package com.brilelor.library.database.datasource.database.observer;

public interface DatabaseObserver {

    void addListener(DatabaseListener databaseSubscription);

    void clear();

}
