/*
 * Wraps an HttpCookie with an absolute expiry date so it can be stored through Java serialization.
 * Serialization writes the cookie's fields by hand, and deserialization rebuilds a new HttpCookie
 * from them. getCookie returns the rebuilt cookie when there is one, and otherwise the one given
 * to the constructor.
 */
package com.tencent.qqlive.qadcore.network;

import com.tencent.qqlive.qadutils.QAdLog;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.util.Date;

public class AdCoreSerializableCookie implements Serializable {

    /**
     * Changing this value makes streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 6374381828722046732L;
    private static final String TAG = "AdCoreSerializableCookie";

    /**
     * Not restored by deserialization, which skips the constructor, so it stays null in a
     * deserialized instance.
     */
    private transient final HttpCookie cookie;
    /**
     * Set only by readObject.
     */
    private transient HttpCookie clientCookie;
    /**
     * 过期的绝对时间
     */
    private Date expiryDate;

    public AdCoreSerializableCookie(HttpCookie cookie, Date expiryDate) {
        this.cookie = cookie;
        this.expiryDate = expiryDate;
    }

    public HttpCookie getCookie() {
        HttpCookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * Writes name, value, comment, domain, path, version, secure and expiryDate in a fixed order.
     * readObject must read the same types in the same order, or the values shift into the wrong
     * fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        String name = cookie.getName();
        String value = cookie.getValue();
        String comment = cookie.getComment();
        String domain = cookie.getDomain();
        String path = cookie.getPath();
        int version = cookie.getVersion();
        boolean secure = cookie.getSecure();

        out.writeObject(name);
        out.writeObject(value);
        out.writeObject(comment);
        out.writeObject(domain);
        out.writeObject(path);
        out.writeInt(version);
        out.writeBoolean(secure);
        out.writeObject(expiryDate);

        QAdLog.debug(TAG, "writeObject, name: " + name + ", value: " + value + ", comment: " + comment + ", domain: " + domain + ", path: " + path + ", version: " + version + ", secure: " + secure + ", expiryDate: " + expiryDate);
    }

    /**
     * Builds a fresh HttpCookie from the stream, because the final cookie field cannot be assigned
     * here.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        clientCookie = new HttpCookie(name, value);
        clientCookie.setComment((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        // Read last, to match its position in writeObject.
        expiryDate = (Date) in.readObject();

        QAdLog.debug(TAG, "readObject, name: " + name + ", value: " + value + ", clientCookie: " + clientCookie + ", expiryDate: " + expiryDate);
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "[" + super.toString() + ", cookie: " + cookie + ", clientCookie: " + clientCookie +
                ", expiryDate: " + expiryDate + "]";
    }

}
