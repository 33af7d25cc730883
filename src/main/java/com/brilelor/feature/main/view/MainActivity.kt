package com.brilelor.feature.main.view

import android.os.Bundle
import com.brilelor.base.core.view.base.BaseActivity

/**
 * The app's single activity: hosts the navigation graphs, starting at CoordinatorFragment.
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(app.resources3.LayoutResources.activity_main)
    }
}
