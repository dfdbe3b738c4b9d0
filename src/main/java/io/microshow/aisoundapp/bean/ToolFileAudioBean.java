package io.microshow.aisoundapp.bean;

/**
 * An audio file in one of the app's lists.
 */
public class ToolFileAudioBean {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
