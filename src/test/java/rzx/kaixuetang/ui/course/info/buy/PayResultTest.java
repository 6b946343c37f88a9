/*
 * Plain JUnit check, without the Robolectric runner, that a PayResult built from a result map
 * exposes its resultStatus and result entries; memo is put in but not read back.
 */
package rzx.kaixuetang.ui.course.info.buy;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PayResultTest {

    @Test
    public void readsStatusAndResultOfThePayV2Map() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "6001");
        raw.put("result", "");
        raw.put("memo", "用户取消");
        PayResult payResult = new PayResult(raw);
        assertEquals("6001", payResult.getResultStatus());
        assertEquals("", payResult.getResult());
    }
}
