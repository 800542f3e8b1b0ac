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

@RunWith(RobolectricTestRunner.class)
public class BrowseFragmentTest {

    private static String listing(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(Screens.row(list, i)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void listsFoldersThenPdfsWalksInAndBackAndOpensAPdf() throws Exception {
        Screens.file("docs/inner.pdf", 10);
        Screens.file("beta/readme.txt", 5);
        Screens.file("Alpha/.keep", 0);
        Screens.file(".hidden/x.pdf", 5);
        Screens.pdf("b.pdf");
        Screens.file("A.pdf", 2048);
        Screens.file("big.pdf", 3 * 1024 * 1024);
        Screens.file(".secret.pdf", 5);
        Screens.file("notes.txt", 5);
        MainActivity main = Screens.start().get();
        ListView list = main.findViewById(R.id.listView_brows);
        File root = Environment.getExternalStorageDirectory();
        assertEquals("Current folder : " + root.getAbsolutePath(),
                Screens.texts(main.findViewById(R.id.textView_position)));
        assertEquals("Alpha | Folder\nbeta | Folder\ndocs | Folder\n"
                + "A.pdf | Size: 2.0 KB\nb.pdf | Size: 752 B\nbig.pdf | Size: 3.0 MB\n", listing(list));

        Screens.tap(list, 2);
        assertEquals("Parent folder | ...\ninner.pdf | Size: 10 B\n", listing(list));
        Screens.tap(list, 0);
        assertTrue(listing(list).startsWith("Alpha"));

        Screens.tap(list, 4);
        assertEquals("b.pdf", Screens.viewer(main).getTitle());
        assertTrue(new File(root, "A.pdf").delete());
        Screens.tap(list, 3);
        assertEquals("File not exist", ShadowToast.getTextOfLatestToast());
    }
}
