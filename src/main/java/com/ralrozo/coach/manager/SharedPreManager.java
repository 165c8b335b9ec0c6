/*
 * Wraps one SharedPreferences file in a process-wide singleton and exposes typed get/set pairs,
 * plus named accessors for user, store, city and location settings. The preferences object lives
 * in a static field. It is opened lazily by whichever of getShared(Context), getShared() or init
 * runs first, and later calls reuse it. The file name is the last dot-separated part of the
 * package name. If the preferences field is null, setters write nothing and getters return the
 * supplied default.
 */
package com.ralrozo.coach.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;

public class SharedPreManager {
    /**
     * Shared by every caller and assigned only while null, so the file chosen by the first opening
     * call is kept for the life of the process.
     */
    private static SharedPreferences sp;
    private static SharedPreManager shared;
    /**
     * Holds the editor from the most recent setter call. Each setter replaces it with a fresh
     * editor, so it carries nothing between writes.
     */
    private SharedPreferences.Editor edit;

    /**
     * Takes the context from the caller, so it can run before MyApplication is available. Both
     * getShared variants are static synchronized and lock on the class, so concurrent first calls
     * create a single manager.
     */
    public synchronized static SharedPreManager getShared(Context context) {
        if (shared == null) {
            shared = new SharedPreManager();
        }
        if (sp == null) {
            // Splitting on the escaped dot: "com.ralrozo.coach" gives three parts and the file
            // name "coach". The "shared" fallback applies only if the split leaves no parts.
            String[] splitStr = context.getPackageName().split("\\.");
            if (splitStr.length > 0) {
                sp = context.getSharedPreferences(splitStr[splitStr.length - 1], Context.MODE_PRIVATE);
            } else {
                sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);

            }

        }
        return shared;
    }

    public synchronized static SharedPreManager getShared() {
        if (shared == null) {
            shared = new SharedPreManager();
        }
        if (sp == null) {
            // Depends on MyApplication.getInstance() being available, since the context comes from
            // there rather than from the caller.
            String[] splitStr = getContext().getPackageName().split("\\.");
            if (splitStr.length > 0) {
                sp = getContext().getSharedPreferences(splitStr[splitStr.length - 1], Context.MODE_PRIVATE);
            } else {
                sp = getContext().getSharedPreferences("shared", Context.MODE_PRIVATE);

            }
        }
        return shared;
    }

    private static Context getContext() {
        return MyApplication.getInstance().getContext();
    }


    /**
     * 初始化SharedPreference
     */
    public void init(Context context) {
        // Opens the file only when neither getShared variant has already done so. It computes the
        // name the same way, so the result matches theirs.
        if (sp == null) {
            String[] splitStr = context.getPackageName().split("\\.");
            if (splitStr.length > 0) {
                sp = context.getSharedPreferences(splitStr[splitStr.length - 1], Context.MODE_PRIVATE);
            } else {
                sp = context.getSharedPreferences("shared", Context.MODE_PRIVATE);
            }
        }
    }

    public void setStrShared(String s, String k) {
        if (sp != null) {
            // commit writes to disk synchronously on the calling thread, and its boolean result is
            // ignored. Every setter below follows the same pattern.
            edit = sp.edit();
            edit.putString(s, k);
            edit.commit();
        }
    }


    public void setIntShared(String s, int k) {
        if (sp != null) {
            edit = sp.edit();
            edit.putInt(s, k);
            edit.commit();
        }
    }

    public void setBooleanShared(String s, boolean values) {
        if (sp != null) {
            edit = sp.edit();
            edit.putBoolean(s, values);
            edit.commit();
        }
    }

    public void setLongShared(String s, long values) {
        if (sp != null) {
            edit = sp.edit();
            edit.putLong(s, values);
            edit.commit();
        }
    }

    public void setFloatShared(String s, float values) {
        if (sp != null) {
            edit = sp.edit();
            edit.putFloat(s, values);
            edit.commit();
        }
    }

    /**
     * The second argument is the default, returned both when the key is absent and when the
     * preferences are not open. A key stored under another type makes SharedPreferences throw
     * ClassCastException.
     */
    public String getStringShared(String s, String k) {
        if (sp != null) {
            return sp.getString(s, k);
        }
        return k;
    }

    public int getIntShared(String s, int k) {
        if (sp != null) {
            return sp.getInt(s, k);
        }
        return k;
    }

    public boolean getBooleanShared(String s, boolean k) {
        if (sp != null) {
            return sp.getBoolean(s, k);
        }
        return k;
    }

    public long getLongShared(String s, long k) {
        if (sp != null) {
            return sp.getLong(s, k);
        }
        return k;
    }

    public float getFloatShared(String s, float k) {
        if (sp != null) {
            return sp.getFloat(s, k);
        }
        return k;
    }


    /**
     * The named accessors go through getShared() rather than this, which resolves to the same
     * singleton. Each pairs a fixed key string with a default: 0 for ints and an empty string for
     * most strings.
     */
    public int getSwitchMembersType() {
        return getShared().getIntShared("SwitchMembersType", 0);
    }

    public void setSwitchMembersType(int s) {
        SharedPreManager.getShared().setIntShared("SwitchMembersType", s);
    }

    public int getType() {
        return getShared().getIntShared("type", 0);
    }

    public void setType(int s) {
        SharedPreManager.getShared().setIntShared("type", s);
    }

    public int getGroupClass() {
        return getShared().getIntShared("groupclass", 0);
    }

    public void setGroupClass(int s) {
        SharedPreManager.getShared().setIntShared("groupclass", s);
    }

    public int getWhetherCamp() {
        return getShared().getIntShared("whetherCamp", 0);
    }

    public void setWhetherCamp(int s) {
        SharedPreManager.getShared().setIntShared("whetherCamp", s);
    }

    public String getHeadimgurl() {
        return getShared().getStringShared("headimgurl", "");
    }

    public void setHeadimgurl(String s) {
        SharedPreManager.getShared().setStrShared("headimgurl", s);
    }

    public String getNickname() {
        return getShared().getStringShared("nickname", "");
    }
    public void setNickname(String s) {
        SharedPreManager.getShared().setStrShared("nickname", s);
    }

    public String getTeacherId() {
        return getShared().getStringShared("teacherId", "");
    }

    public void setTeacherId(String s) {
        SharedPreManager.getShared().setStrShared("teacherId", s);
    }

    public String getUserId() {
        return getShared().getStringShared("userid", "");
    }

    public void setUserId(String s) {
        SharedPreManager.getShared().setStrShared("userid", s);
    }

    public String getSysUserId() {
        return getShared().getStringShared("sysUserId", "");
    }

    public void setSysUserId(String s) {
        SharedPreManager.getShared().setStrShared("sysUserId", s);
    }

    public String getUrlWx() {
        return getShared().getStringShared("url_wx", "http://wx.example/");
    }

    public void setStoreName(String s) {
        SharedPreManager.getShared().setStrShared("storeName", s);
    }

    public String getStoreName() {
        // The defaults for the store and city names come from string resources read through the
        // application context, not from a saved value.
        return getShared().getStringShared("storeName", getContext().getString(R.string.zhonggengqingnianguangchang));
    }

    public void setStoreId(String s) {
        SharedPreManager.getShared().setStrShared("storeId", s);
    }

    public String getStoreId() {
        // Store and city ids default to the fixed strings "1" and "3" when nothing has been saved.
        return getShared().getStringShared("storeId", "1");
    }

    public void setCityName(String s) {
        SharedPreManager.getShared().setStrShared("CityName", s);
    }

    public String getCityName() {
        return getShared().getStringShared("CityName", getContext().getString(R.string.fuzhoushi));
    }

    public void setCityId(String s) {
        SharedPreManager.getShared().setStrShared("CityId", s);
    }

    public String getCityId() {
        return getShared().getStringShared("CityId", "3");
    }

    public void setLat(String s) {
        SharedPreManager.getShared().setStrShared("Lat", s);
    }

    public String getLat() {
        // Latitude and longitude are stored as strings, so callers must parse them. The defaults
        // are returned as written when no location was saved.
        return getShared().getStringShared("Lat", "26.086149");
    }

    public void setLng(String s) {
        SharedPreManager.getShared().setStrShared("Lng", s);
    }

    public String getLng() {
        return getShared().getStringShared("Lng", "119.30595");
    }


    public void setUrlWx(String s) {
        SharedPreManager.getShared().setStrShared("url_wx", s);
    }


}
