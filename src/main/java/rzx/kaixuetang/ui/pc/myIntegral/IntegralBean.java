/*
 * Serializable holder for one page of points records, each with an event name, its time as a
 * string and an int point value.
 */
package rzx.kaixuetang.ui.pc.myIntegral;

import java.io.Serializable;
import java.util.List;

/**
 * One page of points records (myIntegral).
 */
public class IntegralBean implements Serializable {

    /**
     * Null until setList is called; an unset list reads back as null, not empty.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String eventName;
        private String eventTime;
        /**
         * A primitive int, so a record never set reads 0 rather than null.
         */
        private int ivalue;

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getEventTime() {
            return eventTime;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public int getIvalue() {
            return ivalue;
        }

        public void setIvalue(int ivalue) {
            this.ivalue = ivalue;
        }
    }
}
