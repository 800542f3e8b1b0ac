/*
 * Holds one entry of a file listing: name, type label, path, and folder and hidden flags, all set
 * once in the constructor. Entries sort by name, ignoring case.
 */
package app.model;

public class FileEntry implements Comparable<FileEntry> {

    private String name;
    private String type;
    private String path;
    private boolean folder;
    private boolean hidden;

    public FileEntry(String name, String type, String path, boolean folder, boolean hidden) {
        this.name = name;
        this.type = type;
        this.path=path;
        this.folder = folder;
        this.hidden=hidden;
    }

    @Override
    public int compareTo(FileEntry fileEntry) {

        // Check name
        if (this.name != null) {
            // Compares lowercased names, so "Alpha" sorts before "b.pdf". A null name on this side
            // throws IllegalArgumentException, and a null name on the other side throws
            // NullPointerException.
            return this.name.toLowerCase().compareTo(fileEntry.getName()
                    .toLowerCase());
        }

        // Throw illegal argument exception
        else {
            throw new IllegalArgumentException();
        }
    }

    public String getType(){
        return this.type;
    }

    public String getName(){
        return this.name;
    }

    public String getPath(){
        return this.path;
    }

    public boolean isFolder() {
        return this.folder;
    }

    public boolean isHidden(){return this.hidden;}

}
