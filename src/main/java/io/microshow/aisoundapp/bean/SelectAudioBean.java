package io.microshow.aisoundapp.bean;

/**
 * An MP3 file found in the device's media store, and whether it is the one chosen.
 */
public class SelectAudioBean {
    private String name;
    private String path;
    private boolean check;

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
