package com.obtetro.tvquranapp

import android.app.Application
import com.obtetro.tvquranapp.db.EntriesViewModel
import com.obtetro.tvquranapp.utils.MusicUtil
import com.obtetro.tvquranapp.utils.PreferenceUtil
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PreferenceUtil.init(this)
        MusicUtil.init(this)
        // A process has one Koin: a new Application in the same process (as under a test host)
        // replaces the one before.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}

/** What the screens get from Koin: get<EntriesViewModel>() and by sharedViewModel(). */
private val appModule = module {
    viewModel { EntriesViewModel(androidApplication()) }
}
