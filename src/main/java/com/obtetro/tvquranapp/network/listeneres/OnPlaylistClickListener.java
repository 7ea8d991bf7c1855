/*
 * Four callbacks, each receiving the PlayListEntity it acts on: opening it, playing all of it,
 * adding it to the playing queue, or removing all of it.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.db.entities.PlayListEntity;

public interface OnPlaylistClickListener {
    void onPlaylistClick(PlayListEntity playlistEntity);

    void onPlayAllPlaylistClicked(PlayListEntity playlistEntity);

    void onAddPlaylistToPlayingQueueClicked(PlayListEntity playlistEntity);

    void onRemoveAllPlaylistClicked(PlayListEntity playlistEntity);
}
