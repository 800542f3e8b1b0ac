package app.model;

/**
 * A PDF found by the storage scan: a name and a path, with no count.
 */
public class PdfFile extends PdfInfo {

    public PdfFile(String name, String path) {
        super(name, path, 0);
    }
}
