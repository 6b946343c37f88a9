/*
 * Holds the result of a picture upload: a nested ResultBean with the stored file's path, its type
 * and its size, each null or 0 until its setter runs.
 */
package rzx.kaixuetang.ui.course.detail.askanswer;

import java.io.Serializable;

/**
 * Answer of a picture upload: where the file is kept.
 */
public class PhotoUploadBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance.
     */
    public static class ResultBean implements Serializable {

        private String filePath;
        private String fileType;
        /**
         * A long, so sizes past int's limit of 2147483647 still fit.
         */
        private long fileSize;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
