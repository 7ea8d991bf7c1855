/*
 * Shows a book as swipeable pages, one ImageView per page, which Picasso fills from image files
 * under the app's external files directory. Each page's view is itself the key object returned to
 * the pager, so matching and removal work on the view directly. Taps on any page go to one
 * listener.
 */
package com.obtetro.tvquranapp.adapter.quranBook;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.obtetro.tvquranapp.R;

import java.io.File;

public class ReaderPagerAdapter extends PagerAdapter {

    public interface OnBookInteractListener {
        void onSingleClick();
    }

    private OnBookInteractListener mListener;


    private Context context;
    /**
     * Each row is one page. Only column 0 is read, and it holds a path relative to homeDir.
     */
    private String[][] imageUrls;
    private String homeDir;



    public ReaderPagerAdapter(Context context, String[][] imageUrls , OnBookInteractListener linsener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.mListener = linsener;

        // Resolved once here, so every page path is built from the same base.
        homeDir = context.getExternalFilesDir("").getAbsolutePath();
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageView imageView = new ImageView(context);
        // The entry is appended with no separator, so it must start with one: a base of /x/files
        // plus /p1.png gives /x/files/p1.png.
        Picasso.get().load(new File(homeDir+imageUrls[position][0])).into(imageView);

        container.addView(imageView);

        imageView.setOnClickListener(v -> mListener.onSingleClick());

        imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.background_color));
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.tint_color)));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }


}
