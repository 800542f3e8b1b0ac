/*
 * Checks the bookmark tab end to end under Robolectric. A page bookmarked in the viewer appears in
 * the list, and tapping the row reopens the viewer at that page. A bookmark whose file does not
 * exist gives a toast instead.
 */
package com.jb.pdfreaderpdfviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.jb.pdfreaderpdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.PdfInfo;
import app.prefs.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /**
     * Selects the third tab and runs pending main-looper work, so the fragment's list exists
     * before it is returned.
     */
    private static ListView bookmarkTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        Screens.idle();
        return main.findViewById(R.id.list_bookmark);
    }

    @Test
    public void pageBookmarkedInTheViewerIsListedAndReopensAtThatPage() throws Exception {
        ActivityController<MainActivity> main = Screens.start();
        ListView list = bookmarkTab(main.get());
        View empty = main.get().findViewById(R.id.lyt_no_item_bookmark);
        assertEquals(View.VISIBLE, empty.getVisibility());

        PdfViewActivity.launch(main.get(), Screens.pdf("book.pdf"));
        // Pausing main before the viewer runs and resuming it afterwards acts like a return from
        // the viewer, which is when the list must show the new row.
        main.pause();
        PdfViewActivity viewer = Screens.viewer(main.get());
        // Moves from page index 0 to 1 before bookmarking, so the row and the reopened viewer both
        // show page 2.
        viewer.findViewById(R.id.next).performClick();
        shadowOf(viewer).clickMenuItem(R.id.bookmark);
        assertEquals("Page bookmarked", ShadowToast.getTextOfLatestToast());
        main.resume();

        assertEquals(View.GONE, empty.getVisibility());
        assertEquals("book.pdf | Page 2", Screens.row(list, 0));
        Screens.tap(list, 0);
        assertEquals("page 2 / 3", Screens.texts(Screens.viewer(main.get()).findViewById(R.id.page_number)));
    }

    @Test
    public void bookmarkOfAFileThatHasGoneShowsAToast() {
        // Writes the bookmark straight into the database, pointing at a path with no file behind
        // it.
        new AppDatabase(RuntimeEnvironment.getApplication()).addBookmark(new PdfInfo("gone.pdf", "/gone.pdf", 0));
        Screens.tap(bookmarkTab(Screens.start().get()), 0);
        assertEquals("File not exist", ShadowToast.getTextOfLatestToast());
    }
}
