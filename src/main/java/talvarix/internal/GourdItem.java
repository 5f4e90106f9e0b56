package talvarix.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import pelmelix.common.gourd.utils.GourdUtils;
import pelmelix.common.lib.TccCryptor;

/**
 * Stored three ways: as a Parcel, as a database row through ContentValues and cursors, and by Java
 * serialization. Each reader must stay in step with its writer.
 */
public final class GourdItem
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<GourdItem> CREATOR = new Parcelable.Creator()
  {
    @Override
    public final GourdItem createFromParcel(Parcel paramAnonymousParcel)
    {
      return new GourdItem(paramAnonymousParcel);
    }
    
    @Override
    public final GourdItem[] newArray(int paramAnonymousInt)
    {
      return new GourdItem[paramAnonymousInt];
    }
  };
  public String entity;
  public int gVersion = 1;
  public int gourdId = -1;
  public String md5 = "";
  /**
   * Still written and read in all three forms.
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
   * Reads in exactly the order writeToParcel writes. A field added to one must be added to the
   * other at the same position.
   */
  public GourdItem(Parcel paramParcel)
  {
    this.gourdId = paramParcel.readInt();
    this.gVersion = paramParcel.readInt();
    this.sVersion = paramParcel.readInt();
    this.runType = paramParcel.readInt();
    this.entity = paramParcel.readString();
    this.priority = paramParcel.readInt();
    this.expireDate = paramParcel.readLong();
    this.size = paramParcel.readInt();
    this.md5 = paramParcel.readString();
    this.url = paramParcel.readString();
    this.procIn = paramParcel.readString();
    this.mOp = paramParcel.readInt();
    this.mStatus = paramParcel.readInt();
    this.taskId = paramParcel.readLong();
  }
  
  /**
   * Column names must match the keys in toContentValues, and the cursor must contain all of them.
   */
  public static GourdItem fromCursor(Cursor paramCursor)
  {
    GourdItem localGourdItem = new GourdItem();
    localGourdItem.gourdId = paramCursor.getInt(paramCursor.getColumnIndex("a"));
    localGourdItem.gVersion = paramCursor.getInt(paramCursor.getColumnIndex("b"));
    localGourdItem.sVersion = paramCursor.getInt(paramCursor.getColumnIndex("c"));
    localGourdItem.runType = paramCursor.getInt(paramCursor.getColumnIndex("d"));
    localGourdItem.expireDate = paramCursor.getLong(paramCursor.getColumnIndex("e"));
    localGourdItem.entity = paramCursor.getString(paramCursor.getColumnIndex("et"));
    localGourdItem.priority = paramCursor.getInt(paramCursor.getColumnIndex("p"));
    localGourdItem.size = paramCursor.getInt(paramCursor.getColumnIndex("f"));
    localGourdItem.md5 = paramCursor.getString(paramCursor.getColumnIndex("i"));
    // The URL column is toContentValues' encrypted, then encoded text. Its decoder decodes nothing
    // (CryptoUtils.decodeBytes answers null) and the native cryptor may be absent, so reading the
    // URL throws here and the caller skips the row.
    byte[] arrayOfByte = TccCryptor.decrypt(CryptoUtils.decodeBytes(paramCursor.getString(paramCursor.getColumnIndex("j"))), null);
    localGourdItem.url = new String(arrayOfByte);
    localGourdItem.procIn = paramCursor.getString(paramCursor.getColumnIndex("pi"));
    localGourdItem.mOp = paramCursor.getInt(paramCursor.getColumnIndex("k"));
    localGourdItem.mStatus = paramCursor.getInt(paramCursor.getColumnIndex("l"));
    localGourdItem.taskId = paramCursor.getLong(paramCursor.getColumnIndex("m"));
    return localGourdItem;
  }
  
  public static String getDexOutDir()
  {
    return GourdUtils.dexOutDir();
  }
  
  /**
   * Primary key and private directory both come from gourdId, gVersion and sVersion. Changing any
   * one of them points at a different key and directory.
   */
  public final String getPrimaryKey()
  {
    return GourdUtils.primaryKey(this.gourdId, this.gVersion, this.sVersion);
  }
  
  public final String getPrivDir()
  {
    return GourdUtils.privDir(this.gourdId, this.gVersion, this.sVersion);
  }
  
  public final ContentValues toContentValues()
  {
    ContentValues localContentValues = new ContentValues();
    localContentValues.put("a", Integer.valueOf(this.gourdId));
    localContentValues.put("b", Integer.valueOf(this.gVersion));
    localContentValues.put("c", Integer.valueOf(this.sVersion));
    localContentValues.put("d", Integer.valueOf(this.runType));
    localContentValues.put("e", Long.valueOf(this.expireDate));
    localContentValues.put("et", this.entity);
    localContentValues.put("p", Integer.valueOf(this.priority));
    localContentValues.put("f", Integer.valueOf(this.size));
    localContentValues.put("i", this.md5);
    // url must be non-null here. A Parcel that carried null leaves it null.
    byte[] arrayOfByte = this.url.getBytes();
    localContentValues.put("j", CryptoUtils.encodeToString(TccCryptor.encrypt(arrayOfByte, null)));
    localContentValues.put("pi", this.procIn);
    localContentValues.put("k", Integer.valueOf(this.mOp));
    localContentValues.put("l", Integer.valueOf(this.mStatus));
    localContentValues.put("m", Long.valueOf(this.taskId));
    return localContentValues;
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
  
  @Override
  public final void writeToParcel(Parcel paramParcel, int paramInt)
  {
    // Write order is the read order of the Parcel constructor.
    paramParcel.writeInt(this.gourdId);
    paramParcel.writeInt(this.gVersion);
    paramParcel.writeInt(this.sVersion);
    paramParcel.writeInt(this.runType);
    paramParcel.writeString(this.entity);
    paramParcel.writeInt(this.priority);
    paramParcel.writeLong(this.expireDate);
    paramParcel.writeInt(this.size);
    paramParcel.writeString(this.md5);
    paramParcel.writeString(this.url);
    paramParcel.writeString(this.procIn);
    paramParcel.writeInt(this.mOp);
    paramParcel.writeInt(this.mStatus);
    paramParcel.writeLong(this.taskId);
  }
}
