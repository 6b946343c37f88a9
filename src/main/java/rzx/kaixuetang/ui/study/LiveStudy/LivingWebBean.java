/*
 * Serializable holder for a live course's web cast: its cast id and attendee token as strings, and
 * an int play status.
 */
package rzx.kaixuetang.ui.study.LiveStudy;

import java.io.Serializable;

/**
 * The web cast of a live course (live_web).
 */
public class LivingWebBean implements Serializable {

    private String webCastid;
    private String attendeeToken;
    /**
     * Plain int with no range check; an unset status reads as 0.
     */
    private int playStatus;

    public String getWebCastid() {
        return webCastid;
    }

    public void setWebCastid(String webCastid) {
        this.webCastid = webCastid;
    }

    public String getAttendeeToken() {
        return attendeeToken;
    }

    public void setAttendeeToken(String attendeeToken) {
        this.attendeeToken = attendeeToken;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }
}
