package com.obtetro.tvquranapp.interfaces

import android.widget.SeekBar

/** A SeekBar listener whose three calls do nothing until a subclass overrides the ones it needs. */
abstract class SimpleOnSeekbarChangeListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
