package com.fenvevo.merchant.controllers;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory class used to create instances of {@link CheckoutFlowController}. Instances are
 * created passing the current {@link toothpick.Scope} and injecting dependencies inside an
 * instantiated object, automatically.
 * <p>
 * This class is <b>not</b> expected to be instantiated or used in application code.
 * </p>
 */
public final class CheckoutFlowController$$Factory implements Factory<CheckoutFlowController> {

  /**
   * One injector per factory, reused for each instance created.
   */
  private MemberInjector<CheckoutFlowController> memberInjector =
      new CheckoutFlowController$$MemberInjector();

  @SuppressWarnings("unchecked")
  @Override public CheckoutFlowController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    
    CheckoutFlowController checkoutFlowController = new CheckoutFlowController();
    // Members are injected into the target scope after construction; the constructor has already
    // run its own inject into CoreState, so both paths set the @Inject fields.
    memberInjector.inject(checkoutFlowController, targetScope);
    return checkoutFlowController;
  }

  /**
   * No scope annotation, so the instance is created in whichever scope is passed in.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns false, so each request builds a new controller and bus subscriber.
   */
  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

}
