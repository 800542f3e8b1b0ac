/*
 * Binds a list of FileEntry items to rows inflated from the layout id given to the constructor.
 * Each row gets an icon chosen from the entry's type or file name, plus the entry's name and type
 * in two text views. getView and getItem read the list kept by the constructor directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jb.pdfreaderpdfviewer.R;

import app.model.FileEntry;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileEntry> {

    private Context context;
    private List<FileEntry> items;
    private int layoutId;

    /**
     * The same list is passed to the superclass and kept here, so getItem and getView see whatever
     * the caller later changes in it.
     */
    public FileListAdapter(Context context, int textViewResourceId, List<FileEntry> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.layoutId = textViewResourceId;
        this.items = objects;
    }

    @Override
    public FileEntry getItem(int i) {
        // Reads the kept list directly, so the index must be between 0 and size minus one, or the
        // list throws IndexOutOfBoundsException.
        return this.items.get(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        // A recycled row is reused as is; a new row is inflated only when none is passed in.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = vi.inflate(layoutId, null);
        }

        // Get item
        FileEntry item = items.get(position);

        if (item != null) {

            // Get reference to ImageView
            ImageView imageView = v.findViewById(R.id.img1);
            TextView name = v.findViewById(R.id.TextView01);
            TextView type = v.findViewById(R.id.TextView02);

            // Check type
            if (item.getType().equalsIgnoreCase("folder")) {

                // Set folder icon
                imageView.setImageResource(R.drawable.ic_folder);

            } else if (item.getType().equalsIgnoreCase("...")) {

                // Set back icon
                imageView.setImageResource(R.drawable.ic_previous);

            } else if (item.getName().toLowerCase().endsWith(".pdf")) {

                // Set PDF icon
                imageView.setImageResource(R.drawable.ic_file);
            }

            // Either text view may be absent from the layout; a null lookup just skips setting
            // that text.
            if (name != null) {
                name.setText(item.getName());
            }

            if (type != null) {
                type.setText(item.getType());
            }

        }

        return v;

    }

}
