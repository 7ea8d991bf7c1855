package com.obtetro.tvquranapp.helper;

import android.os.Environment;

/**
 * Storage state and the player's time and progress conversions.
 */
public class Utilities {

	/** 1 = external storage usable, 2 = mounted read-only, 3 = not available. */
	public int checkSdCard() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return 1;
		}
		return Environment.MEDIA_MOUNTED_READ_ONLY.equals(state) ? 2 : 3;
	}

	/** "m:ss", or "h:mm:ss" from one hour on. */
	public String milliSecondsToTimer(long milliseconds) {
		long seconds = milliseconds / 1000;
		long hours = seconds / 3600, minutes = seconds % 3600 / 60;
		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds % 60)
				: String.format("%d:%02d", minutes, seconds % 60);
	}

	/** Percent (0..100) of total that current has reached. */
	public double getProgressPercentage(long currentDuration, long totalDuration) {
		return totalDuration > 0 ? currentDuration * 100.0 / totalDuration : 0;
	}

	/** Milliseconds at progress percent of totalDuration. */
	public int progressToTimer(int progress, int totalDuration) {
		return (int) ((long) progress * totalDuration / 100);
	}
}
