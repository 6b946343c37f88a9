/*
 * Carries the result of a login or token refresh as plain serializable fields with accessors: the
 * access token, the refresh token and an orgPath string.
 */
package rzx.kaixuetang.ui.login;

import java.io.Serializable;

/**
 * Tokens of a login (login, retoken).
 */
public class LoginBean implements Serializable {

    private String access_token;
    /**
     * Stays null if it is never set; nothing here checks for that.
     */
    private String refresh_token;
    private String orgPath;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOrgPath() {
        return orgPath;
    }

    public void setOrgPath(String orgPath) {
        this.orgPath = orgPath;
    }
}
