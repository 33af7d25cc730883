/*
 * Declares the injector type for SettingsBottomSheetDialog, whose nested factory builds one from a
 * dialog instance.
 */
package app.order.list.di;

import com.brilelor.feature.order.list.view.SettingsBottomSheetDialog;
import dagger.android.AndroidInjector;

public interface SettingsBottomSheetDialogSubcomponent extends AndroidInjector<SettingsBottomSheetDialog> {
    interface Builder extends AndroidInjector.Factory<SettingsBottomSheetDialog> { }
}
