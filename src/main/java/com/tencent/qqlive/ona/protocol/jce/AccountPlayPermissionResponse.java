/*
 * JCE response for a play-permission check. It has a required error code and permission value,
 * then an optional message, an optional list of ActionButton and an optional banned value.
 * Reference fields are written only when non-null, while the int fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AccountPlayPermissionResponse extends JceStruct {
    /**
     * Static template handed to the stream for tag 3. The stream's result is cast and stored in
     * buttons.
     */
    public static ArrayList<ActionButton> cache_buttons = new ArrayList<>();
    public int errCode = 0;
    public int hasPermission = 0;
    public String message = "";
    public ArrayList<ActionButton> buttons = null;
    public int isBanned = 0;

    // Sample element so the stream knows the list's element type
    static {
        cache_buttons.add(new ActionButton());
    }

    public AccountPlayPermissionResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasPermission = jceInputStream.read(this.hasPermission, 1, true);
        this.message = jceInputStream.readString(2, false);
        // Raw cast: the list's element type rests on the sample ActionButton in the template.
        this.buttons = (ArrayList) jceInputStream.read(cache_buttons, 3, false);
        this.isBanned = jceInputStream.read(this.isBanned, 4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasPermission, 1);
        String message = this.message;
        // A null message or a null button list is left out of the stream. Readers accept this
        // because tags 2 and 3 are optional.
        if (message != null) {
            jceOutputStream.write(message, 2);
        }
        ArrayList<ActionButton> buttons = this.buttons;
        if (buttons != null) {
            jceOutputStream.write(buttons, 3);
        }
        // isBanned is always written, even at 0.
        jceOutputStream.write(this.isBanned, 4);
    }

    public AccountPlayPermissionResponse(int errCode, int hasPermission, String message, ArrayList<ActionButton> buttons, int isBanned) {
        this.errCode = errCode;
        this.hasPermission = hasPermission;
        this.message = message;
        this.buttons = buttons;
        this.isBanned = isBanned;
    }
}
