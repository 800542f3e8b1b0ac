package app.model;

/**
 * Holds a name, a path and a count. The no-arg form leaves both strings null and the count 0.
 */
public class PdfInfo {
    private String name;
    private String path;
    private int count;

    public PdfInfo() {

    }

    public PdfInfo(String name, String path, int count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }


    public String getName() {
        return this.name;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return this.count;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

}
