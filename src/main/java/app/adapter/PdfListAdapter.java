/*
 * Shows PdfFile entries in a list, each row built from the item_pdf layout with the file's name
 * and the folder that holds it. Rows are reused through a ViewHolder stored as the view's tag, so
 * the two view lookups happen once per inflated row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jb.pdfreaderpdfviewer.R;

import app.model.PdfFile;

import java.io.File;
import java.util.ArrayList;

public class PdfListAdapter extends BaseAdapter {
    private static ArrayList<PdfFile> files;
    private LayoutInflater inflater;

    public PdfListAdapter(Context context, ArrayList<PdfFile> files) {
        PdfListAdapter.files = files;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public PdfFile getItem(int i) {
        return files.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_pdf, null);
            holder = new ViewHolder();
            holder.nameView = view.findViewById(R.id.pdf_name);
            holder.pathView = view.findViewById(R.id.pdf_path);
            // Tagging the holder lets the else branch skip findViewById when the view is recycled.
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.nameView.setText(files.get(position).getName());
        // getParent drops the last path segment, so "/sdcard/Docs/a.pdf" shows "/sdcard/Docs"; a
        // path with no separator gives null.
        holder.pathView.setText(new File(files.get(position).getPath()).getParent());

        return view;
    }

    static class ViewHolder {
        TextView nameView;
        TextView pathView;
    }
}
