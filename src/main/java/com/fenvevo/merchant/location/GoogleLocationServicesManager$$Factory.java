/*
 * Creates a GoogleLocationServicesManager for Toothpick from a SettingsClient and a
 * FusedLocationProviderClient, passed to the constructor in that order. The scope is used as
 * given, and both flags report no scope or singleton-in-scope annotation.
 */
package com.fenvevo.merchant.location;

import com.google.android.gms.location.SettingsClient;

import toothpick.Scope;
import toothpick.Factory;

public final class GoogleLocationServicesManager$$Factory
  implements Factory<GoogleLocationServicesManager>
{
  @Override
  public final GoogleLocationServicesManager createInstance(Scope scope)
  {
    // Both clients come from this one scope, the same one the caller passed in.
    Scope targetScope = getTargetScope(scope);
    SettingsClient settingsClient = targetScope.getInstance(SettingsClient.class);
    com.google.android.gms.location.FusedLocationProviderClient fusedLocationProviderClient = targetScope.getInstance(com.google.android.gms.location.FusedLocationProviderClient.class);
    return new GoogleLocationServicesManager(settingsClient, fusedLocationProviderClient);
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
