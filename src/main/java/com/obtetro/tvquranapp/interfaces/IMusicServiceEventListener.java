package com.obtetro.tvquranapp.interfaces;

/**
 * What a screen hears from the playback service: the connection, and each state broadcast the
 * service sends. MusicServiceActivity calls every registered listener.
 */
public interface IMusicServiceEventListener {
    void onServiceConnected();

    void onServiceDisconnected();

    void onQueueChanged();

    void onPlayingMetaChanged();

    void onPlayStateChanged();

    void onRepeatModeChanged();

    void onShuffleModeChanged();

    void onMediaStoreChanged();
}
