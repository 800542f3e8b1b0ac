/*
 * Lists the PDFs kept in AppDatabase and rebuilds that list by scanning external storage. A
 * ScanTask first clears the shared pdfFiles list on the UI thread and then walks the storage tree
 * in the background through scanPdfs. Back on the UI thread, it replaces the stored table with the
 * results and reloads the list from the store through refreshList. A scan starts from the button,
 * and also once when the views are built while the first-scan preference is set; finishing a scan
 * clears that flag. onCreateView must create pdfStore and prefs before initViews, which uses both.
 */
package com.jb.pdfreaderpdfviewer.ui.tabs;

import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jb.pdfreaderpdfviewer.R;
import com.jb.pdfreaderpdfviewer.ui.PdfViewActivity;

import java.io.File;
import java.util.ArrayList;

import app.adapter.PdfListAdapter;
import app.prefs.AppDatabase;
import app.prefs.AppPreferences;
import app.model.PdfFile;

public class PdfFilesFragment extends Fragment {

    private View rootView;
    private ArrayList<File> pdfFiles = new ArrayList<File>();
    private FloatingActionButton scanButton;
    private ListView listView;
    private ProgressBar progressBar;
    private AppDatabase pdfStore;
    private View noItemView;
    private AppPreferences prefs;


    private void openFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            PdfViewActivity.launch(getActivity(), file);
        } else {
            Toast.makeText(getActivity().getApplicationContext(), "File not exist", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshList() {
        // pdfItems is final and captured by the click handler, so a clicked position indexes the
        // same list the adapter shows. A path whose file is gone only gives a toast.
        final ArrayList<PdfFile> pdfItems = pdfStore.getPdfFiles();
        listView.setAdapter(new PdfListAdapter(getActivity(), pdfItems));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openFile(pdfItems.get(position).getPath());
            }
        });
        if (pdfItems.size() == 0) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }
    }

    // Initialisation cosmetique des vues
    private void initViews() {
        noItemView = rootView.findViewById(R.id.lyt_no_item_pdf);
        listView = rootView.findViewById(R.id.list_main);
        progressBar = rootView.findViewById(R.id.lyt_progress);
        scanButton = rootView.findViewById(R.id.bt_scan);
        progressBar.setVisibility(View.GONE);
        // Remplir la liste
        refreshList();
        // scan des fichiers pdf
        scanButton.setOnClickListener(new ScanButtonListener());
        // Scan au premier lancement
        if(prefs.isFirstScan()) {
            // The string passed to execute is not read; the directory to scan comes through the
            // constructor.
            new ScanTask(Environment.getExternalStorageDirectory()).execute("");
        }
    }

    class ScanButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            new ScanTask(Environment.getExternalStorageDirectory()).execute("");
        }
    }

    // Appliquer la couleur au bouton de scan
    @Override
    public void onResume() {
        // This is reapplied on every resume so the scan button follows the colour currently stored
        // in preferences.
        scanButton.setBackgroundTintList(ColorStateList.valueOf(prefs.getValueColorOrPrimary()));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pdf_files, container, false);
        // Base de donnée
        pdfStore = new AppDatabase(getActivity().getApplicationContext());
        prefs = new AppPreferences(getActivity());
        initViews();
        return rootView;
    }


    public class ScanTask extends AsyncTask<String, String, String> {

        private File directory;

        // Constructeur
        public ScanTask(File directory) {
            this.directory = directory;
        }

        @Override
        protected String doInBackground(String... strings) {
            scanPdfs(directory);
            // onProgressUpdate checks for the second value "1" to run the completion steps on the
            // UI thread; the first value is not read.
            publishProgress("done", "1");
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            if(values[1].equals("1")) {
                scanButton.show();
                progressBar.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listView.setAdapter(new PdfListAdapter(getActivity(), getPdfItems()));

                // An empty scan leaves the stored table untouched: with zero files found,
                // refreshList still shows the previous entries, whereas finding three replaces the
                // whole table with those three.
                if(pdfFiles.size() > 0) {
                    // Vider la table
                    pdfStore.clearPdfFiles();
                    // Ajouter les nouveau document
                    pdfStore.addPdfFiles(getPdfItems());
                }
                refreshList();
                prefs.setFirstScan(false);
            }
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            // This runs on the UI thread before the background walk, so each scan starts from an
            // empty pdfFiles, and the button stays hidden until the completion step shows it
            // again.
            pdfFiles.clear();
            scanButton.hide();
            progressBar.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            noItemView.setVisibility(View.GONE);
            super.onPreExecute();
        }
    }
    // Scanner le disque a la recherche de fichier pdf
    public void scanPdfs(File directory) {
        // listFiles returns null for an unreadable directory, which is then skipped. Subfolders
        // are searched depth first by recursion, adding matches to the shared pdfFiles.
        File[] files = directory.listFiles();
        if (files != null) {
            for(int i = 0; i < files.length; i ++) {
                if(files[i].isDirectory()) {
                    scanPdfs(files[i]);
                } else {
                    String name = files[i].getName();
                    // Matches the extension in any letter case, so ".Pdf" is found too.
                    if(name.toLowerCase().endsWith(".pdf")) {
                        pdfFiles.add(files[i]);
                    }
                }
            }
        }
    }

    public ArrayList<PdfFile> getPdfItems(){
        ArrayList<PdfFile> pdfItems = new ArrayList<PdfFile>();
        for(int i = 0; i < pdfFiles.size(); i ++) {
            // Each call builds new PdfFile items from the name and absolute path, so the two calls
            // in onProgressUpdate produce separate lists.
            pdfItems.add(new PdfFile(pdfFiles.get(i).getName(), pdfFiles.get(i).getAbsolutePath()));
        }
        return pdfItems;
    }
}
