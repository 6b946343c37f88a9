package rzx.kaixuetang.model;

import java.io.Serializable;

/**
 * The envelope of every server answer: status 200 is success, 401 an expired login, anything else
 * a failure described by message; result holds the data.
 */
public class CommonBean<T> implements Serializable {

    private int status;
    private String message;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
