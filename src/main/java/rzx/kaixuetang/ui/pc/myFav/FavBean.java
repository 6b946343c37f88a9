/*
 * Serializable holder for one page of favourite entries: a list of ListEntity records, each
 * carrying a title, a reference type and id, and the time it was added, all kept as strings.
 */
package rzx.kaixuetang.ui.pc.myFav;

import java.io.Serializable;
import java.util.List;

/**
 * One page of favourites (fav).
 */
public class FavBean implements Serializable {

    /**
     * Null until setList is called; getList hands back this same list, so callers share it.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * refType and refId stay as raw strings; nothing here parses or checks them.
     */
    public static class ListEntity implements Serializable {

        private String title;
        private String refType;
        private String refId;
        private String addTime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRefType() {
            return refType;
        }

        public void setRefType(String refType) {
            this.refType = refType;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }
}
