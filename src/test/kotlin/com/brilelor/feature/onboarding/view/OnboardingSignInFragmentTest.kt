package com.brilelor.feature.onboarding.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.base.state.SyncStatus
import app.resources.ViewIds
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSource
import com.brilelor.library.settings.datasource.firestore.SettingsFirestore
import com.brilelor.library.settings.datasource.function.SettingsFunctions
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.brilelor.library.settings.repository.SettingsRepository
import com.brilelor.library.settings.usecase.RegisterUserUseCase
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The sign-in page in the app's activity, under a pager stand-in: the sign-in row opens the
 * sign-in screen, and its result registers the user through RegisterUserUseCase, which writes
 * the user's flags to Firestore, and moves the flow on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingSignInFragmentTest {

    @Before
    fun signedOut() {
        FirebaseAuth.getInstance().signOut()
        FirebaseFirestore.getInstance().clear()
    }

    @Test
    fun signInRegistersTheUserAndMovesOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val page = host.childFragmentManager.fragments.single() as OnboardingSignInFragment
        ShadowLooper.idleMainLooper()

        page.requireView().findViewById<Button>(ViewIds.item_empty_state_button).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInActivity.ACTION, started.intent.action)
        Robolectric.buildActivity(SignInActivity::class.java, Intent(started.intent)).setup()
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)

        assertEquals(listOf<BaseFragment>(page), host.nexts)
        idleUntil { host.viewModel.currentState.registerUserSyncState == SyncStatus.SYNCED }
        val flags = FirebaseFirestore.getInstance()
            .collection("users").document(SignInActivity.LOCAL_USER_ID)
            .collection("settings").document("flags").get()
        idleUntil { flags.isComplete }
        assertTrue(flags.result.exists())
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        assertTrue(done())
    }

    /**
     * Stands in for OnboardingFragment (which waits for the sync page): holds the sign-in page
     * and the flow's view model over the real settings sources, and records each next.
     */
    class Host : Fragment(), OnboardingHost {
        val nexts = mutableListOf<BaseFragment>()

        override val viewModel: OnboardingViewModel by lazy {
            val context = requireContext()
            val preferences = context.getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE)
            val repository = SettingsRepository(
                SettingsPreferences(preferences),
                SettingsFunctions(FirebaseFunctions.getInstance()),
                SyncPreferences(preferences),
                SettingsFirestore(FirebaseFirestore.getInstance(), AuthManager(FirebaseAuth.getInstance())),
                RemoteConfigDataSource(FirebaseRemoteConfig.getInstance()),
                FirebaseAnalytics.getInstance(context),
            )
            val factory = OnboardingViewModel.Factory(true, true, true, RegisterUserUseCase(Dispatchers.IO, repository))
            ViewModelProvider(this, factory).get(OnboardingViewModel::class.java)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            childFragmentManager.beginTransaction().add(view.id, OnboardingSignInFragment()).commitNow()
        }

        override fun isVisible(fragment: BaseFragment) = true

        override fun next(fragment: BaseFragment) {
            nexts += fragment
        }
    }
}
