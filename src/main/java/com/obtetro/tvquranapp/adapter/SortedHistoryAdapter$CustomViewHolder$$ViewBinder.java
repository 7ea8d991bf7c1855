/*
 * Binds the eight view fields of a sorted-history row holder to views in the row layout by
 * resource id, and sets them back to null on unbind. Both methods touch the same fields, so a
 * field added to one needs adding to the other.
 */
package com.obtetro.tvquranapp.adapter;

import butterknife.ButterKnife;

import com.obtetro.tvquranapp.R;

// Looked up by name by ButterKnife.bind for SortedHistoryAdapter.CustomViewHolder
public class SortedHistoryAdapter$CustomViewHolder$$ViewBinder<T extends SortedHistoryAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line finds the view with the given id under source, then casts it to the field's type.
     * It fails with a message naming the field when the layout lacks that id.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.rectirsName = finder.castView(finder.findRequiredView(source, R.id.rectirsName, "field 'rectirsName'"), R.id.rectirsName, "field 'rectirsName'");
      // Field name and id differ here: profile_image takes the view with id rectirs_image.
      target.profile_image = finder.castView(finder.findRequiredView(source, R.id.rectirs_image, "field 'profile_image'"), R.id.rectirs_image, "field 'profile_image'");
      target.sorahName = finder.castView(finder.findRequiredView(source, R.id.sorahName, "field 'sorahName'"), R.id.sorahName, "field 'sorahName'");
      target.sorahDesc = finder.castView(finder.findRequiredView(source, R.id.sorahDesc, "field 'sorahDesc'"), R.id.sorahDesc, "field 'sorahDesc'");
      target.numOfListen = finder.castView(finder.findRequiredView(source, R.id.numOfListen, "field 'numOfListen'"), R.id.numOfListen, "field 'numOfListen'");
      target.numOfLikes = finder.castView(finder.findRequiredView(source, R.id.numOfLikes, "field 'numOfLikes'"), R.id.numOfLikes, "field 'numOfLikes'");
      target.itemLayout = finder.castView(finder.findRequiredView(source, R.id.itemLayout, "field 'itemLayout'"), R.id.itemLayout, "field 'itemLayout'");
      target.contentLayout = finder.castView(finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'"), R.id.contentLayout, "field 'contentLayout'");
    }

    /**
     * Nulling every field lets the holder drop its references to the row's views.
     */
    @Override public void unbind(T target) {
      target.rectirsName = null;
      target.profile_image = null;
      target.sorahName = null;
      target.sorahDesc = null;
      target.numOfListen = null;
      target.numOfLikes = null;
      target.itemLayout = null;
      target.contentLayout = null;
    }
}
