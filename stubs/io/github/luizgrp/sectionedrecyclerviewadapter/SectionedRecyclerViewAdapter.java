// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp, not served): a RecyclerView
// adapter that lists its sections one after another, each as header, rows and footer. A section's
// size is read anew on every count, so a section that grows or shrinks shows it after a notify.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0, ITEM = 1, FOOTER = 2;
    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    /** The view type says which section and which kind of row: section index * 3 + kind. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int size = section.getSectionItemsTotal();
            if (position < size) {
                int kind = section.hasHeader() && position == 0 ? HEADER
                        : section.hasFooter() && position == size - 1 ? FOOTER : ITEM;
                return i * 3 + kind;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 3);
        int kind = viewType % 3;
        int layout = kind == HEADER ? section.parameters.headerResourceId
                : kind == FOOTER ? section.parameters.footerResourceId : section.parameters.itemResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return kind == HEADER ? section.getHeaderViewHolder(view)
                : kind == FOOTER ? section.getFooterViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            int size = section.getSectionItemsTotal();
            if (position < size) {
                if (section.hasHeader() && position == 0) section.onBindHeaderViewHolder(holder);
                else if (section.hasFooter() && position == size - 1) section.onBindFooterViewHolder(holder);
                else section.onBindItemViewHolder(holder, position - (section.hasHeader() ? 1 : 0));
                return;
            }
            position -= size;
        }
    }
}
