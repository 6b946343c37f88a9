/*
 * Holds an organization's page: a description, a list of image file paths and a list of notices.
 * OrgNoticeDetailFragment receives one NoticeListBean through its arguments and shows its title
 * and publish time. Passing it that way needs the nested beans to be serializable, and they are.
 */
package rzx.kaixuetang.ui.organization;

import java.io.Serializable;
import java.util.List;

/**
 * An organization's page (org_getDetail).
 */
public class OrgDetailBean implements Serializable {

    private String orgDescription;
    /**
     * Each entry carries only a file path; any list the answer lacks stays null.
     */
    private List<ImgListBean> imgList;
    private List<NoticeListBean> noticeList;

    public String getOrgDescription() {
        return orgDescription;
    }

    public void setOrgDescription(String orgDescription) {
        this.orgDescription = orgDescription;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<NoticeListBean> noticeList) {
        this.noticeList = noticeList;
    }

    public static class ImgListBean implements Serializable {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    public static class NoticeListBean implements Serializable {

        private String title;
        /**
         * Kept as the string received; OrgNoticeDetailFragment puts it into a TextView unchanged,
         * so no formatting happens here.
         */
        private String publishTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }
    }
}
