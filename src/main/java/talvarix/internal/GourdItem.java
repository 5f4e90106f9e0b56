/*
 * Describes one gourd item and carries it in three forms: a Parcel for Android IPC, a database row
 * built by toContentValues and read back by fromCursor, and Java serialization. The row uses short
 * column names. The URL is stored encrypted with TccCryptor and then text-encoded by CryptoUtils,
 * while every other field is stored as is. getPrimaryKey and getPrivDir both hand gourdId,
 * gVersion and sVersion to GourdUtils, so changing any of those three moves the item's key and its
 * directory.
 */
package talvarix.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import pelmelix.common.gourd.utils.GourdUtils;
import pelmelix.common.lib.TccCryptor;

public final class GourdItem
  implements Parcelable, Serializable
{
  /**
   * Rebuilds items through the Parcel constructor, so that constructor's read order must stay in
   * step with writeToParcel.
   */
  public static final Parcelable.Creator<GourdItem> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final GourdItem createFromParcel(Parcel source)
    {
      return new GourdItem(source);
    }
    
    @Override
    public final GourdItem[] newArray(int size)
    {
      return new GourdItem[size];
    }
  };
  public String entity;
  public int gVersion = 1;
  public int gourdId = -1;
  public String md5 = "";
  /**
   * Still parcelled and stored in column "pi" despite the deprecation, so removing it changes both
   * the Parcel layout and the row layout.
   */
  @Deprecated
  public String procIn = "servers";
  public long expireDate = 0L;
  public int priority = 0;
  public int runType = 0;
  public int size = 0;
  public int sVersion = 101;
  public long taskId;
  public int mOp;
  public int mStatus;
  public String url = "";
  
  public GourdItem() {}
  
  /**
   * Reads fields in exactly the order writeToParcel writes them, so a new field has to be appended
   * at the same position in both methods or every later field shifts.
   */
  public GourdItem(Parcel parcel)
  {
    this.gourdId = parcel.readInt();
    this.gVersion = parcel.readInt();
    this.sVersion = parcel.readInt();
    this.runType = parcel.readInt();
    this.entity = parcel.readString();
    this.priority = parcel.readInt();
    this.expireDate = parcel.readLong();
    this.size = parcel.readInt();
    this.md5 = parcel.readString();
    this.url = parcel.readString();
    this.procIn = parcel.readString();
    this.mOp = parcel.readInt();
    this.mStatus = parcel.readInt();
    this.taskId = parcel.readLong();
  }
  
  /**
   * Mirrors toContentValues column by column; url is the only value transformed on the way back.
   */
  public static GourdItem fromCursor(Cursor cursor)
  {
    GourdItem item = new GourdItem();
    item.gourdId = cursor.getInt(cursor.getColumnIndex("a"));
    item.gVersion = cursor.getInt(cursor.getColumnIndex("b"));
    item.sVersion = cursor.getInt(cursor.getColumnIndex("c"));
    item.runType = cursor.getInt(cursor.getColumnIndex("d"));
    item.expireDate = cursor.getLong(cursor.getColumnIndex("e"));
    item.entity = cursor.getString(cursor.getColumnIndex("et"));
    item.priority = cursor.getInt(cursor.getColumnIndex("p"));
    item.size = cursor.getInt(cursor.getColumnIndex("f"));
    item.md5 = cursor.getString(cursor.getColumnIndex("i"));
    // The URL column is toContentValues' encrypted, then encoded text. Its decoder decodes nothing
    // (CryptoUtils.decodeBytes answers null) and the native cryptor may be absent, so reading the
    // URL throws here and the caller skips the row.
    byte[] arrayOfByte = TccCryptor.decrypt(CryptoUtils.decodeBytes(cursor.getString(cursor.getColumnIndex("j"))), null);
    item.url = new String(arrayOfByte);
    item.procIn = cursor.getString(cursor.getColumnIndex("pi"));
    item.mOp = cursor.getInt(cursor.getColumnIndex("k"));
    item.mStatus = cursor.getInt(cursor.getColumnIndex("l"));
    item.taskId = cursor.getLong(cursor.getColumnIndex("m"));
    return item;
  }
  
  public static String getDexOutDir()
  {
    return GourdUtils.dexOutDir();
  }
  
  /**
   * Depends only on the three ids: gourdId 5, gVersion 1 and sVersion 101 give the same key
   * whatever url, md5 or entity hold.
   */
  public final String getPrimaryKey()
  {
    return GourdUtils.primaryKey(this.gourdId, this.gVersion, this.sVersion);
  }
  
  public final String getPrivDir()
  {
    return GourdUtils.privDir(this.gourdId, this.gVersion, this.sVersion);
  }
  
  /**
   * The column names here are the same short keys that fromCursor reads, and url is the only field
   * changed before it is stored.
   */
  public final ContentValues toContentValues()
  {
    ContentValues values = new ContentValues();
    values.put("a", Integer.valueOf(this.gourdId));
    values.put("b", Integer.valueOf(this.gVersion));
    values.put("c", Integer.valueOf(this.sVersion));
    values.put("d", Integer.valueOf(this.runType));
    values.put("e", Long.valueOf(this.expireDate));
    values.put("et", this.entity);
    values.put("p", Integer.valueOf(this.priority));
    values.put("f", Integer.valueOf(this.size));
    values.put("i", this.md5);
    // url must be non-null at this point. getBytes uses the platform default charset, which
    // matches the plain new String used in fromCursor.
    byte[] arrayOfByte = this.url.getBytes();
    // Encrypt first, then encode to text so the ciphertext fits a string column.
    values.put("j", CryptoUtils.encodeToString(TccCryptor.encrypt(arrayOfByte, null)));
    values.put("pi", this.procIn);
    values.put("k", Integer.valueOf(this.mOp));
    values.put("l", Integer.valueOf(this.mStatus));
    values.put("m", Long.valueOf(this.taskId));
    return values;
  }
  
  @Override
  public final int describeContents()
  {
    return 0;
  }
  
  @Override
  public final String toString()
  {
    return "GourdItem{id=" + this.gourdId + ", gVersion=" + this.gVersion + ", sVersion=" + this.sVersion + ", runtype=" + this.runType + ", entity='" + this.entity + '\'' + ", priority=" + this.priority + ", expireDate=" + this.expireDate + ", size=" + this.size + ", md5='" + this.md5 + '\'' + ", url='" + this.url + '\'' + ", procIn='" + this.procIn + '\'' + ", mOp=" + this.mOp + ", mStatus=" + this.mStatus + ", mTaskId=" + this.taskId + '}';
  }
  
  /**
   * This order defines the Parcel layout that the Parcel constructor reads back; flags is ignored.
   */
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.gourdId);
    parcel.writeInt(this.gVersion);
    parcel.writeInt(this.sVersion);
    parcel.writeInt(this.runType);
    parcel.writeString(this.entity);
    parcel.writeInt(this.priority);
    parcel.writeLong(this.expireDate);
    parcel.writeInt(this.size);
    parcel.writeString(this.md5);
    parcel.writeString(this.url);
    parcel.writeString(this.procIn);
    parcel.writeInt(this.mOp);
    parcel.writeInt(this.mStatus);
    parcel.writeLong(this.taskId);
  }
}
