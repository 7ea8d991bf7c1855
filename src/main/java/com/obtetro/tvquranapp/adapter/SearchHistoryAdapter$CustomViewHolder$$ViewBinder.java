/*
 * Binds the rectirsName field of a SearchHistoryAdapter.CustomViewHolder to the view with that id
 * inside source, and unbind clears the field again.
 */
package com.obtetro.tvquranapp.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.obtetro.tvquranapp.R;

public class SearchHistoryAdapter$CustomViewHolder$$ViewBinder<T extends SearchHistoryAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: a missing view raises an error naming the field.
    view = finder.findRequiredView(source, R.id.rectirsName, "field 'rectirsName'");
    target.rectirsName = finder.castView(view, R.id.rectirsName, "field 'rectirsName'");
  }

  @Override public void unbind(T target) {
    target.rectirsName = null;
  }
}
