/*
 * Holds physics settings for an ad animation: gravity and its angle, friction, rotation and
 * restitution flags, a restitution value and a drop interval. It serializes them two ways. One is
 * Jce tags 0 to 6 through readFrom and writeTo. The other is an Android Parcel through
 * writeToParcel and the Parcel constructor. Both paths use the same member order, and within each
 * pair the reads must match the writes exactly.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPhysicalAnimationInfo extends JceStruct implements Parcelable {
	/**
	 * Android calls createFromParcel when unparceling. It delegates to the Parcel constructor, so
	 * the read order is defined in one place.
	 */
	public static final Parcelable.Creator<AdPhysicalAnimationInfo> CREATOR = new Parcelable.Creator<AdPhysicalAnimationInfo>() {
		@Override
		public AdPhysicalAnimationInfo createFromParcel(Parcel parcel) {
			return new AdPhysicalAnimationInfo(parcel);
		}

		@Override
		public AdPhysicalAnimationInfo[] newArray(int size) {
			return new AdPhysicalAnimationInfo[size];
		}
	};
	private static final long serialVersionUID = 0;
	public boolean enableRestitution = false;
	public boolean enableRotation = false;
	public int dropIntervalTime = 0;
	public float friction = 0.0f;
	public float gravity = 0.0f;
	public float gravityAngle = 0.0f;
	public float restitution = 0.0f;

	public AdPhysicalAnimationInfo() {
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeFloat(this.gravity);
		parcel.writeFloat(this.gravityAngle);
		parcel.writeFloat(this.friction);
		// Each boolean goes into the parcel as one byte, 1 for true and 0 for false. The
		// constructor maps any nonzero byte back to true.
		parcel.writeByte(this.enableRotation ? (byte) 1 : 0);
		parcel.writeByte(this.enableRestitution ? (byte) 1 : 0);
		parcel.writeFloat(this.restitution);
		parcel.writeInt(this.dropIntervalTime);
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that the parcel carries no special contents such as file
		// descriptors.
		return 0;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		this.gravity = jceInputStream.read(this.gravity, 0, false);
		this.gravityAngle = jceInputStream.read(this.gravityAngle, 1, false);
		this.friction = jceInputStream.read(this.friction, 2, false);
		this.enableRotation = jceInputStream.read(this.enableRotation, 3, false);
		this.enableRestitution = jceInputStream.read(this.enableRestitution, 4, false);
		this.restitution = jceInputStream.read(this.restitution, 5, false);
		this.dropIntervalTime = jceInputStream.read(this.dropIntervalTime, 6, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// Every member is primitive, so writeTo emits all seven tags without null checks.
		jceOutputStream.write(this.gravity, 0);
		jceOutputStream.write(this.gravityAngle, 1);
		jceOutputStream.write(this.friction, 2);
		jceOutputStream.write(this.enableRotation, 3);
		jceOutputStream.write(this.enableRestitution, 4);
		jceOutputStream.write(this.restitution, 5);
		jceOutputStream.write(this.dropIntervalTime, 6);
	}

	public AdPhysicalAnimationInfo(float gravity, float gravityAngle, float friction, boolean enableRotation, boolean enableRestitution, float restitution, int dropIntervalTime) {
		this.gravity = gravity;
		this.gravityAngle = gravityAngle;
		this.friction = friction;
		this.enableRotation = enableRotation;
		this.enableRestitution = enableRestitution;
		this.restitution = restitution;
		this.dropIntervalTime = dropIntervalTime;
	}

	/**
	 * Reads mirror writeToParcel in the order float, float, float, byte, byte, float, int. For
	 * example, reading restitution before the two flag bytes would consume those bytes and shift
	 * every later value.
	 */
	public AdPhysicalAnimationInfo(Parcel parcel) {
		this.gravity = parcel.readFloat();
		this.gravityAngle = parcel.readFloat();
		this.friction = parcel.readFloat();
		this.enableRotation = parcel.readByte() != 0;
		this.enableRestitution = parcel.readByte() != 0;
		this.restitution = parcel.readFloat();
		this.dropIntervalTime = parcel.readInt();
	}
}
