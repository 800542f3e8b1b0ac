/*
 * Opens a PDF file with PDFBox and shows one page at a time as a rendered bitmap. launch and
 * launchAtPage pass the absolute path and a 0-based page in the intent. onCreate loads the
 * document, or shows a toast and finishes if loading fails, then wires the previous and next
 * buttons to showPage with the current page minus or plus one. showPage keeps the page field, the
 * image, the label and the buttons' enabled state in step. The bookmark menu item saves the file
 * and that page to AppDatabase, and the document stays open until onDestroy.
 */
package com.jb.pdfreaderpdfviewer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jb.pdfreaderpdfviewer.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

import app.model.PdfInfo;
import app.prefs.AppDatabase;

/**
 * Shows one page of a PDF at a time, with buttons to the previous and next page and an action-bar
 * item that bookmarks the page on screen.
 */
public class PdfViewActivity extends AppCompatActivity {
    /**
     * Intent keys shared by launchAtPage and onCreate.
     */
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_PAGE = "page";

    private File file;
    private PDDocument document;
    private PDFRenderer renderer;
    /**
     * The 0-based index of the page on screen. Every showPage call sets it, and the buttons and
     * the bookmark item read it.
     */
    private int page;
    private ImageView pageView;
    private TextView pageNumber;
    private Button previousButton, nextButton;

    public static void launch(Context context, File file) {
        // Opens at the first page, index 0.
        launchAtPage(context, file, 0);
    }

    /** Opens the file at the page counted from 0. */
    public static void launchAtPage(Context context, File file, int page) {
        context.startActivity(new Intent(context, PdfViewActivity.class)
                .putExtra(EXTRA_PATH, file.getAbsolutePath())
                .putExtra(EXTRA_PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        file = new File(getIntent().getStringExtra(EXTRA_PATH));
        // PDFBox's resource loader is initialised with the application context before any document
        // is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            document = PDDocument.load(file);
        } catch (IOException e) {
            // If loading fails, for example on a file that is not a PDF, a toast appears and the
            // activity closes. The return skips the layout setup, so the renderer and views stay
            // null.
            Toast.makeText(this, R.string.not_pdf, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        renderer = new PDFRenderer(document);
        setContentView(R.layout.activity_pdf_view);
        setTitle(file.getName());
        pageView = findViewById(R.id.page);
        pageNumber = findViewById(R.id.page_number);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(page - 1);
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPage(page + 1);
            }
        });
        // The starting page comes from the intent and defaults to 0 when none was given.
        showPage(getIntent().getIntExtra(EXTRA_PAGE, 0));
    }

    private void showPage(int index) {
        // Stored first, so the buttons and the bookmark item act on this index.
        page = index;
        int count = document.getNumberOfPages();
        try {
            // Rendering runs on the calling thread. If it throws, only a toast appears and the
            // label and buttons below still update.
            pageView.setImageBitmap(renderer.renderImage(index));
        } catch (IOException e) {
            Toast.makeText(this, R.string.not_pdf, Toast.LENGTH_SHORT).show();
        }
        // The label is 1-based: index 1 of a 3-page document reads as page 2 of 3.
        pageNumber.setText(getString(R.string.page, index + 1, count));
        // A button is enabled only when a neighbouring page exists. With 3 pages, index 0 disables
        // previous and index 2 disables next, and a 1-page document disables both.
        previousButton.setEnabled(index > 0);
        nextButton.setEnabled(index < count - 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pdf_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmark) {
            // The bookmark stores the 0-based page, and BookmarkAdapter adds one when it shows it.
            new AppDatabase(this).addBookmark(new PdfInfo(file.getName(), file.getAbsolutePath(), page));
            Toast.makeText(this, R.string.bookmark_saved, Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Null when loading failed in onCreate, because the activity finished before a document
        // was assigned.
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
