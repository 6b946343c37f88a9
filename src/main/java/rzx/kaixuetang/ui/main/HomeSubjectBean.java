package rzx.kaixuetang.ui.main;

import rzx.kaixuetang.ui.subject.SubjectListItemDetailBean;

/**
 * A subject on the home page (nahome_subject), the same record as a subject's detail.
 */
public class HomeSubjectBean extends SubjectListItemDetailBean {
}
