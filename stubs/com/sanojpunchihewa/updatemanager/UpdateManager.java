// Stand-in for the InAppUpdater library's UpdateManager (com.sanojpunchihewa.updatemanager, an
// app-store update service, not served): it never finds an update, so start() does nothing.
package com.sanojpunchihewa.updatemanager;

import androidx.appcompat.app.AppCompatActivity;

public class UpdateManager {
    private int mode;

    private UpdateManager() {
    }

    public static UpdateManager Builder(AppCompatActivity activity) {
        return new UpdateManager();
    }

    public UpdateManager mode(int mode) {
        this.mode = mode;
        return this;
    }

    /** Looks for an update in the given mode; the stand-in store has none. */
    public void start() {
    }
}
