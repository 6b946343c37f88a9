/*
 * Plain JUnit checks that AppUtils.getUrl puts a path straight after uploadfiles, and that
 * getSubDate keeps the date before a time, returns a bare date unchanged and turns null into an
 * empty string.
 */
package rzx.kaixuetang.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void uploadPathGoesRightAfterUploadfiles() {
        assertEquals("http://static.learning-app.example/uploadfiles/img/a.png", AppUtils.getUrl("/img/a.png"));
    }

    @Test
    public void subDateKeepsTheDatePart() {
        assertEquals("2018-03-01", AppUtils.getSubDate("2018-03-01 09:30:00"));
        assertEquals("2018-03-01", AppUtils.getSubDate("2018-03-01"));
        assertEquals("", AppUtils.getSubDate(null));
    }
}
