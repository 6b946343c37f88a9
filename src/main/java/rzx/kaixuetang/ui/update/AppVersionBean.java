/*
 * Server answer that describes the newest release. AppVersionUtil shows versionName and updateInfo
 * in its prompt, builds the apk file name from versionName and downloads from latestApkUrl.
 * Because it is Serializable, it can be put into an Intent or Bundle as an extra.
 */
package rzx.kaixuetang.ui.update;

import java.io.Serializable;

/**
 * Latest app version (getAppLatestVersion).
 */
public class AppVersionBean implements Serializable {

    private int versionCode;
    private String versionName;
    private String updateInfo;
    private String latestApkUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public String getLatestApkUrl() {
        return latestApkUrl;
    }

    public void setLatestApkUrl(String latestApkUrl) {
        this.latestApkUrl = latestApkUrl;
    }
}
