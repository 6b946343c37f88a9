/*
 * Holds one page of organizations as a list of ListBean, which adds nothing to OrgIdNameBean's id,
 * name and logo.
 */
package rzx.kaixuetang.ui.organization;

import java.io.Serializable;
import java.util.List;

import rzx.kaixuetang.ui.login.register.OrgIdNameBean;

/**
 * One page of organizations (org_list).
 */
public class OrgListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends OrgIdNameBean {
    }
}
