/*
 * Implements the ad module's user-event reporting interface with both overloads left empty, so any
 * event sent to it is dropped.
 */
package provide;

import com.tencent.qqlive.qadcore.service.IQAdMTAServiceHandler;

import java.util.HashMap;

public class QAdMtaServiceHandler implements IQAdMTAServiceHandler {

    @Override
    public void reportUserEvent(String eventCode, String... params) {

    }

    @Override
    public void reportUserEvent(String qqLoginType, HashMap<String, String> params) {

    }
}
