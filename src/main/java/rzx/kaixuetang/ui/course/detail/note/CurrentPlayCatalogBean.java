/*
 * Identifies one catalog entry by its id and name, and points to its parent entry by id.
 */
package rzx.kaixuetang.ui.course.detail.note;

import java.io.Serializable;

/**
 * The catalog now playing, kept in prefs as JSON under "currentPlayCatalogBean".
 */
public class CurrentPlayCatalogBean implements Serializable {

    private String id;
    private String name;
    /**
     * Only the parent's id is held, not the parent object, so the parent must be looked up by this
     * id.
     */
    private String parentId;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
