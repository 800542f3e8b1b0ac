/*
 * Checks that the main screen has three tabs with the expected titles and that selecting each one
 * shows its fragment inside the pager. It also checks that start-up requests read access to
 * external storage.
 */
package com.jb.pdfreaderpdfviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jb.pdfreaderpdfviewer.R;
import com.jb.pdfreaderpdfviewer.ui.tabs.BookmarkFragment;
import com.jb.pdfreaderpdfviewer.ui.tabs.BrowseFragment;
import com.jb.pdfreaderpdfviewer.ui.tabs.PdfFilesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithThreeTabsEachShowingItsFragment() {
        MainActivity main = Screens.start().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        String[] titles = {"PDF files", "Browse", "Bookmarks"};
        Class<?>[] fragments = {PdfFilesFragment.class, BrowseFragment.class, BookmarkFragment.class};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            tabs.getTabAt(i).select();
            // Runs pending work so the selected page's fragment has its view attached before the
            // checks.
            Screens.idle();
            assertEquals(titles[i], tabs.getTabAt(i).getText());
            // instantiateItem returns the fragment the adapter already holds for that position, so
            // this reads the shown fragment without creating a new one.
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(fragments[i], shown.getClass());
            assertEquals(pager, shown.getView().getParent());
        }
        // Reads the first entry of the last recorded request. The request exists only because the
        // permission was not granted when the activity started.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
