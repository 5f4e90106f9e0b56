/*
 * Sends clipboard text and the calling page name to a server check call, and turns the protobuf
 * reply into a ClipboardResult. The base requester calls makeRequest for the body, getCALLEE and
 * getFUNC to route it, getParseMap to decode the reply, and makeListener for callbacks. The inner
 * listener forwards results to one OnClipboardCheckListener, which should be set before the
 * request is sent.
 */
package com.tencent.submarine.movement.clipboardlogic.datamodel;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.protocol.pb.Action;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineClipboardCheckRequest;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineClipboardCheckResponse;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.BaseRequester;
import com.tencent.submarine.movement.clipboardlogic.bean.ClipboardResult;

import java.util.HashMap;
import java.util.Map;

public class ClipboardRequester extends BaseRequester<SubmarineClipboardCheckRequest, SubmarineClipboardCheckResponse> {

    private static final String TAG = ClipboardRequester.class.getSimpleName();
    private String content;
    private String fromPage;
    private OnClipboardCheckListener onClipboardCheckListener;
    /**
     * One shared listener per requester; it reads onClipboardCheckListener when a callback fires,
     * so a later setter call changes where results go.
     */
    private IVBPBListener<SubmarineClipboardCheckRequest, SubmarineClipboardCheckResponse> listener = new IVBPBListener<SubmarineClipboardCheckRequest, SubmarineClipboardCheckResponse>() {
        @Override
        public void onFailure(int requestId, int errorCode, SubmarineClipboardCheckRequest cgiRequest, SubmarineClipboardCheckResponse cgiResponse, Throwable throwable) {
            if (onClipboardCheckListener != null) {
                // A missing throwable is reported as an empty message rather than null.
                onClipboardCheckListener.onFailure(errorCode, throwable != null ? throwable.getMessage() : "");
            }
        }

        @Override
        public void onSuccess(int i, SubmarineClipboardCheckRequest cgiRequest, SubmarineClipboardCheckResponse cgiResponse) {
            // A null response ends here without calling either listener method, so the caller
            // hears nothing.
            if (cgiResponse == null) {
                return;
            }
            int resultCode = PBParseUtils.read(cgiResponse.result_code);
            QQLiveLog.i(TAG, "SubmarineClipboardCheckRequest success:" + resultCode);
            // Only result code 0 counts as success; any other code is passed to onFailure as the
            // error code, with an empty message.
            if (resultCode == 0) {
                Action action = cgiResponse.action;
                Map<String, String> actions = cgiResponse.action_info;
                ClipboardResult result = new ClipboardResult();
                // Both parts of the reply are optional; a missing action leaves url null and
                // missing info leaves the map null.
                if (action != null) {
                    result.setUrl(action.url);
                }
                if (actions != null) {
                    result.setInfo(actions);
                }
                if (onClipboardCheckListener != null) {
                    onClipboardCheckListener.onSuccess(result);
                }

            } else {
                if (onClipboardCheckListener != null) {
                    onClipboardCheckListener.onFailure(resultCode, "");
                }
            }
        }
    };

    public ClipboardRequester(String content, String fromPage) {
        this.content = content;
        this.fromPage = fromPage;
    }

    @Override
    public Map<Class<? extends Message>, ProtoAdapter<? extends Message>> getParseMap() {
        // Maps the request class to the response adapter so the base class can decode replies to
        // this request.
        Map<Class<? extends Message>, ProtoAdapter<? extends Message>> map = new HashMap<>();
        map.put(SubmarineClipboardCheckRequest.class, SubmarineClipboardCheckResponse.ADAPTER);
        return map;
    }

    @Override
    public IVBPBListener<SubmarineClipboardCheckRequest, SubmarineClipboardCheckResponse> makeListener() {
        return listener;
    }

    public void setOnClipboardCheckListener(OnClipboardCheckListener onClipboardCheckListener) {
        this.onClipboardCheckListener = onClipboardCheckListener;
    }

    @Override
    public String getCALLEE() {
        return "trpc.submarine.welfare.InviteFriends";
    }

    @Override
    public String getFUNC() {
        return "/trpc.submarine.welfare.InviteFriends/ClipboardCheck";
    }

    @Override
    public SubmarineClipboardCheckRequest makeRequest() {
        // Built from the values given to the constructor, so each requester always checks the same
        // text and page.
        SubmarineClipboardCheckRequest request = new SubmarineClipboardCheckRequest.Builder()
                .content(content)
                .from_page(fromPage)
                .build();
        return request;
    }


    /**
     * Gets exactly one callback per request that returns a non-null response or fails; a null
     * response triggers none.
     */
    public interface OnClipboardCheckListener {
        void onSuccess(ClipboardResult result);

        void onFailure(int errCode, String errMsg);
    }
}
