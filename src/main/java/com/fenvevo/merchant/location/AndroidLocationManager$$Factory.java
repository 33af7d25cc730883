/*
 * Creates an AndroidLocationManager for Toothpick by resolving the platform
 * android.location.LocationManager from the given scope, which getTargetScope returns unchanged;
 * both flags report that the class carries no scope or singleton-in-scope annotation.
 */
package com.fenvevo.merchant.location;

import toothpick.Scope;
import toothpick.Factory;

public final class AndroidLocationManager$$Factory
  implements Factory<AndroidLocationManager>
{
  @Override
  public final AndroidLocationManager createInstance(Scope scope)
  {
    android.location.LocationManager locationManager = getTargetScope(scope).getInstance(android.location.LocationManager.class);
    return new AndroidLocationManager(locationManager);
  }
  
  @Override
  public final Scope getTargetScope(Scope scope)
  {
    return scope;
  }
  
  @Override
  public final boolean hasProvidesSingletonInScopeAnnotation()
  {
    return false;
  }
  
  @Override
  public final boolean hasScopeAnnotation()
  {
    return false;
  }
}
