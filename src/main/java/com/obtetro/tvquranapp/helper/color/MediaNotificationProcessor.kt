package com.obtetro.tvquranapp.helper.color

import android.graphics.Bitmap
import android.graphics.Color
import androidx.annotation.ColorInt
import code.name.elshafie.appthemehelper.util.ColorUtil

/**
 * Colours taken from a track's artwork: its average colour as the background, and as the primary
 * text colour the same hue kept dark enough to read on the player's light background.
 */
class MediaNotificationProcessor(bitmap: Bitmap) {
    @ColorInt
    val backgroundColor: Int

    @ColorInt
    val primaryTextColor: Int

    init {
        val small = Bitmap.createScaledBitmap(bitmap, 8, 8, true)
        var red = 0
        var green = 0
        var blue = 0
        for (x in 0 until 8) for (y in 0 until 8) {
            val pixel = small.getPixel(x, y)
            red += Color.red(pixel)
            green += Color.green(pixel)
            blue += Color.blue(pixel)
        }
        backgroundColor = Color.rgb(red / 64, green / 64, blue / 64)
        primaryTextColor = if (ColorUtil.isColorLight(backgroundColor))
            Color.rgb(red / 128, green / 128, blue / 128) else backgroundColor
    }
}
