/*
 * Carries an order reply as a JCE struct: retcode under tag 0, required on decode, followed by
 * four optional strings under tags 1 to 4. readFrom and writeTo walk the tags in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class OrderResponse extends JceStruct
{
  public String apple_id;
  public String error_msg = "";

  public String payitem;
  public int retcode = 0;
  public String url_params = "";

  /**
   * payitem and apple_id lack field initialisers, so the no-argument constructor sets them to
   * empty strings; the full constructor stores whatever it is given, null included.
   */
  public OrderResponse()
  {
    this.payitem = "";
    this.apple_id = "";
  }

  public OrderResponse(int retcode, String error_msg, String url_params, String payitem, String apple_id)
  {
    this.retcode = retcode;
    this.error_msg = error_msg;
    this.url_params = url_params;
    this.payitem = payitem;
    this.apple_id = apple_id;
  }

  public void readFrom(JceInputStream stream)
  {
    this.retcode = stream.read(this.retcode, 0, true);
    this.error_msg = stream.readString(1, false);
    this.url_params = stream.readString(2, false);
    this.payitem = stream.readString(3, false);
    this.apple_id = stream.readString(4, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.retcode, 0);
    if (this.error_msg != null)
      stream.write(this.error_msg, 1);
    if (this.url_params != null)
      stream.write(this.url_params, 2);
    if (this.payitem != null)
      stream.write(this.payitem, 3);
    if (this.apple_id != null)
      stream.write(this.apple_id, 4);
  }
}
