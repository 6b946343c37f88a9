package rzx.kaixuetang.ui.organization;

import rzx.kaixuetang.ui.subject.SubjectListItemDetailBean;

/**
 * A subject of an organization (getOrgSubject), the same record as a subject's detail.
 */
public class OrgSubjectBean extends SubjectListItemDetailBean {
}
