package com.fenvevo.merchant.location;

import com.google.android.gms.location.j_2;

import toothpick.Scope;
import toothpick.a;

/**
 * Creates a new manager for every request from the given scope, since neither singleton nor scope
 * annotation is reported.
 */
public final class GoogleLocationServicesManager$$Factory
  implements a<GoogleLocationServicesManager>
{
  @Override
  public final GoogleLocationServicesManager createInstance(Scope scope)
  {
    Scope targetScope = getTargetScope(scope);
    // Both the settings client and the fused location client must be bound in the target scope, or
    // creation fails.
    j_2 settingsClient = targetScope.a(j_2.class);
    com.google.android.gms.location.a fusedLocationProviderClient = targetScope.a(com.google.android.gms.location.a.class);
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
