/*
 * Holds the account answer as a serializable bean: id, login name, avatar, inOrganiza,
 * inOrganizaName and integrate. Fields are set and read as given, with no checks.
 */
package rzx.kaixuetang.ui.pc;

import java.io.Serializable;

/**
 * The user's account (myaccount).
 */
public class ProfileBean implements Serializable {

    private String id;
    private String loginName;
    private String avatar;
    private String inOrganiza;
    private String inOrganizaName;
    /**
     * An int, unlike the String fields, so a total that is never set reads as 0 and not null.
     */
    private int integrate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInOrganiza() {
        return inOrganiza;
    }

    public void setInOrganiza(String inOrganiza) {
        this.inOrganiza = inOrganiza;
    }

    public String getInOrganizaName() {
        return inOrganizaName;
    }

    public void setInOrganizaName(String inOrganizaName) {
        this.inOrganizaName = inOrganizaName;
    }

    public int getIntegrate() {
        return integrate;
    }

    public void setIntegrate(int integrate) {
        this.integrate = integrate;
    }
}
