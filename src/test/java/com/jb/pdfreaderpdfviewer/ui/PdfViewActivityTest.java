/*
 * Checks the viewer with the three-page fixture, whose pages have their lower half filled red,
 * blue and green. Launching at index 1 shows page 2, and the buttons step through the pages and
 * disable at each end. The rendered bitmap must match the page in the label. A file that is not a
 * PDF shows a toast and finishes the activity.
 */
package com.jb.pdfreaderpdfviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jb.pdfreaderpdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewActivityTest {

    /** The colour low on the page (each fixture page fills its lower half) and above it. */
    private static void assertPage(PdfViewActivity viewer, String number, int colour) {
        // The label must read page n / count.
        assertEquals(number, ((TextView) viewer.findViewById(R.id.page_number)).getText().toString());
        Bitmap page = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.page)).getDrawable()).getBitmap();
        // Samples one pixel three quarters down, inside the coloured half, and one a quarter down,
        // which must stay white. This proves the right page was drawn, not just the right label.
        assertEquals(colour, page.getPixel(page.getWidth() / 2, page.getHeight() * 3 / 4));
        assertEquals(Color.WHITE, page.getPixel(page.getWidth() / 2, page.getHeight() / 4));
    }

    @Test
    public void opensAtTheGivenPageAndPagesThrough() throws Exception {
        File file = Screens.pdf("three_pages.pdf");
        MainActivity main = Screens.start().get();
        // Index 1 is 0-based, so the viewer opens on the second page.
        PdfViewActivity.launchAtPage(main, file, 1);
        PdfViewActivity viewer = Screens.viewer(main);
        assertEquals("three_pages.pdf", viewer.getTitle());
        assertPage(viewer, "page 2 / 3", Color.BLUE);

        viewer.findViewById(R.id.next).performClick();
        assertPage(viewer, "page 3 / 3", Color.GREEN);
        assertFalse(viewer.findViewById(R.id.next).isEnabled());

        viewer.findViewById(R.id.previous).performClick();
        // Two steps back from the last page reach index 0, where previous disables and next is
        // enabled again.
        viewer.findViewById(R.id.previous).performClick();
        assertPage(viewer, "page 1 / 3", Color.RED);
        assertFalse(viewer.findViewById(R.id.previous).isEnabled());
        assertTrue(viewer.findViewById(R.id.next).isEnabled());
    }

    @Test
    public void fileThatIsNotAPdfShowsAToastAndCloses() throws Exception {
        MainActivity main = Screens.start().get();
        // A 100-byte file of zero bytes with a .pdf name fails to load as a document.
        PdfViewActivity.launch(main, Screens.file("fake.pdf", 100));
        PdfViewActivity viewer = Screens.viewer(main);
        assertEquals("Not a readable PDF", ShadowToast.getTextOfLatestToast());
        // Confirms that onCreate called finish after the toast.
        assertTrue(viewer.isFinishing());
    }
}
