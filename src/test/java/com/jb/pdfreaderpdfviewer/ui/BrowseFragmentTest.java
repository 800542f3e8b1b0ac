/*
 * Drives the browse tab over a prepared storage tree. The listing shows folders first, then PDF
 * files with their sizes, each group in case-insensitive name order, and it leaves out hidden
 * entries and non-PDF files. The test then walks into a folder and back through the parent row,
 * opens a PDF, and taps a row whose file was deleted in the meantime.
 */
package com.jb.pdfreaderpdfviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.ListView;

import com.jb.pdfreaderpdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    @Test
    public void listsFoldersThenPdfsWalksInAndBackAndOpensAPdf() throws Exception {
        Screens.file("docs/inner.pdf", 10);
        Screens.file("beta/readme.txt", 5);
        // Alpha holds only a hidden file, yet it must still be listed as a folder.
        Screens.file("Alpha/.keep", 0);
        Screens.file(".hidden/x.pdf", 5);
        Screens.pdf("b.pdf");
        // Sizes chosen to cross unit bounds: 2048 bytes shows as 2.0 KB, 3 MiB as 3.0 MB, and 7
        // bytes stays in B.
        Screens.file("A.pdf", 2048);
        Screens.file("big.pdf", 3 * 1024 * 1024);
        Screens.file("C.PDF", 7);
        // Like the .hidden folder and notes.txt, this name must not appear in the list.
        Screens.file(".secret.pdf", 5);
        Screens.file("notes.txt", 5);
        MainActivity main = Screens.start().get();
        ListView list = main.findViewById(R.id.listView_brows);
        File root = Environment.getExternalStorageDirectory();
        assertEquals("Current folder : " + root.getAbsolutePath(),
                Screens.texts(main.findViewById(R.id.textView_position)));
        assertEquals(Arrays.asList("Alpha | Folder", "beta | Folder", "docs | Folder",
                "A.pdf | Size: 2.0 KB", "b.pdf | Size: 752 B", "big.pdf | Size: 3.0 MB",
                "C.PDF | Size: 7 B"), Screens.rows(list));

        // Row 2 is docs. Inside it, row 0 becomes the parent link.
        Screens.tap(list, 2);
        assertEquals(Arrays.asList("Parent folder | ...", "inner.pdf | Size: 10 B"), Screens.rows(list));
        Screens.tap(list, 0);
        assertEquals("Alpha | Folder", Screens.row(list, 0));

        // Back at the root, row 4 is the fixture copy b.pdf, which the viewer opens. A.pdf in row
        // 3 is then deleted to check the missing-file toast.
        Screens.tap(list, 4);
        assertEquals("b.pdf", Screens.viewer(main).getTitle());
        assertTrue(new File(root, "A.pdf").delete());
        Screens.tap(list, 3);
        assertEquals("File not exist", ShadowToast.getTextOfLatestToast());
    }
}
