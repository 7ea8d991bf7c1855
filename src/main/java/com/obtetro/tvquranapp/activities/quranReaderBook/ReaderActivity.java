package com.obtetro.tvquranapp.activities.quranReaderBook;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obtetro.tvquranapp.R;
import com.obtetro.tvquranapp.adapter.quranBook.ReaderPagerAdapter;
import com.obtetro.tvquranapp.adapter.quranBook.SorahNameSimpleAdapter;
import com.obtetro.tvquranapp.utils.PreferenceUtil;

import java.util.Locale;

/**
 * The Quran book: the 604 downloaded pages (external files "home/pageNNN.png") in a pager. A tap on
 * a page shows or hides the surah list; picking a surah turns to its first page.
 */
public class ReaderActivity extends AppCompatActivity implements ReaderPagerAdapter.OnBookInteractListener,
        SorahNameSimpleAdapter.OnSurahNameClickListener {

    private ViewPager pager;
    private RecyclerView surahList;
    private int[] surahStartPages;

    /** The book shows the application language chosen in Settings, as the app's other screens. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(PreferenceUtil.INSTANCE.applicationLanguageContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        surahStartPages = getResources().getIntArray(R.array.surah_start_pages);

        String[][] pages = new String[604][];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new String[]{String.format(Locale.US, "/home/page%03d.png", i + 1)};
        }
        pager = findViewById(R.id.reader_pager);
        pager.setAdapter(new ReaderPagerAdapter(this, pages, this));

        surahList = findViewById(R.id.surah_list);
        surahList.setLayoutManager(new LinearLayoutManager(this));
        surahList.setAdapter(new SorahNameSimpleAdapter(getResources().getStringArray(R.array.swra), this));
    }

    @Override
    public void onSingleClick() {
        surahList.setVisibility(surahList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSurahNameClicked(int position) {
        pager.setCurrentItem(surahStartPages[position] - 1, false);
        surahList.setVisibility(View.GONE);
    }
}
