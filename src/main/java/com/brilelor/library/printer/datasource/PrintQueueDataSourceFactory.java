/*
 * Creates dependency-free PrintQueueDataSource objects through one shared factory instance.
 */
package com.brilelor.library.printer.datasource;

import dagger.internal.Factory;

public final class PrintQueueDataSourceFactory implements Factory<PrintQueueDataSource> {
  @Override
  public PrintQueueDataSource get() {
    return newInstance();
  }

  public static PrintQueueDataSourceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PrintQueueDataSource newInstance() {
    return new PrintQueueDataSource();
  }

  /**
   * Holding INSTANCE in a nested class defers its creation until getInstance first runs, and class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final PrintQueueDataSourceFactory INSTANCE = new PrintQueueDataSourceFactory();
  }
}
