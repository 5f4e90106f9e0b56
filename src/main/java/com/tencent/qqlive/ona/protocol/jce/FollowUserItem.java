/*
 * Describes one followed entry as a JCE struct: two int codes and four strings at tags 0 to 5, all
 * optional on read. The two ints are written every time, while each string goes out only when
 * non-null. readFrom and writeTo use the same tag for each field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowUserItem extends JceStruct
{
  public int followType = 0;
  public int followBusiness = 0;
  public String followKey = "";
  public String userId = "";
  public String userName = "";
  public String headImageUrl = "";

  public FollowUserItem()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // Each int read passes the field's current value as its default. A missing tag therefore keeps
    // 0 on a fresh object instead of failing.
    this.followType = jceInputStream.read(this.followType, 0, false);
    this.followBusiness = jceInputStream.read(this.followBusiness, 1, false);
    this.followKey = jceInputStream.readString(2, false);
    this.userId = jceInputStream.readString(3, false);
    this.userName = jceInputStream.readString(4, false);
    this.headImageUrl = jceInputStream.readString(5, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.followType, 0);
    jceOutputStream.write(this.followBusiness, 1);
    // A null string is skipped, which leaves its tag absent for the reader.
    if (this.followKey != null)
    {
      jceOutputStream.write(this.followKey, 2);
    }
    if (this.userId != null)
    {
      jceOutputStream.write(this.userId, 3);
    }
    if (this.userName != null)
    {
      jceOutputStream.write(this.userName, 4);
    }
    if (this.headImageUrl != null)
    {
      jceOutputStream.write(this.headImageUrl, 5);
    }
  }
  public FollowUserItem(int followType, int followBusiness, String followKey, String userId,
          String userName, String headImageUrl) {
      this.followType = followType;
      this.followBusiness = followBusiness;
      this.followKey = followKey;
      this.userId = userId;
      this.userName = userName;
      this.headImageUrl = headImageUrl;
  }
}
