/*
 * Builds the main screen from a ViewPager and a TabLayout bound to it. The pager's adapter creates
 * the files, browse and bookmark fragments for positions 0, 1 and 2. TITLES is shared by both: its
 * length sets the page count and each entry sets a tab label, so its order must match the switch
 * in getItem. After the tabs are set up, read access to external storage is requested when it is
 * not yet granted.
 */
package com.jb.pdfreaderpdfviewer.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jb.pdfreaderpdfviewer.R;
import com.jb.pdfreaderpdfviewer.ui.tabs.BookmarkFragment;
import com.jb.pdfreaderpdfviewer.ui.tabs.BrowseFragment;
import com.jb.pdfreaderpdfviewer.ui.tabs.PdfFilesFragment;

/**
 * The launcher: three tabs, the PDFs saved from the storage scan, a folder browser and the
 * bookmarks.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The order matches the fragments in getItem. Adding a title adds a page, and any position
     * past 1 gets a bookmark fragment.
     */
    private static final int[] TITLES = {R.string.tab_pdf_files, R.string.tab_browse, R.string.tab_bookmarks};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that position yet, so each tab's fragment is created once and then reused.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new PdfFilesFragment();
                    case 1:
                        return new BrowseFragment();
                    default:
                        return new BookmarkFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
        // The tabs read external storage.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 identifies this request in the permission result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }
}
