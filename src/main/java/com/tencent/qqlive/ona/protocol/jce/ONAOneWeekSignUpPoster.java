/*
 * Holds a poster with a list of OneWeekSignUpItem entries and two reporting strings, mapped to JCE
 * tags 0 through 3. Every tag is optional in both directions. readFrom leaves null for any tag the
 * input lacks, and writeTo emits only the fields that are non-null. The static caches give the
 * stream the struct type for tag 0 and the element type for the list at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAOneWeekSignUpPoster extends JceStruct {
    public static Poster cache_poster;
    public static ArrayList<OneWeekSignUpItem> cache_signUpItems;
    public Poster poster = null;
    public ArrayList<OneWeekSignUpItem> signUpItems = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAOneWeekSignUpPoster() {
    }

    public ONAOneWeekSignUpPoster(Poster poster, ArrayList<OneWeekSignUpItem> signUpItems, String reportKey, String reportParams) {
        this.poster = poster;
        this.signUpItems = signUpItems;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    static {
        cache_poster = new Poster();
        // The single OneWeekSignUpItem is the element template that tells the stream what type
        // each decoded list entry is.
        cache_signUpItems = new ArrayList<>();
        cache_signUpItems.add(new OneWeekSignUpItem());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are optional. An absent tag leaves its field null, including the string
        // fields whose defaults were empty.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, false);
        this.signUpItems = (ArrayList) jceInputStream.read(cache_signUpItems, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each field is guarded, so an object decoded from sparse input can be re-encoded without
        // failing on the null fields.
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 0);
        }
        if (this.signUpItems != null) {
            jceOutputStream.write(this.signUpItems, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
