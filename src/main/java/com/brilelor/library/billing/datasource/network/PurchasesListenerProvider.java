/*
 * Hands out PurchasesListener objects: every get() creates a new listener, while create() returns
 * one shared provider.
 */
package com.brilelor.library.billing.datasource.network;

import dagger.internal.Factory;

public final class PurchasesListenerProvider implements Factory<PurchasesListener> {
	@Override
	public PurchasesListener get() {
        return newInstance();
	}

	public static PurchasesListenerProvider create() {
		return InstanceHolder.INSTANCE;
	}

	public static PurchasesListener newInstance() {
		return new PurchasesListener();
	}

	/**
	 * Holder class so the shared provider is built lazily, on first use of create().
	 */
	private static final class InstanceHolder {
		private static final PurchasesListenerProvider INSTANCE =
				new PurchasesListenerProvider();
	}
}
