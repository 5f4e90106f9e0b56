/*
 * Response to the game user info request, with a required status code and a required parameters
 * struct, plus an optional bonus string at tag 2. readFrom decodes them in tag order using the
 * static template for the struct, and writeTo writes the first two always and the bonus only when
 * it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetQAGameUserInfoResponse extends JceStruct
{

    public GetQAGameUserInfoResponse()
    {
        errCode = 0;
        params = null;
        personalBonus = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        errCode = jceinputstream.read(errCode, 0, true);
        // The required flag makes a missing tag 1 a decode error rather than a null field.
        params = (QAGameUserParams)jceinputstream.read(cache_params, 1, true);
        personalBonus = jceinputstream.readString(2, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(errCode, 0);
        jceoutputstream.write(params, 1);
        if (personalBonus != null)
            jceoutputstream.write(personalBonus, 2);
    }

    /**
     * Type template for tag 1, built once in the static block and shared by every instance.
     */
    public static QAGameUserParams cache_params;
    public int errCode;
    public String personalBonus;
    public QAGameUserParams params;

    static 
    {
        cache_params = new QAGameUserParams();
    }

    public GetQAGameUserInfoResponse(int errCode, QAGameUserParams params, String personalBonus)
    {
        this.errCode = 0;
        this.params = null;
        this.personalBonus = "";
        this.errCode = errCode;
        this.params = params;
        this.personalBonus = personalBonus;
    }
}
