/*
 * Tests the PDF files tab. On first start the storage scan finds PDFs at any folder depth, matches
 * the extension in any case, and lists each name with its parent folder. A tapped row opens at
 * page 1. Later scans replace the saved rows, except a scan that finds nothing, which keeps the
 * old rows even when their files are gone. The scan button's tint follows a colour stored in
 * AppPreferences and otherwise uses a default.
 */
package com.jb.pdfreaderpdfviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.jb.pdfreaderpdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PdfFilesFragmentTest {

    @Test
    public void firstLaunchScansStorageAndOpensATappedFile() throws Exception {
        File top = Screens.pdf("top.pdf");
        File upper = Screens.pdf("docs/deep/UPPER.PDF");
        Screens.file("docs/notes.txt", 10);
        MainActivity main = Screens.start().get();
        ListView list = main.findViewById(R.id.list_main);
        // Compared as sets, because this test does not fix the order of the scan across folders.
        assertEquals(new HashSet<String>(Arrays.asList("top.pdf | " + top.getParent(),
                "UPPER.PDF | " + upper.getParent())), new HashSet<String>(Screens.rows(list)));
        assertEquals(View.GONE, main.findViewById(R.id.lyt_no_item_pdf).getVisibility());

        // Finds which of the two rows holds UPPER.PDF before tapping it.
        int upperRow = Screens.row(list, 0).startsWith("UPPER") ? 0 : 1;
        Screens.tap(list, upperRow);
        PdfViewActivity viewer = Screens.viewer(main);
        assertEquals(upper.getName(), viewer.getTitle());
        assertEquals("page 1 / 3", Screens.texts(viewer.findViewById(R.id.page_number)));
    }

    @Test
    public void scanReplacesTheSavedRowsUnlessItFindsNothing() throws Exception {
        MainActivity main = Screens.start().get();
        ListView list = main.findViewById(R.id.list_main);
        View scan = main.findViewById(R.id.bt_scan);
        // Storage starts empty, so there are no rows and the empty-state layout shows.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_no_item_pdf).getVisibility());

        File first = Screens.pdf("first.pdf");
        // Screens.start routes the scans onto the calling thread, so idling the looper is enough
        // to see the result.
        scan.performClick();
        Screens.idle();
        assertEquals(View.GONE, main.findViewById(R.id.lyt_no_item_pdf).getVisibility());
        // With the only PDF deleted, the next scan finds nothing, so the saved row for first.pdf
        // must remain.
        assertTrue(first.delete());
        scan.performClick();
        Screens.idle();
        assertEquals("first.pdf | " + first.getParent(), Screens.row(list, 0));
        Screens.tap(list, 0);
        assertEquals("File not exist", ShadowToast.getTextOfLatestToast());

        // A scan that finds a file replaces every saved row, leaving only second.pdf.
        Screens.pdf("second.pdf");
        scan.performClick();
        Screens.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Screens.row(list, 0).startsWith("second.pdf"));
    }

    @Test
    public void scanButtonTakesTheStoredColourElsePrimary() {
        ActivityController<MainActivity> main = Screens.start();
        View scan = main.get().findViewById(R.id.bt_scan);
        // With no colour stored, the button uses its default tint.
        assertEquals(0xFF1565C0, scan.getBackgroundTintList().getDefaultColor());
        new AppPreferences(RuntimeEnvironment.getApplication()).setValueColor("#00AA00");
        // Pausing and resuming makes the tab read the stored colour again.
        main.pause().resume();
        assertEquals(0xFF00AA00, scan.getBackgroundTintList().getDefaultColor());
    }
}
