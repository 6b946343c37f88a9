package rzx.kaixuetang.ui.study.LiveStudy;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of createwebcate: the addresses of the live room.
 */
public class LiveResourceBackBean implements Serializable {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
