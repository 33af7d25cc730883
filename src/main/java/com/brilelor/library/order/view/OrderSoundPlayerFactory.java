/*
 * Creates an OrderSoundPlayer from an Android Application and a SoundPool. get() pulls each from
 * its provider and passes them to the constructor through newInstance(). Every get() returns a new
 * player, while whether the SoundPool is shared depends on its provider's binding.
 */
package com.brilelor.library.order.view;

import android.app.Application;
import android.media.SoundPool;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderSoundPlayerFactory implements Factory<OrderSoundPlayer> {
  private final Provider<Application> applicationProvider;

  private final Provider<SoundPool> soundPoolProvider;

  public OrderSoundPlayerFactory(Provider<Application> applicationProvider,
      Provider<SoundPool> soundPoolProvider) {
    this.applicationProvider = applicationProvider;
    this.soundPoolProvider = soundPoolProvider;
  }

  public static OrderSoundPlayerFactory create(Provider<Application> applicationProvider,
      Provider<SoundPool> soundPoolProvider) {
    return new OrderSoundPlayerFactory(applicationProvider, soundPoolProvider);
  }

  public static OrderSoundPlayer newInstance(Application application, SoundPool soundPool) {
    return new OrderSoundPlayer(application, soundPool);
  }

  @Override
  public OrderSoundPlayer get() {
    // The Application is resolved before the SoundPool.
    return newInstance(applicationProvider.get(), soundPoolProvider.get());
  }
}
