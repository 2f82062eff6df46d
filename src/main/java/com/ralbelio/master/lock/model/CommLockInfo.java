/*
 * Instances travel between components as a Parcelable: writeToParcel flattens the four fields, and
 * CREATOR rebuilds an object from them.
 */
package com.ralbelio.master.lock.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A launchable app in the lock list and whether it is locked.
 */
public class CommLockInfo implements Parcelable {

    public String packageName;
    public String appName;
    public boolean sysApp;
    public boolean locked;

    public CommLockInfo(String packageName, String appName, boolean sysApp, boolean locked) {
        this.packageName = packageName;
        this.appName = appName;
        this.sysApp = sysApp;
        this.locked = locked;
    }

    public boolean isSysApp() {
        return sysApp;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: two strings first, then
        // the two flags.
        dest.writeString(packageName);
        dest.writeString(appName);
        // Booleans are written as ints, 1 for true and 0 for false.
        dest.writeInt(sysApp ? 1 : 0);
        dest.writeInt(locked ? 1 : 0);
    }

    public static final Creator<CommLockInfo> CREATOR = new Creator<CommLockInfo>() {
        @Override
        public CommLockInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order; any
            // int other than 1 reads as false.
            return new CommLockInfo(in.readString(), in.readString(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public CommLockInfo[] newArray(int size) {
            return new CommLockInfo[size];
        }
    };
}
