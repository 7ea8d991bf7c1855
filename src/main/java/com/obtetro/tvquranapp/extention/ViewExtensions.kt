package com.obtetro.tvquranapp.extention

import android.content.res.ColorStateList
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import code.name.elshafie.appthemehelper.ThemeStore

fun View.hide() {
    visibility = View.GONE
}

/** The colour made fully opaque. */
fun Int.ripAlpha(): Int = this or 0xFF000000.toInt()

/** Thumb and progress in the colour, the track behind them in a faint copy of it. */
fun SeekBar.applyColor(@ColorInt color: Int) {
    thumbTintList = ColorStateList.valueOf(color)
    progressTintList = ColorStateList.valueOf(color)
    progressBackgroundTintList = ColorStateList.valueOf(color).withAlpha(0x42)
}

/** The dialog's buttons take the accent colour when it shows. */
fun AlertDialog.colorButtons(): AlertDialog {
    setOnShowListener {
        val accent = ThemeStore.accentColor(context)
        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(accent)
        getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(accent)
        getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(accent)
    }
    return this
}
