package com.jb.pdfreaderpdfviewer.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;
import com.jb.pdfreaderpdfviewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric: `mvn -q test -Dtest=AppLauncher` (left out of the plain
 * test run by its name). Starts MainActivity over a storage holding one PDF, prints what the screen
 * shows and draws the window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Screens.pdf("Documents/sample.pdf");
        MainActivity main = Screens.start().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println((tabs.getTabAt(i).isSelected() ? "[" : " ") + tabs.getTabAt(i).getText());
        }
        for (String row : Screens.rows((ListView) main.findViewById(R.id.list_main))) {
            System.out.println("  " + row);
        }
        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
