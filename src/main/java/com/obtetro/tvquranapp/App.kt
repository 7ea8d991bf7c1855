package com.obtetro.tvquranapp

import android.app.Application
import com.obtetro.tvquranapp.utils.MusicUtil
import com.obtetro.tvquranapp.utils.PreferenceUtil

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        PreferenceUtil.init(this)
        MusicUtil.init(this)
    }
}
