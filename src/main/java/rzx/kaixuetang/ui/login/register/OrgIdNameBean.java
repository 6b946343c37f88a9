/*
 * Holds an organization's id, name and logo URL as a serializable bean. OrgListBean.ListBean
 * extends it for list pages.
 */
package rzx.kaixuetang.ui.login.register;

import java.io.Serializable;

/**
 * An organization (requestOrgId, org_list).
 */
public class OrgIdNameBean implements Serializable {

    private String id;
    private String name;
    /**
     * Each field keeps what is set, null included, with no validation.
     */
    private String logoUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
