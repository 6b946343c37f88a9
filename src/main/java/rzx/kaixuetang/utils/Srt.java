/*
 * Has no setters: code in this package writes the package-private fields directly, and other
 * classes can only read them.
 */
package rzx.kaixuetang.utils;

/**
 * 一条字幕：序号、开始与结束时间（毫秒）、中文与英文文本，由 SrtUtils 解析填入
 */
public class Srt {

    int node;
    int star;
    int end;
    String contextC;
    String contextE;

    public Srt() {
    }

    public int getNode() {
        return node;
    }

    public int getStar() {
        return star;
    }

    public int getEnd() {
        return end;
    }

    public String getContextC() {
        return contextC;
    }

    public String getContextE() {
        return contextE;
    }
}
