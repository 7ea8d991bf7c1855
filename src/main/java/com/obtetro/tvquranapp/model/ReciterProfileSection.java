/*
 * Feeds one titled section of a sectioned RecyclerView with Quran entities, showing a three-item
 * preview when the list has more than four entries and the whole list otherwise. Binding reads
 * from smallList, the rows currently shown, while play, favorite and menu events report the row
 * position together with the full list; the two agree because smallList always starts at the
 * list's first entry. The footer shows see more or see less, and on click calls swipSize to switch
 * smallList before passing the section and the footer's adapter position to the ClickListener.
 */
package com.obtetro.tvquranapp.model;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.db.entities.QuranEntity;
import com.obtetro.tvquranapp.helper.menu.QuranMenuHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class ReciterProfileSection extends Section {


    /**
     * Rows actually shown: after construction this is either a new copy of the first three entries
     * or the list object itself.
     */
    private List<QuranEntity> smallList = new ArrayList<>();
    private String title;
    private List<QuranEntity> list;
    private ClickListener interactionListener;
    private FragmentActivity context;

    public ReciterProfileSection(FragmentActivity context,final String title, final List<QuranEntity> list, final ClickListener interactionListener) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_list)
                .headerResourceId(R.layout.section_ex2_header)
                .footerResourceId(R.layout.section_ex2_footer)
                .build());

        this.title = title;
        this.list = list;
        this.interactionListener = interactionListener;
        this.context = context;
        // More than four entries collapses to indices 0 to 2: with 10 entries 3 rows show, with
        // exactly 4 all 4 show. The list must be non-null, since its size is read here.
        if (list.size() > 4) {
            smallList = new ArrayList<>();
            smallList.addAll(this.list.subList(0, 3));
        } else smallList = this.list;
    }

    @Override
    public int getContentItemsTotal() {
        return smallList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        return new ItemViewHolder(view);
    }

    /**
     * Casts to ItemViewHolder, relying on the library to pass holders made by getItemViewHolder;
     * the photo shows the default author image both while loading and when loading fails.
     */
    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        QuranEntity data = smallList.get(position);
        itemHolder.tvHeader.setText(data.getTitle());
        itemHolder.tvReciterName.setText(data.getReciter_name());
        Picasso.get().load(data.getReciter_photo()).placeholder(R.drawable.author_default).error(R.drawable.author_default).into(itemHolder.imgItem);
        if (smallList.get(position).isFavorite()) {
            itemHolder.loveImg.setImageDrawable(context.getDrawable(R.drawable.ic_favorite));
        } else {
            itemHolder.loveImg.setImageDrawable(context.getDrawable(R.drawable.ic_favorite_border));

        }
        // Passes position with the full list rather than smallList; since smallList is a prefix of
        // list, position 1 names the same entry in both.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                interactionListener.OnPlayTrack(position, list);
            }
        });

        itemHolder.loveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.OnLoveTrack(position, list);
            }
        });

        itemHolder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, v);

                popupMenu.inflate(R.menu.menu_item_popup);
                // The popup in this section drops the go-to-reciter action, so only the menu's
                // remaining items can be chosen.
                popupMenu.getMenu().removeItem(R.id.action_go_to_reciter);
                popupMenu.setOnMenuItemClickListener(new QuranMenuHelper.OnClickSongMenu(context) {
                    @Override
                    public QuranEntity getSong() {
                        return list.get(position);
                    }

                    @Override
                    public void onClick(View v) {
                        super.onClick(v);
                    }

                    // Tells the ClickListener first, then returns whatever the helper's own menu
                    // handling returns.
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        interactionListener.OnMenuClickListener(position, list, item.getItemId());
                        return super.onMenuItemClick(item);
                    }
                });
                popupMenu.show();
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(final View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder) {
        final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.tvTitle.setText(title);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(final View view) {
        return new FooterViewHolder(view);
    }

    /**
     * With 7 entries collapsed, smallList has 3 so the text reads see_more; after expanding it has
     * 7 and reads see_less. With 4 or fewer entries the text view is hidden, and the click handler
     * is attached to the root view in either case.
     */
    @Override
    public void onBindFooterViewHolder(final RecyclerView.ViewHolder holder) {
        final FooterViewHolder footerHolder = (FooterViewHolder) holder;
        TextView viewMoreTv = (TextView) footerHolder.rootView.findViewById(R.id.tvSeeMore);

        if (list.size() > 4) {
            int seeTextID = smallList.size() > 4 ? R.string.see_less : R.string.see_more;
            viewMoreTv.setVisibility(View.VISIBLE);
            viewMoreTv.setText(seeTextID);
        } else {
            viewMoreTv.setVisibility(View.GONE);
        }
        // swipSize runs before the listener is called, so anything the listener does already sees
        // the new row count from getContentItemsTotal.
        footerHolder.rootView.setOnClickListener(view -> {
            swipSize();
            interactionListener.onFooterRootViewClicked(this, footerHolder.getAdapterPosition());
        });
    }

    // Toggles between the collapsed preview and the full list
    public void swipSize() {
        // Expanded means smallList has more than four entries, which holds only when it is the
        // full list. Collapsing builds a new three-item copy and expanding shares the list object;
        // with 4 or fewer entries nothing changes.
        if (list.size() > 4) {
            if (smallList.size() > 4) {
                smallList = null;
                smallList = new ArrayList<>();
                smallList.addAll(this.list.subList(0, 3));
            } else {
                smallList = null;
                smallList = new ArrayList<>();
                smallList = this.list;
            }

        }
    }

    /**
     * Callbacks from this section's rows and footer; every track callback receives the unfiltered
     * list so the receiver can index it by the row position.
     */
    public interface ClickListener {

        void onItemRootViewClicked(@NonNull final ReciterProfileSection section, final int itemAdapterPosition);

        void onFooterRootViewClicked(@NonNull final ReciterProfileSection section, final int itemAdapterPosition);

        void OnPlayTrack(int position, List<QuranEntity> quranList);

        void OnMenuClickListener(int position, List<QuranEntity> quranList, int id);

        void OnLoveTrack(int position, List<QuranEntity> quranList);
    }
}
