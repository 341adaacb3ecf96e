/*
 * Keeps the signed-in user's session for the whole process in static fields, so any screen can
 * read it through the static getters without holding an instance. onCreate first loads the saved
 * session with ReadUserLoginInfo and then builds the WeChat and QQ handles. The setters change
 * memory only. For the values to survive a restart, a caller must then call WriteUserLoginInfo on
 * the object returned by getInstance. LogoutUserInfo wipes both the saved copy and the one in
 * memory. The key constants tie the write and the read together.
 */
package com.jalvorio.androidx;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jalvorio.androidx.comm.CommConfig;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * The app's Application. It holds the signed-in user's session: the values sit in static fields
 * behind static getters and setters, WriteUserLoginInfo saves them to SharedPreferences, onCreate
 * reads them back and LogoutUserInfo clears both.
 *
 * Signed out, every session value is null, except the phone, the face and the Taobao id, which are
 * "" (callers test them with isEmpty), and the role type, which is 0. checkLoginInfo tells whether
 * a user is signed in.
 */
public class JalvorioApplication extends Application {

    /** Log tag of the whole app. */
    public static final String LOG_FLAG = "JALVORIO";

    /** The QQ app id (placeholder: the real one belongs to the QQ open platform account). */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /** The SharedPreferences file of the session. */
    private static final String SESSION_PREFS = "jalvorio_session";

    /**
     * Keys in the session file. WriteUserLoginInfo and ReadUserLoginInfo must use the same key for
     * each field, or a saved value reads back as its default.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_USER_NICK = "user_nick";
    private static final String KEY_USER_FACE = "user_face";
    private static final String KEY_USER_TB_ID = "user_tb_id";
    private static final String KEY_USER_YQM = "user_yqm";
    private static final String KEY_USER_SHOP_ID = "user_shop_id";
    private static final String KEY_USER_WX = "user_wx";
    private static final String KEY_USER_TYPE = "user_type";
    private static final String KEY_USER_EXP = "user_exp";
    private static final String KEY_ROLE_TYPE = "role_type";
    private static final String KEY_TL_MONEY = "tl_money";

    /** The QQ service handle, made in onCreate; shares go through tencent.shareToQQ. */
    public static Tencent tencent;

    /**
     * Assigned only in onCreate, so getInstance returns null until the Application has been
     * created.
     */
    private static JalvorioApplication application;

    /**
     * Null when signed out. checkLoginInfo tests only this field, so a token held without a user
     * id still counts as signed out.
     */
    private static String userId;
    private static String userToken;
    /**
     * Starts as "" rather than null. Its setter, LogoutUserInfo and ReadUserLoginInfo all keep it
     * non-null, so callers may call isEmpty on it directly.
     */
    private static String userPhone = "";
    private static String userNick;
    private static String userFace = "";
    private static String userTbId = "";
    private static String userYqm;
    private static String userShopId;
    private static String userWx;
    private static String userType;
    private static String userExp;
    /**
     * 0 when signed out or never saved. It is the only session value kept and saved as an int.
     */
    private static int role_type;
    private static String tlMoney;

    /** The last text the app put on the clipboard. */
    private static String copyStr;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance already works for everything that runs after this line.
        application = this;
        // The session is loaded before the SDK handles are built and before any screen exists, so
        // checkLoginInfo answers correctly from the first screen on.
        ReadUserLoginInfo();
        // Neither handle talks to the network: they only reach the WeChat and QQ apps on the phone.
        CommConfig.wx_api = WXAPIFactory.createWXAPI(this, CommConfig.WX_APP_ID, true);
        // The handle is stored in CommConfig rather than here, so other code reaches WeChat
        // through that class.
        CommConfig.wx_api.registerApp(CommConfig.WX_APP_ID);
        tencent = Tencent.createInstance(QQ_APP_ID, this);
    }

    public static JalvorioApplication getInstance() {
        return application;
    }

    /** True when a user is signed in, that is when a user id is held. */
    public static boolean checkLoginInfo() {
        // TextUtils.isEmpty treats null and "" alike, so either value of userId means signed out.
        return !TextUtils.isEmpty(userId);
    }

    /** Saves the session as it stands in the setters to SharedPreferences. */
    public void WriteUserLoginInfo() {
        // Every field is written each time. A field that is null is removed by putString rather
        // than left stale. commit writes synchronously, so the file is up to date when this
        // returns.
        getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_TOKEN, userToken)
                .putString(KEY_USER_PHONE, userPhone)
                .putString(KEY_USER_NICK, userNick)
                .putString(KEY_USER_FACE, userFace)
                .putString(KEY_USER_TB_ID, userTbId)
                .putString(KEY_USER_YQM, userYqm)
                .putString(KEY_USER_SHOP_ID, userShopId)
                .putString(KEY_USER_WX, userWx)
                .putString(KEY_USER_TYPE, userType)
                .putString(KEY_USER_EXP, userExp)
                .putInt(KEY_ROLE_TYPE, role_type)
                .putString(KEY_TL_MONEY, tlMoney)
                .commit();
    }

    /** Signs out: clears the session in memory and in SharedPreferences. */
    public void LogoutUserInfo() {
        // The file is cleared first. Memory is then reset to the same defaults ReadUserLoginInfo
        // uses, so the running process and a later restart agree on the signed-out state.
        getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        userId = null;
        userToken = null;
        userPhone = "";
        userNick = null;
        userFace = "";
        userTbId = "";
        userYqm = null;
        userShopId = null;
        userWx = null;
        userType = null;
        userExp = null;
        role_type = 0;
        tlMoney = null;
    }

    /** Loads the session saved by WriteUserLoginInfo (nothing saved reads as signed out). */
    private void ReadUserLoginInfo() {
        SharedPreferences sp = getSharedPreferences(SESSION_PREFS, Context.MODE_PRIVATE);
        // The defaults mirror the signed-out values in LogoutUserInfo: null for most strings, ""
        // for phone, face and Taobao id, and 0 for the role type.
        userId = sp.getString(KEY_USER_ID, null);
        userToken = sp.getString(KEY_USER_TOKEN, null);
        userPhone = sp.getString(KEY_USER_PHONE, "");
        userNick = sp.getString(KEY_USER_NICK, null);
        userFace = sp.getString(KEY_USER_FACE, "");
        // Goes through setUserTbId, which also turns null into "".
        setUserTbId(sp.getString(KEY_USER_TB_ID, ""));
        userYqm = sp.getString(KEY_USER_YQM, null);
        userShopId = sp.getString(KEY_USER_SHOP_ID, null);
        userWx = sp.getString(KEY_USER_WX, null);
        userType = sp.getString(KEY_USER_TYPE, null);
        userExp = sp.getString(KEY_USER_EXP, null);
        // Read with getInt to match putInt in WriteUserLoginInfo. A value of another type under
        // this key would throw ClassCastException.
        role_type = sp.getInt(KEY_ROLE_TYPE, 0);
        tlMoney = sp.getString(KEY_TL_MONEY, null);
    }

    /**
     * The user id held in memory, null when signed out.
     */
    public static String getUserId_2() {
        return userId;
    }

    public static void setUserId(String userId) {
        JalvorioApplication.userId = userId;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void setUserToken(String userToken) {
        JalvorioApplication.userToken = userToken;
    }

    public static String getUserPhone() {
        return userPhone;
    }

    public static void setUserPhone(String userPhone) {
        // null is stored as "", as in setUserFace and setUserTbId. Every assignment of these three
        // fields is non-null, so their getters never return null.
        JalvorioApplication.userPhone = userPhone == null ? "" : userPhone;
    }

    public static String getUserNick() {
        return userNick;
    }

    public static void setUserNick(String userNick) {
        JalvorioApplication.userNick = userNick;
    }

    public static String getUserFace() {
        return userFace;
    }

    public static void setUserFace(String userFace) {
        JalvorioApplication.userFace = userFace == null ? "" : userFace;
    }

    /** The user's Taobao id, "" when the account has none. */
    public static String getUserTbId() {
        return userTbId;
    }

    public static void setUserTbId(String userTbId) {
        JalvorioApplication.userTbId = userTbId == null ? "" : userTbId;
    }

    /** The user's invite code. */
    public static String getUserYqm() {
        return userYqm;
    }

    public static void setUserYqm(String userYqm) {
        JalvorioApplication.userYqm = userYqm;
    }

    public static String getUserShopId() {
        return userShopId;
    }

    public static void setUserShopId(String userShopId) {
        JalvorioApplication.userShopId = userShopId;
    }

    /** The WeChat id (openid) the account is bound to. */
    public static String getUserWx() {
        return userWx;
    }

    public static void setUserWx(String userWx) {
        JalvorioApplication.userWx = userWx;
    }

    public static void setUserType(String userType) {
        JalvorioApplication.userType = userType;
    }

    public static void setUserExp(String userExp) {
        JalvorioApplication.userExp = userExp;
    }

    public static int getRole_type() {
        return role_type;
    }

    /**
     * Like every setter here, the new value stays in memory only until WriteUserLoginInfo saves
     * it.
     */
    public static void setRole_type(int role_type) {
        JalvorioApplication.role_type = role_type;
    }

    /** The user's 米粒 balance as saved in the session, null when none is saved. */
    public static String getTlMoney() {
        return tlMoney;
    }

    /** Keeps the text the app has just put on the clipboard. */
    public static void setCopyStr(String copyStr) {
        JalvorioApplication.copyStr = copyStr;
    }
}
