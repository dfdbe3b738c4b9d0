package io.microshow.aisoundapp.bean;

/**
 * An MP3 file found in the device's media store, and whether it is the one chosen.
 */
public class SelectAudioBean extends ToolFileAudioBean {
    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
