package app.model;

/**
 * A PDF found by the storage scan: a name and a path, at page 0.
 */
public class PdfFile extends PdfInfo {

    public PdfFile(String name, String path) {
        super(name, path, 0);
    }
}
