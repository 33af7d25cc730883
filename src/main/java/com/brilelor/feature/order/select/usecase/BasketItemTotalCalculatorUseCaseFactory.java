/*
 * Hands out BasketItemTotalCalculatorUseCase objects, which take no constructor arguments, through
 * one shared factory object.
 */
package com.brilelor.feature.order.select.usecase;

public final class BasketItemTotalCalculatorUseCaseFactory implements dagger.internal.Factory<BasketItemTotalCalculatorUseCase> {
  @Override
  public BasketItemTotalCalculatorUseCase get() {
    return newInstance();
  }

  public static BasketItemTotalCalculatorUseCaseFactory create() {
    // Returns the same object on every call, since the holder's field is set once, when the holder
    // class is first used.
    return InstanceHolder.INSTANCE;
  }

  public static BasketItemTotalCalculatorUseCase newInstance() {
    return new BasketItemTotalCalculatorUseCase();
  }

  // Lazily created shared factory instance
  private static final class InstanceHolder {
    private static final BasketItemTotalCalculatorUseCaseFactory INSTANCE = new BasketItemTotalCalculatorUseCaseFactory();
  }
}
