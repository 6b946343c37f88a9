/*
 * Serializable wrapper for a single boolean, read by isIsTest and written by setIsTest; false
 * until set.
 */
package rzx.kaixuetang.ui.course.detail.index;

import java.io.Serializable;

/**
 * 是否此时需要做课程测试题判断类。
 */
public class IsTestStatusBackBean implements Serializable{

    /**
     * isTest : true
     */

    private boolean isTest;

    public boolean isIsTest() {
        return isTest;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }
}
