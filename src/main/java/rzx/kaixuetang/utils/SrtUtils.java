/*
 * Parses SRT subtitle text into a shared list of Srt cues and answers which cue covers a given
 * playback time in milliseconds. srtInit (local file) or srtInitHttp (URL) must run first: each
 * passes the stream to parseSrt, replaces the static srtlist and resets node to 0. getSrt then
 * searches that list, starting from node, the index of the last cue it returned. srtClear empties
 * the list. update works on files directly: it shifts every timing line by whole seconds through a
 * copy that replaces the original, using renameFile and deleteFile.
 */
package rzx.kaixuetang.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * <p>Description: Srt字幕解析工具类<p>
 * <p>encoding UTF-8<p>
 */
public class SrtUtils {

    /**
     * Matches a whole timing line such as "00:01:02,345 --> 00:01:04,000". Pattern.matches needs
     * the entire line to fit, so a line with trailing spaces or extra text is treated as plain
     * text. The fixed substring offsets in update and parseSrt depend on this exact 29-character
     * layout.
     */
    private static final String equalStringExpress = "\\d\\d:\\d\\d:\\d\\d,\\d\\d\\d --> \\d\\d:\\d\\d:\\d\\d,\\d\\d\\d";
    private static final int oneHour = 60 * 60 * 1000;
    private static final int oneMinute = 60 * 1000;
    private static final int oneSecond = 1000;     // 一秒

    /**
     * Shared by all callers: getSrt reads it and both init methods replace it, so only one
     * subtitle list is active at a time.
     */
    private static List<Srt> srtlist = new ArrayList<>();
    /**
     * Index in srtlist where getSrt starts searching; it is set to the index of each cue getSrt
     * returns.
     */
    private static int node = 0;

    /**
     * 时间同步
     * 从上次命中的位置开始查找，找不到时向前倒查
     *
     * @param time 传入的时间
     * @return 当前时间对应的字幕，没有则为 null
     */
    public static Srt getSrt(int time) {
        int n = 0;
        // Scans forward from node, so calls with rising times find their cue early in the loop.
        // Example with cue 0 = 1000..2000, cue 1 = 3000..4000 and node = 1: time 1500 is before
        // cue 1, the backward scan finds that cue 0 contains it, sets node to 0 and returns cue 0.
        // Time 2500 is also before cue 1, but cue 0 ends before it, so the result is null. If the
        // backward scan returns nothing, the forward loop goes on with the next cue.
        for (int i = node; i < srtlist.size(); i++) {
            n++;
            Srt str = srtlist.get(i);
            if (time < str.getStar()) {
                /** 倒查 */
                for (int f = node - 1; f >= 0; f--) {
                    n++;
                    str = srtlist.get(f);
                    // The time lies after this earlier cue and before the later one, in a gap
                    // between cues, so there is no subtitle to show.
                    if (time > str.getEnd()) {
                        return null;
                    } else if (str.getStar() <= time && time <= str.getEnd()) {
                        node = f;
                        return str;
                    }
                }
            } else if (str.getStar() <= time && time <= str.getEnd()) {
                node = i;
                return str;
            }
        }
        return null;
    }

    /**
     * 字幕文件本地初始化
     *
     * @param input 字幕文件路径
     * @return boolean
     */
    public static boolean srtInit(String input) {
        boolean issuccess = false;
        InputStream inputStream = null;
        File file = new File(input);
        try {
            inputStream = new FileInputStream(file);
            srtlist = parseSrt(inputStream);
            // Resetting node makes the next getSrt start at the first cue of the new list.
            node = 0;
            // True only when at least one timing line was found; text with no cues gives an empty
            // list, not an exception.
            issuccess = srtlist != null && srtlist.size() > 0;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return issuccess;
    }

    /**
     * 从Http获取字幕的同时初始化
     *
     * @param inputUrl 字幕文件http路径
     * @return List<Srt>——srt字幕列表
     */
    public static List<Srt> srtInitHttp(String inputUrl) {
        // This local stays null and is returned when the download fails or yields no cues. On
        // success the static list itself is returned, so a later srtClear also empties the
        // caller's list.
        List<Srt> srtlist = null;
        InputStream inputStream = null;
        HttpURLConnection conn = null;
        try {
            // http 加载字幕
            URL url = new URL(inputUrl);
            // 打开连接
            conn = (HttpURLConnection) url.openConnection();
            // The connection gets 5 s to connect and 30 s to read; a timeout lands in the catch
            // and the method returns null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(30000);
            inputStream = conn.getInputStream();
            // 解析字幕
            SrtUtils.srtlist = parseSrt(inputStream);
            SrtUtils.node = 0;
            // 返回结果
            if (SrtUtils.srtlist != null && SrtUtils.srtlist.size() > 0)
                return SrtUtils.srtlist;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return srtlist;
    }

    /**
     * srtlist 有关内容全部释放
     *
     * @return boolean
     */
    public static boolean srtClear() {
        boolean issuccess = false;
        try {
            // Returns false for a null or empty list. The list is cleared in place, so a reference
            // handed out by srtInitHttp sees it empty too.
            if (srtlist != null && srtlist.size() > 0) {
                srtlist.clear();
                issuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return issuccess;
    }

    /**
     * @Description: 字幕时间整体偏移
     * @Param: [eFile, transTime ---> 偏移的秒数，负数提前，正数延后]
     */
    public static boolean update(File eFile, int transTime) {
        boolean isSuccess = false;
        BufferedReader in = null;
        PrintWriter pw = null;
        FileReader fr = null;
        FileWriter fw = null;
        // 创建修改后的文件
        File newfile = new File(eFile.getParentFile().getAbsolutePath() + "/new_" + eFile.getName());
        try {
            newfile.createNewFile();
            fw = new FileWriter(newfile);
            pw = new PrintWriter(fw);
            fr = new FileReader(eFile);
            in = new BufferedReader(fr);

            String line;
            String sHour = "";
            String sMinute = "";

            StringBuffer newLine = new StringBuffer();
            while ((line = in.readLine()) != null) {
                if (Pattern.matches(equalStringExpress, line)) {

                    // 开始时间加上偏移
                    int parseTime = Integer.parseInt(line.substring(6, 8)) + Integer.parseInt(line.substring(3, 5)) * 60 + Integer.parseInt(line.substring(0, 2)) * 60 * 60;
                    // The offset is added in whole seconds. Milliseconds are not shifted; they are
                    // copied from the original line. A result before zero is written as zero.
                    parseTime = Math.max(0, parseTime + transTime);
                    // Putting "0" in front and keeping the last two characters pads to two digits:
                    // 5 gives "05", and 12 gives "012" and then "12".
                    sHour = "0" + parseTime / 3600;
                    sMinute = "0" + (parseTime % 3600) / 60;
                    String sSecond = "0" + (parseTime % 60);

                    // 结束时间加上偏移
                    parseTime = Integer.parseInt(line.substring(23, 25)) + Integer.parseInt(line.substring(20, 22)) * 60 + Integer.parseInt(line.substring(17, 19)) * 60 * 60;
                    parseTime = Math.max(0, parseTime + transTime);
                    String sHour2 = "0" + parseTime / 3600;
                    String sMinute2 = "0" + (parseTime % 3600) / 60;
                    String sSecond2 = "0" + (parseTime % 60);

                    // Example: "00:00:05,500 --> 00:00:07,000" with transTime -10 becomes
                    // "00:00:00,500 --> 00:00:00,000".
                    newLine.setLength(0);
                    newLine.append(sHour.substring(sHour.length() - 2) + ":");
                    newLine.append(sMinute.substring(sMinute.length() - 2) + ":");
                    newLine.append(sSecond.substring(sSecond.length() - 2) + ",");
                    newLine.append(line.substring(9, 12) + " --> ");
                    newLine.append(sHour2.substring(sHour2.length() - 2) + ":");
                    newLine.append(sMinute2.substring(sMinute2.length() - 2) + ":");
                    newLine.append(sSecond2.substring(sSecond2.length() - 2) + ",");
                    newLine.append(line.substring(26, 29));
                    pw.println(newLine.toString());
                } else {
                    // Index numbers, subtitle text and blank lines are copied unchanged.
                    pw.println(line);
                }
            }
            // 关闭文件
            pw.close();
            fw.close();
            fr.close();
            // 删除原文件
            String filename = eFile.getName();
            deleteFile(eFile.getPath());
            // 修改新名字
            renameFile(newfile.getParentFile().getAbsolutePath(), newfile.getName(), filename);
            // Set after the copy is written, whatever deleteFile and renameFile return.
            isSuccess = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return isSuccess;
    }

    /**
     * 修改文件名称，需要给出文件的路径
     *
     * @param path
     * @param oldname
     * @param newname
     * @return boolean
     */
    public static boolean renameFile(String path, String oldname, String newname) {
        boolean isSuccess = false;
        File oldfile = new File(path + "/" + oldname);
        File newfile = new File(path + "/" + newname);
        // True when the file exists and either the names are equal or the target name is free;
        // false when the source is missing or the target already exists.
        if (oldfile.exists()) {
            if (!oldname.equals(newname) && !newfile.exists()) {
                oldfile.renameTo(newfile);
                isSuccess = true;
            } else if (oldname.equals(newname)) {
                isSuccess = true;
            }

        }
        return isSuccess;
    }

    /**
     * 删除文件
     *
     * @param fileName
     * @return boolean
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // Deletes only a regular file; a missing path or a directory gives false.
        return file.exists() && file.isFile() && file.delete();
    }

    private static List<Srt> parseSrt(InputStream inputStream) {
        List<Srt> srtList = new ArrayList<>();
        Srt sm;
        String line;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            while ((line = bufferedReader.readLine()) != null) {
                sm = new Srt();
                // Each timing line starts a cue. The next two lines become contextC and contextE,
                // and node gets the cue's 1-based position. All other lines are skipped.
                if (Pattern.matches(equalStringExpress, line)) {
                    sm.star = getTime(line.substring(0, 12));
                    sm.end = getTime(line.substring(17, 29));
                    sm.contextC = bufferedReader.readLine();
                    sm.contextE = bufferedReader.readLine();
                    sm.node = srtList.size() + 1;
                    srtList.add(sm);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return srtList;
    }

    private static int getTime(String time) {
        int formatTime = -1;
        try {
            int h = Integer.parseInt(time.substring(0, 2));
            int m = Integer.parseInt(time.substring(3, 5));
            int s = Integer.parseInt(time.substring(6, 8));
            int ms = Integer.parseInt(time.substring(9, time.length()));
            // Example: "01:02:03,456" gives 3600000 + 120000 + 3000 + 456 = 3723456 ms; if a field
            // is not a number, -1 is returned.
            formatTime = h * oneHour + m * oneMinute + s * oneSecond + ms;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return formatTime;
    }
}
