/*
 * Tracks one "main" type and a list of bound types as plain ints, with -1 meaning no main type.
 * Callers change it through applyType or the direct mutators, store it as JSON with toJson and
 * restore it with fromJson, and send it across processes as a Parcelable. The mutators keep the
 * main type out of bindTypes and never add a duplicate to it, so a type is main, bound or absent.
 * Every public instance method except the Parcelable ones locks on this instance, so one object
 * can be shared between threads.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AccountData implements Parcelable, Cloneable {
    /**
     * -1 is the "no main type" value that every method here checks for.
     */
    private int mainType = -1;

    private ArrayList<Integer> bindTypes = new ArrayList<Integer>();

    public AccountData() {
    }

    /**
     * Replaces the state from text such as {"main":2,"bind":[3,4]}, which gives mainType 2 and
     * bindTypes [3,4]. A missing "main" key yields -1 and a missing "bind" key an empty list. An
     * empty or null string returns false and changes nothing.
     */
    public boolean fromJson(String json) {
        synchronized (this) {
            if (TextUtils.isEmpty(json)) {
                return false;
            }
            try {
                JSONObject root = new JSONObject(json);
                this.mainType = root.optInt("main", -1);

                // The list is cleared before reading. A JSONException from a non-integer entry
                // therefore returns false with mainType already replaced and only the entries read
                // so far kept.
                this.bindTypes.clear();
                JSONArray list = root.optJSONArray("bind");
                if (list != null) {
                    for (int i = 0; i < list.length(); i++) {
                        this.bindTypes.add(list.getInt(i));
                    }
                }
                return true;
            } catch (JSONException e) {
                LoginLogger.logWarning("WrapperAccountPattern", " fromJson exception:" + e);
            }
            return false;
        }
    }

    /**
     * Works as the inverse of fromJson. Keys with no value are left out, so mainType -1 with
     * bindTypes [5] gives {"bind":[5]}, and a fully empty state gives null rather than "{}".
     */
    public String toJson() {
        synchronized (this) {
            boolean isEmpty = mainType == -1 && bindTypes.isEmpty();
            if (isEmpty) {
                return null;
            }

            try {
                JSONObject root = new JSONObject();
                if (this.mainType != -1) {
                    root.put("main", this.mainType);
                }
                if (!this.bindTypes.isEmpty()) {
                    JSONArray list = new JSONArray();
                    for (Integer type : this.bindTypes) {
                        list.put(type);
                    }
                    root.put("bind", list);
                }
                return root.toString();
            } catch (JSONException e) {
                LoginLogger.logWarning("WrapperAccountPattern", " toJSON exception:" + e);
            }
            return null;
        }
    }

    /**
     * Operation 1 makes the type main, 2 binds it, and 0 removes it from whichever role it holds.
     * Any other operation code, or a type of -1, returns false.
     */
    public synchronized boolean applyType(int type, int operation) {
        if (type == -1) {
            return false;
        }

        if (operation == 1) {
            return setMainType(type);
        }

        if (operation == 2) {
            return bindType(type);
        }

        if (operation == 0) {
            return toggleType(type);
        }

        return false;
    }

    public synchronized boolean isMainType(int type) {
        if (type == -1) {
            return false;
        }
        return mainType == type;
    }

    /**
     * Returns false only when the type already is main. A new main type demotes the old one into
     * bindTypes and leaves the bound list itself, so main 1 with binds [2] becomes main 2 with
     * binds [1] after setMainType(2). setMainType(-1) drops the old main without binding it.
     */
    public synchronized boolean setMainType(int type) {
        if (mainType == type) {
            return false;
        }

        if (type == -1) {
            mainType = -1;
            return true;
        }

        if (mainType != -1) {
            addBindType(mainType);
        }

        mainType = type;
        removeBindType(type);
        return true;
    }

    public synchronized int getMainType() {
        return mainType;
    }

    /**
     * Returns false for -1 or for the current main type, and true when the type is already bound.
     * With no main type yet, the first bound type is promoted instead: on main -1, bindType(3)
     * gives main 3 and leaves bindTypes unchanged.
     */
    public synchronized boolean bindType(int type) {
        if (type == -1) {
            return false;
        }

        if (mainType == type) {
            return false;
        }
        if (containsBindType(type)) {
            return true;
        }
        if (mainType == -1) {
            mainType = type;
            removeBindType(type);
            return true;
        }
        addBindType(type);
        return true;
    }

    public synchronized boolean unbindType(int type) {
        if (type == -1) {
            return false;
        }
        return removeBindType(type);
    }

    public synchronized boolean containsBindType(int type) {
        return bindTypes.contains(type);
    }

    /**
     * Returns null instead of an empty list, and otherwise a fresh copy, so callers cannot change
     * the internal list.
     */
    public synchronized List<Integer> getBindTypes() {
        List<Integer> ret = null;
        if (bindTypes.size() > 0) {
            ret = new ArrayList<Integer>();
            ret.addAll(bindTypes);
        }
        return ret;
    }

    /**
     * Clearing the main type here does not move it into bindTypes, so toggling the main type
     * removes it entirely. The result is true even when the type held neither role.
     */
    public synchronized boolean toggleType(int type) {
        if (isMainType(type)) {
            setMainType(-1);
        } else {
            unbindType(type);
        }
        return true;
    }

    @Override
    public synchronized String toString() {
        return super.toString() + "[MainType:" + mainType + " BindTypeList:" + this.bindTypes + "]";
    }

    @Override
    public synchronized Object clone() {
        try {
            AccountData copy = (AccountData) super.clone();
            copy.bindTypes = new ArrayList<Integer>(this.bindTypes);
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Compares mainType and the bind lists regardless of order, so [1,2] matches [2,1]. A null
     * argument counts as the same only when this object holds no types.
     */
    public synchronized boolean isSameAs(AccountData other) {
        if (other == null) {
            return mainType == -1 && this.bindTypes.isEmpty();
        }
        if (other.getMainType() != this.mainType) {
            return false;
        }
        if (other.bindTypes.size() != this.bindTypes.size()) {
            return false;
        }
        boolean isSame = (other.bindTypes.containsAll(this.bindTypes)) && (this.bindTypes.containsAll(other.bindTypes));
        return isSame;
    }

    /**
     * Tries isSameAs from both sides so that a null on either side is handled, and two nulls match
     * through the identity check.
     */
    public static boolean isEquivalent(AccountData data1, AccountData data2) {
        if (data1 == data2) {
            return true;
        }
        if (data1 != null) {
            if (data1.isSameAs(data2)) {
                return true;
            }
        }
        if (data2 != null) {
            if (data2.isSameAs(data1)) {
                return true;
            }
        }
        return false;
    }

    private void addBindType(int type) {
        if (this.containsBindType(type)) {
            return;
        }
        this.bindTypes.add(type);
    }

    /**
     * Removes only the first matching entry and reports whether one was found.
     */
    private boolean removeBindType(int type) {
        if (bindTypes.isEmpty()) {
            return false;
        }
        for (Iterator<Integer> it = bindTypes.iterator(); it.hasNext(); ) {
            int bindType = it.next();
            if (bindType == type) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mainType);
        dest.writeList(this.bindTypes);
    }

    protected AccountData(Parcel in) {
        this.mainType = in.readInt();
        in.readList(this.bindTypes, Integer.class.getClassLoader());
    }

    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };
}
