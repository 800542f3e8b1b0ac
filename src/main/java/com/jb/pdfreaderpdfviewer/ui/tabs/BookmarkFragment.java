/*
 * Shows the bookmarks read from AppDatabase in a list and opens the chosen one in PdfViewActivity
 * at its stored page. onCreateView inflates the layout and creates the store before the first
 * populateList call, and onResume calls populateList again, so both must exist by then. An empty
 * result shows the placeholder view instead of leaving a blank list.
 */
package com.jb.pdfreaderpdfviewer.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jb.pdfreaderpdfviewer.R;
import com.jb.pdfreaderpdfviewer.ui.PdfViewActivity;

import java.io.File;
import java.util.ArrayList;

import app.adapter.BookmarkAdapter;
import app.prefs.AppDatabase;
import app.model.PdfInfo;

public class BookmarkFragment extends Fragment {

    private View rootView;
    private ArrayList<PdfInfo> bookmarks = new ArrayList<PdfInfo>();
    public AppDatabase bookmarkStore;
    private ListView listView;
    private View noItemView;

    /**
     * Opens the bookmarked file at the page stored in getPage(). A missing file only shows a
     * toast.
     */
    private void openBookmark(PdfInfo pdfInfo) {
        // A path that no longer exists gets a toast instead of a launch, and any exception thrown
        // while launching is only printed.
        File file = new File(pdfInfo.getPath());
        if (file.exists()) {
            try {
                // Ouvrir la bonne page
                PdfViewActivity.launchAtPage(getActivity(), file, pdfInfo.getPage());
            }catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "File not exist", Toast.LENGTH_SHORT).show();
        }
    }

    private void populateList(){
        noItemView = rootView.findViewById(R.id.lyt_no_item_bookmark);
        listView = rootView.findViewById(R.id.list_bookmark);
        // Each call replaces both the list and the adapter, and the click handler reads the
        // bookmarks field when it is clicked, so a position indexes the list currently shown.
        bookmarks = bookmarkStore.getBookmarks();
        listView.setAdapter(new BookmarkAdapter(this, bookmarks));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openBookmark(bookmarks.get(position));
            }
        });
        if (bookmarks.size() == 0) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }
    }

    // Recharger la liste
    @Override
    public void onResume() {
        // This also runs right after onCreateView, so the first display reads the store twice, and
        // every return to the fragment reads it again.
        populateList();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmark, container, false);
        // Base de donnée pour le bookmarks
        bookmarkStore = new AppDatabase(getActivity());
        populateList();
        return rootView;
    }

}
