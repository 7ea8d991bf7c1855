/*
 * Playback callbacks taking a start position and a list of QuranEntity or Entries items.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.model.Entries;

import java.util.List;

public interface OnAudioPlayListener {
    void OnPlayTrack(int position, List<QuranEntity> list);
    void OnPlayTrack2(int position, List<Entries> list);
}
