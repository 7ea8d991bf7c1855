/*
 * Track-list callbacks: each gets a parentID and a list, the menu callback also gets a position,
 * and OnPlayTrack2 takes Entries instead of QuranEntity.
 */
package com.obtetro.tvquranapp.network.listeneres;

import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.model.Entries;

import java.util.List;

public interface OnTrackClickListener {

    void OnMenuClickListener(int parentID,List<QuranEntity> list, int position);
    void OnLoveTrack(int parentID,List<QuranEntity> list);
    void OnPlayTrack(int parentID,List<QuranEntity> list);
    void OnPlayTrack2(int parentID,List<Entries> list);
}
