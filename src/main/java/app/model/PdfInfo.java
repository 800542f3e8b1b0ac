package app.model;

/**
 * Holds a name, a path and a page. The no-arg form leaves both strings null and the page 0.
 */
public class PdfInfo {
    private String name;
    private String path;
    private int page;

    public PdfInfo() {

    }

    public PdfInfo(String name, String path, int page) {
        this.name = name;
        this.path = path;
        this.page = page;
    }


    public String getName() {
        return this.name;
    }

    public void setPage(int page) {
        this.page = page;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getPage() {
        return this.page;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

}
