/*
 * Saves the signed-in user's session, counters and server-supplied texts in the private
 * SharedPreferences file "QuizApp", under fixed keys. Each setter and add method writes through a
 * fresh Editor followed by commit(), which finishes the write before returning, so any
 * SessionStore on the same file can read the value right after. Each getter returns its own
 * default when a key is missing, for example "not found" for the email or "no" for the hash.
 * Counters are ints and are changed only by adding a delta to the stored value.
 */
package com.wellera.swapmoney;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
    /**
     * Kept for the life of this object; getPrefs looks the file up through it on every call
     * instead of holding a SharedPreferences reference.
     */
    private Context context;

    public SessionStore(Context context) {
        this.context = context;
    }

    private SharedPreferences getPrefs() {
        return this.context.getSharedPreferences("QuizApp", Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, so a put chained with commit() writes only that one key.
     */
    private SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    protected int getWatchAds() {
        return getPrefs().getInt("save_watchads", 0);
    }

    protected String getCountry() {
        return getPrefs().getString("country", "BD");
    }

    protected String getHash() {
        return getPrefs().getString("hash", "no");
    }

    protected void setApps(String str) {
        getEditor().putString("apps", str).commit();
    }

    protected void setEmail(String str) {
        getEditor().putString("email", str).commit();
    }

    protected void setTelegram(String str) {
        // The key is spelled "telegrame" and must match getTelegram exactly; renaming it would
        // hide values already saved on the device. The same applies to "youutube" and
        // "bonus_notich".
        getEditor().putString("telegrame", str).commit();
    }

    protected void setYoutube(String str) {
        getEditor().putString("youutube", str).commit();
    }

    protected void setAdcolonyAppId(String str) {
        getEditor().putString("save_adcolonyappsid", str).commit();
    }

    protected void setAdcolonyZoneId(String str) {
        getEditor().putString("save_adcolonyzoneid", str).commit();
    }

    protected void setBkashText(String str) {
        getEditor().putString("save_bkashtext1", str).commit();
    }

    protected void setBonusNotice(String str) {
        getEditor().putString("bonus_notich", str).commit();
    }

    protected void setCoinbaseText(String str) {
        getEditor().putString("save_coinbasetext1", str).commit();
    }

    protected void setCoinphText(String str) {
        getEditor().putString("save_coinphtext1", str).commit();
    }

    protected void setFreeQuizNotice(String str) {
        getEditor().putString("free_quiz_notice", str).commit();
    }

    protected void setFreeSpinNotice(String str) {
        getEditor().putString("free_spin_notice", str).commit();
    }

    protected void setGameId(String str) {
        getEditor().putString("save_game_id", str).commit();
    }

    protected void setIp(String str) {
        getEditor().putString("save_ip", str).commit();
    }

    protected void setMathQuiz(String str) {
        getEditor().putString("save_math_quiz", str).commit();
    }

    protected void setNagadText(String str) {
        getEditor().putString("save_nagadtext1", str).commit();
    }

    protected void setNotice(String str) {
        getEditor().putString("save_notic", str).commit();
    }

    protected void addQuizAvailable(int i) {
        // Reads the current count, using 10 when nothing is stored, and writes back the sum. On a
        // fresh install addQuizAvailable(5) stores 15, and a negative argument lowers the count.
        getEditor().putInt("save_quiz_available", getPrefs().getInt("save_quiz_available", 10) + i).commit();
    }

    protected void addQuizComplete(int i) {
        // Same read-add-write as above but starting from 0, so the first addQuizComplete(1) stores
        // 1.
        getEditor().putInt("save_quiz_complete", getPrefs().getInt("save_quiz_complete", 0) + i).commit();
    }

    public void addQuizNo(int i) {
        getEditor().putInt("save_quiz_no", getPrefs().getInt("save_quiz_no", 0) + i).commit();
    }

    protected void setQuizWinRate(String str) {
        getEditor().putString("save_quiz_win_rate", str).commit();
    }

    protected void setRechargeText(String str) {
        getEditor().putString("save_recharge1", str).commit();
    }

    protected void setLoggedIn(boolean z) {
        // isLoggedIn reads this flag and treats a missing key as false, so a fresh install counts
        // as signed out.
        getEditor().putBoolean("logged_in", z).commit();
    }

    protected void addSpinComplete(int i) {
        getEditor().putInt("save_spin_complete", getPrefs().getInt("save_spin_complete", 0) + i).commit();
    }

    protected String getEmail() {
        // Withdrow posts this value as the email field, so if setEmail was never called the server
        // receives "not found".
        return getPrefs().getString("email", "not found");
    }

    protected void setSpinWinRate(String str) {
        getEditor().putString("save_spin_win_rate", str).commit();
    }

    protected boolean isLoggedIn() {
        return getPrefs().getBoolean("logged_in", false);
    }

    protected void setStartAppId(String str) {
        getEditor().putString("save_startappsid", str).commit();
    }

    protected void setWallet(String str) {
        getEditor().putString("save_wallet", str).commit();
    }

    protected String getTelegram() {
        return getPrefs().getString("telegrame", "http://gogole.com/");
    }

    protected void addWatchAds(int i) {
        // Shares the key save_watchads with getWatchAds; two calls with 1 on a fresh store make
        // getWatchAds return 2.
        getEditor().putInt("save_watchads", getPrefs().getInt("save_watchads", 0) + i).commit();
    }

    protected String getYoutube() {
        return getPrefs().getString("youutube", "http://youtube.com/");
    }

    protected void setSpinWine(String str) {
        getEditor().putString("spinwine", str).commit();
    }

    protected String getAdcolonyAppId() {
        return getPrefs().getString("save_adcolonyappsid", "00");
    }

    protected void setCountry(String str) {
        getEditor().putString("country", str).commit();
    }

    protected String getAdcolonyZoneId() {
        return getPrefs().getString("save_adcolonyzoneid", "00");
    }

    protected void setHash(String str) {
        // Withdrow's requests send this value as the "password" field; getHash returns "no" when
        // nothing is stored.
        getEditor().putString("hash", str).commit();
    }

    protected String getBkashText() {
        return getPrefs().getString("save_bkashtext1", "00");
    }

    protected String getBonusNotice() {
        return getPrefs().getString("bonus_notich", "00");
    }

    protected String getCoinbaseText() {
        return getPrefs().getString("save_coinbasetext1", "00");
    }

    protected String getCoinphText() {
        return getPrefs().getString("save_coinphtext1", "00");
    }

    protected String getFreeQuizNotice() {
        return getPrefs().getString("free_quiz_notice", "00");
    }

    protected String getFreeSpinNotice() {
        return getPrefs().getString("free_spin_notice", "00");
    }

    protected String getIp() {
        return getPrefs().getString("save_ip", "BD");
    }

    protected String getMathQuiz() {
        return getPrefs().getString("save_math_quiz", "A");
    }

    protected String getNagadText() {
        return getPrefs().getString("save_nagadtext1", "00");
    }

    protected String getNotice() {
        return getPrefs().getString("save_notic", "00");
    }

    protected int getQuizAvailable() {
        // The default 10 matches the one in addQuizAvailable, so reading and adding start from the
        // same value.
        return getPrefs().getInt("save_quiz_available", 10);
    }

    protected int getQuizComplete() {
        return getPrefs().getInt("save_quiz_complete", 0);
    }

    public int getQuizNo() {
        return getPrefs().getInt("save_quiz_no", 0);
    }

    protected String getQuizWinRate() {
        // The win rate is stored as text, so callers must parse it; "0.01" is returned when it has
        // not been set.
        return getPrefs().getString("save_quiz_win_rate", "0.01");
    }

    protected String getRechargeText() {
        return getPrefs().getString("save_recharge1", "00");
    }

    protected int getSpinComplete() {
        return getPrefs().getInt("save_spin_complete", 0);
    }

    protected String getStartAppId() {
        return getPrefs().getString("save_startappsid", "00");
    }

    protected String getWallet() {
        return getPrefs().getString("save_wallet", "00");
    }
}
