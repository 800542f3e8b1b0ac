/*
 * Supplies saved bookmarks to a list view, one row per entry in the list given to the constructor.
 * Each row shows the file name and a page label built from the stored page plus one, so a bookmark
 * saved at page index 1 shows as page 2.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jb.pdfreaderpdfviewer.R;

import app.model.PdfInfo;

import java.util.ArrayList;

/**
 * Shows each bookmark's file name and its page, counted from 1.
 */
public class BookmarkAdapter extends BaseAdapter {
    /**
     * Used only to resolve the page label string resource.
     */
    private Fragment fragment;
    /**
     * Held by reference, so each count and row call reads the list as it is at that moment.
     */
    private ArrayList<PdfInfo> bookmarks;

    public BookmarkAdapter(Fragment fragment, ArrayList<PdfInfo> bookmarks) {
        this.fragment = fragment;
        this.bookmarks = bookmarks;
    }

    @Override
    public int getCount() {
        return bookmarks.size();
    }

    @Override
    public PdfInfo getItem(int i) {
        return bookmarks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when rows are removed or reordered.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when the list passes one. Only a fresh row is inflated, and it is
        // not attached to the parent here.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false);
        }
        PdfInfo bookmark = bookmarks.get(position);
        ((TextView) view.findViewById(R.id.pdf_name)).setText(bookmark.getName());
        ((TextView) view.findViewById(R.id.pdf_path)).setText(fragment.getString(R.string.page_number, bookmark.getPage() + 1));
        return view;
    }
}
