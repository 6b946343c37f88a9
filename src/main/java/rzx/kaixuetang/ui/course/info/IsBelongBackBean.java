/*
 * Names one container of a course by its id and name, with type telling which kind of container it
 * is.
 */
package rzx.kaixuetang.ui.course.info;

import java.io.Serializable;

/**
 * A training (type "1") or subject (type "2") that holds a course (getIsBelongToSubjectOrTrain).
 */
public class IsBelongBackBean implements Serializable {

    private String id;
    private String name;
    /**
     * A String, so test it with equals, as in "1".equals(getType()), not with ==.
     */
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
