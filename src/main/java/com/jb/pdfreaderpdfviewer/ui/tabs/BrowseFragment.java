/*
 * Lets the user walk external storage folder by folder and open the PDFs found there. initViews
 * sets the storage root as the starting directory and installs one click handler. showDirectory
 * rebuilds the listing and a fresh adapter for a directory. The handler reads that current adapter
 * and either moves into the clicked path or passes a file path to openFile, which launches
 * PdfViewActivity.
 */
package com.jb.pdfreaderpdfviewer.ui.tabs;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jb.pdfreaderpdfviewer.R;
import com.jb.pdfreaderpdfviewer.ui.PdfViewActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.FileListAdapter;
import app.model.FileEntry;
import app.theme.ui.ThemeUtils;

public class BrowseFragment extends Fragment {
    private View rootView;
    private File rootDir, currentDir;
    private TextView positionText;
    private ListView listView;
    private FileFilter fileFilter;
    private FileListAdapter adapter;
    // Filtre qui determine l'affichage d'un fichier
    public boolean isPdf(File file) {
        // Any letter case of the ".pdf" extension is listed, as in the scan.
        return file.getName().toLowerCase().endsWith(".pdf");
    }


    private void showDirectory(File dir) {
        File[] files;
        // When fileFilter is null, every entry comes back, and only the hidden and extension
        // checks in the loop decide what is shown.
        if(fileFilter != null) {
            files = dir.listFiles(fileFilter);
        } else {
            files = dir.listFiles();
        }
        // Afficher le repertoire courrent
        positionText.setText(getString(R.string.currentDir) + " : " + dir.getAbsolutePath());
        // Liste des contenu du repertoire
        List<FileEntry> dirContents = new ArrayList<FileEntry>();
        List<FileEntry> fileContents = new ArrayList<FileEntry>();

        try {
            // Hidden entries are left out whether they are folders or files, and a non-folder
            // passes only if isPdf accepts it. Folders get a folder label, and files get a size
            // formatted by ThemeUtils.
            for(File file: files) {
                if(file.isDirectory() && !file.isHidden() ) {
                    FileEntry fileEntry = new FileEntry(file.getName(), getString(R.string.folder), file.getAbsolutePath(), true, false);
                    dirContents.add(fileEntry);
                } else if (!file.isHidden() && isPdf(file)){
                    FileEntry fileEntry = new FileEntry(file.getName(), getString(R.string.fileSize) + ": " + ThemeUtils.formatSize(file.length()), file.getAbsolutePath(), false, false);
                    fileContents.add(fileEntry);
                }
            }
        } catch(Exception e) {
        }
        // Trie Alphabetique
        Collections.sort(dirContents);
        // Folders and files are sorted as separate groups and then joined, so every folder comes
        // before every file. With folder z and file a.pdf, z is listed first.
        Collections.sort(fileContents);
        dirContents.addAll(fileContents);

        // No parent entry at the storage root or at a directory that has no parent.
        if (!dir.equals(rootDir)
                && dir.getParentFile() != null) {
            // Inserted at index 0 so that, when present, the way up is the first row, pointing to
            // the parent of the shown directory. Since rootDir gets no such row, this list cannot
            // climb above the storage root.
            FileEntry fileEntry = new FileEntry(getString(R.string.parentDirectory), "...", dir.getParent(), false, true);
            dirContents.add(0, fileEntry);
        }
        // A new adapter is made on each call, and the click handler reads it through the field, so
        // an index refers to the listing on screen.
        adapter = new FileListAdapter(getActivity(), R.layout.item_folder, dirContents);
        listView.setAdapter(adapter);
    }

    private void openFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            PdfViewActivity.launch(getActivity(), file);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "File not exist", Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        listView = rootView.findViewById(R.id.listView_brows);
        positionText = rootView.findViewById(R.id.textView_position);
        rootDir = Environment.getExternalStorageDirectory();
        currentDir = rootDir;
        showDirectory(currentDir);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                FileEntry fileEntry = adapter.getItem(i);
                // Folder rows and rows reporting isHidden() become the new current directory.
                // Every other row is treated as a PDF and opened by its path.
                if(fileEntry.isFolder() || fileEntry.isHidden()) {
                    currentDir =  new File(fileEntry.getPath());
                    showDirectory(currentDir);
                } else {
                    openFile(adapter.getItem(i).getPath());
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_browse, container, false);
        initViews();
        return rootView;
    }
}
