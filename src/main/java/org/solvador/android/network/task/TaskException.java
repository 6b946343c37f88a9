package org.solvador.android.network.task;

/**
 * A failed task. The code is always the name of a TaskError, and getMessage gives the text shown
 * to the user for it.
 */
public class TaskException extends Exception {

    public enum TaskError {
        timeout("请求超时，请稍后重试"),
        failIOError("网络连接失败，请检查网络"),
        serverError("服务器出错了，请稍后重试"),
        resultIllegal("服务器返回的数据有误"),
        loginTimeout("登录已过期，请重新登录");

        private final String message;

        TaskError(String message) {
            this.message = message;
        }
    }

    private final String code;

    public TaskException(String code) {
        this(code, null);
    }

    public TaskException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        for (TaskError error : TaskError.values()) {
            if (error.name().equals(code)) {
                return error.message;
            }
        }
        return super.getMessage();
    }
}
