/*
 * Turns game analytics callbacks, each a Bundle of string fields, into named events sent to
 * ALYAnalysis and, through LogEvent, to Firebase Analytics and AppsFlyer. onCreate has to run
 * first, because it sets up the Firebase instance, the AvidAccount taken from SDKCenter and the
 * private "setting" preferences that the handlers read. OnLoginEvent reads the FIRST and SECOND
 * flags to fire one-time login events and sets the isFirst field, which the hot-update and
 * loading-error events read later; it also registers the player with ALYLogin and DurationReport
 * and asks AvidPurchase to query purchases. OnCustomEvent picks one event from the eventType
 * string, starting from a shared map of server, user and GGID keys that each branch trims or
 * extends. Each On... handler catches its own exceptions, so a failure, such as a null field
 * reaching equals or length, ends only that one call.
 */
package com.lib.sdk.avid;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.aas.sdk.account.AASdk;
import com.aly.account.ALYLogin;
import com.aly.duration.DurationReport;
import com.aly.sdk.ALYAnalysis;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelvotia.lib.GameAnalysisSDK;
import com.pelvotia.lib.SDKCenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics bridge plugged into the GameAnalysisSDK hooks. The fields set in onCreate stay null
 * until it runs. A handler called before then fails inside its own try block and logs the
 * exception instead of sending anything.
 */
public class AvidAnalysis extends GameAnalysisSDK {

	/**
	 * Bound to the game activity in onCreate. LogEvent uses it for every event, so it has to be
	 * set before the first handler runs.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * This class writes back only FIRST and SECOND, using commit(), which saves synchronously
	 * before returning. GGID and type are only ever read here.
	 */
	private SharedPreferences  setting ;
	/**
	 * Collects every debug message, each one prefixed by CRLF. The clipboard therefore holds the
	 * whole run's log, not only the latest line. It keeps growing for as long as debug is on.
	 */
	private StringBuilder sb;
	/**
	 * Gives OnCustomEvent the tsdkUID fallback user id and the durTime and sumTime values for the
	 * duration event. Gives OnLoginEvent the binding state.
	 */
	private AvidAccount account;
	
	public void onCreate(Bundle savedInstanceState,Activity act){
		super.onCreate(savedInstanceState,act);
		// Requested only after super.onCreate has received the activity, so getGameActivity has
		// something to return here.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getGameActivity());
		// The cast makes onCreate throw ClassCastException if SDKCenter's account object is not an
		// AvidAccount. That exception is outside any try block.
		account = (AvidAccount) SDKCenter.account();
		// The FIRST, SECOND, GGID and type values all live in this "setting" file.
		setting = getGameActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Each onCreate starts a new buffer, so the clipboard log starts over as well.
		sb=new StringBuilder();
	}

	private String Tag = "AvidAnalysis";
	/**
	 * While this is false, Toast does nothing and every guarded Log call is skipped. The duration
	 * branch and the catch blocks still log without this check.
	 */
	private boolean debug = false;
	/**
	 * Holds the FIRST flag as OnLoginEvent last read it, before clearing it. It is true for the
	 * rest of the run in which the first-ever login happened. It stays false if no login has run
	 * in this instance yet, so the hot-update and loading-error events then report the non-first
	 * values.
	 */
	private boolean isFirst = false;

	/**
	 * Debug-only helper. It shows the message as a centred long toast, writes it to logcat at warn
	 * level, appends it to sb and copies the whole of sb to the clipboard. With debug false, none
	 * of this happens.
	 */
	private void Toast(String log){
		if (debug == true){
			Toast toast = Toast.makeText(getGameActivity(), log, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
			Log.w(Tag, log);
			sb.append( "\r\n"+log); //"\r\n" 换行
			String str = sb.toString();
			// Each call replaces the current clipboard content with all messages gathered so far.
			// For example, after two calls the clip holds "\r\nA\r\nB".
			ClipboardManager clipboard = (ClipboardManager) getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = ClipData.newPlainText("Label",str);
			clipboard.setPrimaryClip(clip);
		}
	}
	/**
	 * Reads the player fields only to build a debug log line. This handler sends nothing to any
	 * analytics service. A missing key shows up as the text "null" in that line.
	 */
	protected void OnRegisterEvent(Bundle data) {
		try {
			String playerId = data.getString("AnalysisParamGameUserId");
			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String playerLevel = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String playerName = data.getString("AnalysisParamGameUserName");
			String msg = "{playerId\":\""+playerId+"\",\"vipLevel\":\""+vipLevel+"\",\"serverName\":\""+serverName+"\",\"playerLevel\":\""+playerLevel+"\",\"serverId\":\""+serverId+"\",\"playerName\":\""+playerName+"\"}";

			if(debug == true) {
				Log.d(Tag, "===---OnRegisterEvent ----> " + msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, e.getMessage());
		}
	}

	/**
	 * Handles a game login. It fires the one-time login events, tags crash reports with the user,
	 * registers the session with ALYLogin and DurationReport, refreshes the account binding when
	 * that is already done, and re-queries purchases. Each step depends on the ones before it not
	 * throwing.
	 */
	protected void OnLoginEvent(Bundle data) {
		try {
			// A missing FIRST key counts as true, so a fresh install reports its first login. The
			// value read here is also kept in isFirst for later events.
			isFirst = setting.getBoolean("FIRST",true);
			if(isFirst) {
				ALYAnalysis.log("T_LoginA");
				// ALYAnalysis gets only the event name, while Firebase and AppsFlyer get an empty
				// parameter map.
				LogEvent("T_LoginA", new HashMap<String, Object>());
				// Clearing FIRST right after sending makes T_LoginA fire once for as long as the
				// preference file keeps the key. The clearing happens even if a later step in this
				// handler throws.
				setting.edit().putBoolean("FIRST", false).commit();
				Toast("T_LoginA");
			}else{
				// Checked only once FIRST is already false. Trace on a fresh install: login 1
				// sends T_LoginA and clears FIRST; login 2 sends T_LoginB and clears SECOND; login
				// 3 and later send neither.
				if(setting.getBoolean("SECOND",true)){
					ALYAnalysis.log("T_LoginB");
					LogEvent("T_LoginB", new HashMap<String, Object>());
					setting.edit().putBoolean("SECOND", false).commit();
					Toast("T_LoginB");
				}
			}

			String gameUserId = data.getString("AnalysisParamGameUserId");

			// Crash reports recorded after this point carry the game user id from this login.
			FirebaseCrashlytics.getInstance().setUserId(gameUserId);

			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String playerLevel = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String playerName = data.getString("AnalysisParamGameUserName");
			String money = data.getString("AnalysisParamGameHaveDiamond");
			String gold = data.getString("AnalysisParamGameHaveGold");
			String power = data.getString("AnalysisParamGamePower");
			String task = data.getString("AnalysisParamGameG");
			String msg = "{playerId\":\"" + gameUserId + "\",\"vipLevel\":\"" + vipLevel + "\",\"serverName\":\"" + serverName + "\",\"playerLevel\":\"" + playerLevel + "\",\"serverId\":\"" + serverId + "\",\"money\":\"" + money + "\",\"gold\":\"" + gold + "\",\"power\":\"" + power + "\",\"task\":\"" + task + "\",\"playerName\":\"" + playerName + "\"}";

			if (debug == true) {
				Log.w(Tag, "===--- OnLoginEvent ----> " + msg);
			}

			// Start from the GGID that AASdk reports for the logged-in account. If the setting
			// file holds a GGID key, the stored value wins. For example, SDK "g1" and stored "g2"
			// give "g2".
			String GGID = AASdk.getLoginedGGid();
			GGID = setting.getString("GGID", GGID);
			// With no stored login type, the session is registered as "guest".
			String type = setting.getString("type", "guest");
			// The user id and GGID chosen above go to ALYLogin. The fourth and fifth arguments are
			// fixed as an empty string and null.
			ALYLogin.loginWithAASDK(type, gameUserId, GGID, "", null);
			// Starts play-time reporting keyed by server name, server id, user id and GGID. It
			// runs after ALYLogin, in the same order on every login.
			DurationReport.initReport(serverName, serverId, gameUserId, GGID);

			Toast("LoginWithAASDK Type=" + type + " PlayerId=" + gameUserId +"GGID="+GGID);

			Map<String,Object> params = new HashMap<>();
			params.put("H", serverId);
			params.put("Z", serverId);
			params.put("U", gameUserId);
			params.put("GGID", GGID);
			params.put("L", playerLevel);
			params.put("V",vipLevel);
			params.put("A", money);
			params.put("B", gold);
			params.put("C", task);
			params.put("E", "0");
			if(isFirst == true){
				params.put("F", "1");
			}else
			{
				params.put("F", "0");
			}

			// 用户每次进入游戏 去更新用户信息
			if (account.isBindingFinished) { // 正确完成登录绑定
				// Runs only when the account already finished binding. It passes null and 0 to
				// AvidAccount's notifier.
				account.notifyBindingFinished(null, 0);
			}

			// Each login re-queries purchases. If SDKCenter's purchase object is not an
			// AvidPurchase, the cast throws ClassCastException, which the catch below logs.
			AvidPurchase purchase = (AvidPurchase) SDKCenter.purchase();
			purchase.queryPurchases();

		} catch (Exception e) {
			// Any exception skips only the remaining steps of this login. For example, FIRST may
			// already be cleared, so T_LoginA is not sent again on a retry.
			e.printStackTrace();
			Log.e(Tag, e.getMessage());
		}
	}

	/**
	 * Handles a level-up. Certain exact levels first trigger a milestone event, and then every
	 * level-up sends T0Q with user, level and VIP level.
	 */
	protected void OnLevelUpEvent(Bundle data) {
		try {
			String gameUserId = data.getString("AnalysisParamGameUserId");
			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String playerLevel = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String playerName = data.getString("AnalysisParamGameUserName");
			String power = data.getString("AnalysisParamGamePower");
			String task = data.getString("AnalysisParamGameG");
			String msg = "{playerId\":\"" + gameUserId + "\",\"vipLevel\":\"" + vipLevel + "\",\"serverName\":\"" + serverName + "\",\"playerLevel\":\"" + playerLevel + "\",\"serverId\":\"" + serverId + "\",\"task\":\"" + task + "\",\"playerName\":\"" + playerName + "\"}";
			if (debug == true) {
				Log.w(Tag, "===---OnLevelUpEvent ----> " + msg);
			}
			// One map serves both events. The milestone event receives it while it is still empty,
			// and U, L and V are added only afterwards for T0Q.
			Map<String,Object> params = new HashMap<>();
			// Exact string match on the level. Levels 5 to 50 in steps of 5 map to T0Q1 to T0Q10,
			// levels 60 to 100 in steps of 10 map to T0Q11 to T0Q15, 150 maps to T0Q16 and 200
			// maps to T0Q17. "05" matches nothing. A null level throws here, so T0Q is skipped as
			// well.
			if (playerLevel.equals("5")) {
				ALYAnalysis.log("T0Q1");
				LogEvent("T0Q1", params);
				Toast("T0Q1");
			} else if (playerLevel.equals("10")) {
				if(debug==true) {
					Log.w(Tag, "====---OnLevelUpEvent T0Q2 Level10 ");
				}
				ALYAnalysis.log("T0Q2");
				LogEvent("T0Q2", params);
				Toast("T0Q2");
			} else if (playerLevel.equals("15")) {
				ALYAnalysis.log("T0Q3");
				LogEvent("T0Q3", params);
				Toast("T0Q3");
			} else if (playerLevel.equals("20")) {
				ALYAnalysis.log("T0Q4");
				LogEvent("T0Q4", params);
				Toast("T0Q4");
			} else if (playerLevel.equals("25")) {
				ALYAnalysis.log("T0Q5");
				LogEvent("T0Q5", params);
				Toast("T0Q5");
			}else if (playerLevel.equals("30")) {
				ALYAnalysis.log("T0Q6");
				LogEvent("T0Q6", params);
				Toast("T0Q6");
			} else if (playerLevel.equals("35")) {
				ALYAnalysis.log("T0Q7");
				LogEvent("T0Q7", params);
				Toast("T0Q7");
			} else if (playerLevel.equals("40")) {
				ALYAnalysis.log("T0Q8");
				LogEvent("T0Q8", params);
				Toast("T0Q8");
			} else if (playerLevel.equals("45")) {
				ALYAnalysis.log("T0Q9");
				LogEvent("T0Q9", params);
				Toast("T0Q9");
			}else if (playerLevel.equals("50")) {
				ALYAnalysis.log("T0Q10");
				LogEvent("T0Q10", params);
				Toast("T0Q10");
			} else if (playerLevel.equals("60")) {
				ALYAnalysis.log("T0Q11");
				LogEvent("T0Q11", params);
				Toast("T0Q11");
			} else if (playerLevel.equals("70")) {
				ALYAnalysis.log("T0Q12");
				LogEvent("T0Q12", params);
				Toast("T0Q12");
			} else if (playerLevel.equals("80")) {
				ALYAnalysis.log("T0Q13");
				LogEvent("T0Q13", params);
				Toast("T0Q13");
			} else if (playerLevel.equals("90")) {
				ALYAnalysis.log("T0Q14");
				LogEvent("T0Q14", params);
				Toast("T0Q14");
			} else if (playerLevel.equals("100")) {
				ALYAnalysis.log("T0Q15");
				LogEvent("T0Q15", params);
				Toast("T0Q15");
			} else if (playerLevel.equals("150")) {
				ALYAnalysis.log("T0Q16");
				LogEvent("T0Q16", params);
				Toast("T0Q16");
			} else if (playerLevel.equals("200")) {
				ALYAnalysis.log("T0Q17");
				LogEvent("T0Q17", params);
				Toast("T0Q17");
			}

			String GGID = AASdk.getLoginedGGid();
			GGID = setting.getString("GGID", GGID);

			// Added after the milestone check. For example, level "12" sends only T0Q with U,
			// L="12" and V.
			params.put("U", gameUserId);
			params.put("L", playerLevel);
			params.put("V", vipLevel);

			// Sent for every level-up that got past the milestone chain, milestone or not.
			ALYAnalysis.log("T0Q", params);
			LogEvent("T0Q", params);
			if(debug==true) {
				Log.w(Tag, "====---OnLevelUpEvent ----> T0Q playerLevel " + playerLevel);
			}

			Toast("T0Q U=" + gameUserId+" L="+playerLevel + " V="+ vipLevel) ;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, e.getMessage());
		}
	}

	/**
	 * Sends the same T0Q event with U, L and V as a level-up does, but checks no level milestones.
	 * Any VIP change is therefore indistinguishable from a level-up in T0Q.
	 */
	protected  void OnVipLvUpEvent(Bundle data) {
		try {
			String gameUserId = data.getString("AnalysisParamGameUserId");
			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String playerLevel = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String playerName = data.getString("AnalysisParamGameUserName");
			String power = data.getString("AnalysisParamGamePower");
			String task = data.getString("AnalysisParamGameG");
			String msg = "{playerId\":\"" + gameUserId + "\",\"vipLevel\":\"" + vipLevel + "\",\"serverName\":\"" + serverName + "\",\"playerLevel\":\"" + playerLevel + "\",\"serverId\":\"" + serverId + "\",\"task\":\"" + task + "\",\"playerName\":\"" + playerName + "\"}";
			if (debug == true) {
				Log.w(Tag, "===---OnLevelUpEvent ----> " + msg);
			}
			Map<String,Object> params = new HashMap<>();

			params.put("U", gameUserId);
			params.put("L", playerLevel) ;
			params.put("V", vipLevel);

			ALYAnalysis.log("T0Q", params);
			LogEvent("T0Q", params);
			if(debug==true) {
				Log.w(Tag, "====---OnLevelUpEvent ----> T0Q playerLevel " + playerLevel);
			}

			Toast("T0Q U=" + gameUserId+" L="+playerLevel + " V="+ vipLevel) ;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(Tag, e.getMessage());
		}
	}

	protected void OnLogoutEvent(Bundle data){
		try{
			String gameUserId = data.getString("AnalysisParamGameUserId");
			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String playerLevel = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String playerName = data.getString("AnalysisParamGameUserName");
			String power = data.getString("AnalysisParamGamePower");
		}catch(Exception e) {
			e.printStackTrace();
			Log.e("AASerror OnLogoutEvent", e.getMessage());
		}
	}

	/**
	 * Main dispatcher. It reads every known field once, turns many missing values into "0", builds
	 * a base map of H, Z, U and GGID, and then picks one branch by exact eventType match. Each
	 * branch removes the base keys it does not want, adds its own keys, and sends under its event
	 * name.
	 */
	protected void OnCustomEvent(String eventType, Bundle data) {
		try {

			String playerId = data.getString("AnalysisParamGameUserId");
			// When the game gives no user id, the account's tsdkUID is used, so U is filled for
			// SDK-only sessions as well.
			if(playerId==null){
				playerId = account.tsdkUID;
			}
			String vipLevel = data.getString("AnalysisParamGameUserVipLv");
			String serverName = data.getString("AnalysisParamGameServerName");
			String level = data.getString("AnalysisParamGameUserLv");
			String serverId = data.getString("AnalysisParamGameServerId");
			String roleName = data.getString("AnalysisParamGameUserName");
			String power = data.getString("AnalysisParamGamePower");
			// task comes from AnalysisParamGameTaskId. Several branches separately read
			// AnalysisParamGameG into their own G value.
			String task = data.getString("AnalysisParamGameTaskId");

			// These slot fields feed the G1 to G6 keys that many branches copy.
			String G1 = data.getString("AnalysisParamGameG1");
			String G2 = data.getString("AnalysisParamGameG2");
			String G3 = data.getString("AnalysisParamGameG3");
			String G4 = data.getString("AnalysisParamGameG4");
			String G5 = data.getString("AnalysisParamGameG5");
			String G6 = data.getString("AnalysisParamGameG6");
			String car = data.getString("AnalysisParamGameCar");
			String H1 = data.getString("AnalysisParamGameH1");
			String H2 = data.getString("AnalysisParamGameH2");
			String H3 = data.getString("AnalysisParamGameH3");
			String H4 = data.getString("AnalysisParamGameH4");
			String H5 = data.getString("AnalysisParamGameH5");
			String E11 = data.getString("AnalysisParamGameE11");
			String E12 = data.getString("AnalysisParamGameE12");
			String E13 = data.getString("AnalysisParamGameE13");
			String E14 = data.getString("AnalysisParamGameE14");
			String E15 = data.getString("AnalysisParamGameE15");
			String E16 = data.getString("AnalysisParamGameE16");
			String E21 = data.getString("AnalysisParamGameE21");
			String E22 = data.getString("AnalysisParamGameE22");
			String E23 = data.getString("AnalysisParamGameE23");
			String E24 = data.getString("AnalysisParamGameE24");
			String E25 = data.getString("AnalysisParamGameE25");
			String E26 = data.getString("AnalysisParamGameE26");
			String E31 = data.getString("AnalysisParamGameE31");
			String E32 = data.getString("AnalysisParamGameE32");
			String E33 = data.getString("AnalysisParamGameE33");
			String E34 = data.getString("AnalysisParamGameE34");
			String E35 = data.getString("AnalysisParamGameE35");
			String E36 = data.getString("AnalysisParamGameE36");
			String E41 = data.getString("AnalysisParamGameE41");
			String E42 = data.getString("AnalysisParamGameE42");
			String E43 = data.getString("AnalysisParamGameE43");
			String E44 = data.getString("AnalysisParamGameE44");
			String E45 = data.getString("AnalysisParamGameE45");
			String E46 = data.getString("AnalysisParamGameE46");
			String E51 = data.getString("AnalysisParamGameE51");
			String E52 = data.getString("AnalysisParamGameE52");
			String E53 = data.getString("AnalysisParamGameE53");
			String E54 = data.getString("AnalysisParamGameE54");
			String E55 = data.getString("AnalysisParamGameE55");
			String E56 = data.getString("AnalysisParamGameE56");

			// Missing values default to "0" for G1 to G5, car, H1 to H5 and E11 to E56. G6 has no
			// default here, so an absent G6 is sent as null.
			if(G1==null)
			{
				G1="0";
			}
			if(G2==null)
			{
				G2="0";
			}
			if(G3==null)
			{
				G3="0";
			}
			if(G4==null)
			{
				G4="0";
			}
			if(G5==null)
			{
				G5="0";
			}
			if(car==null)
			{
				car="0";
			}
			if(H1==null)
			{
				H1="0";
			}
			if(H2==null)
			{
				H2="0";
			}
			if(H3==null)
			{
				H3="0";
			}
			if(H4==null)
			{
				H4="0";
			}
			if(H5==null)
			{
				H5="0";
			}
			if(E11==null)
			{
				E11="0";
			}
			if (E12 == null)
			{
				E12="0";
			}
			if (E13 == null)
			{
				E13="0";
			}
			if(E14==null)
			{
				E14="0";
			}
			if(E15==null)
			{
				E15="0";
			}
			if(E16==null)
			{
				E16="0";
			}
			if(E21==null)
			{
				E21="0";
			}
			if (E22 == null)
			{
				E22="0";
			}
			if (E23 == null)
			{
				E23="0";
			}
			if(E24==null)
			{
				E24="0";
			}
			if(E25==null)
			{
				E25="0";
			}
			if(E26==null)
			{
				E26="0";
			}
			if(E31==null)
			{
				E31="0";
			}
			if (E32 == null)
			{
				E32="0";
			}
			if (E33 == null)
			{
				E33="0";
			}
			if(E34==null)
			{
				E34="0";
			}
			if(E35==null)
			{
				E35="0";
			}
			if(E36==null)
			{
				E36="0";
			}
			if(E41==null)
			{
				E41="0";
			}
			if (E42 == null)
			{
				E42="0";
			}
			if (E43 == null)
			{
				E43="0";
			}
			if(E44==null)
			{
				E44="0";
			}
			if(E45==null)
			{
				E45="0";
			}
			if(E46==null)
			{
				E46="0";
			}
			if(E51==null)
			{
				E51="0";
			}
			if (E52 == null)
			{
				E52="0";
			}
			if (E53 == null)
			{
				E53="0";
			}
			if(E54==null)
			{
				E54="0";
			}
			if(E55==null)
			{
				E55="0";
			}
			if(E56==null)
			{
				E56="0";
			}

			// Shared base map for most branches. It is created fresh on each call, so keys that
			// one branch removes or adds never carry over to the next event.
			Map<String,Object> params = new HashMap<>();

			// Resolved the same way as at login: a stored GGID wins over the SDK's one.
			String GGID = AASdk.getLoginedGGid();
			GGID = setting.getString("GGID", GGID);

			// Both H and Z carry the server id. Branches drop whichever of H, Z, U and GGID their
			// event does not report.
			params.put("H", serverId);
			params.put("Z", serverId);
			params.put("U", playerId);

			params.put("GGID", GGID);
			// Sends the login events with the base keys and returns. Unlike OnLoginEvent, it
			// neither reads nor clears FIRST and SECOND.
			if( eventType.equals("AnalysisTypeLoginA")) {
				ALYAnalysis.log("T_LoginA");
				LogEvent("T_LoginA", params);
				if(debug == true) {
					Log.w(Tag,"====---T_LoginA ----> ");
				}
				return;
			}else if(eventType.equals("AnalysisTypeLoginB")){
				ALYAnalysis.log("T_LoginB");
				LogEvent("T_LoginB", params);
				if(debug == true) {
					Log.w(Tag,"====---T_LoginB ----> ");
				}
				return;
			}else if (eventType.equals("AnalysisTypeDuration")){
				// Duration event. It measures the time since the account's durTime and sends it in
				// whole seconds as T.
				long curTime = System.currentTimeMillis();
				Log.d(Tag, "---AnalysisTypeDuration curTime: " + curTime);
				// Overwrites the account's sumTime with the elapsed milliseconds, so other readers
				// of sumTime see the latest span.
				account.sumTime = curTime - account.durTime;
				// The int cast applies to sumTime before the division. For example, durTime
				// 1000000 and curTime 1125500 give 125500 ms, which becomes "125".
				String sumtime = String.valueOf((int) account.sumTime / 1000);
				params.put("T", sumtime);
				ALYAnalysis.log("T02", params);
				LogEvent("T02", params);
				// This logs at warn level regardless of the debug flag.
				Log.w(Tag, "===---AnalysisTypeDuration sumTime: " + sumtime);
				Toast("T02 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + " G=" + task + " T=" + sumtime);

				return;
			}else if(eventType.equals("AnalysisTypeOffline")) {
				// Nothing is sent for this type. T0OFF is sent only from the reconnect branch
				// below.
				return;
			}else if(eventType.equals("AnalysisTypeReConnect"))
			{
				// The map gets M="0" and G=task. T0OFF and then T0REC are sent from this same map,
				// so both carry identical keys.
				params.put("M", "0");
				params.put("G", task) ;
				ALYAnalysis.log("T0OFF", params);
				LogEvent("T0OFF", params);
				if(debug == true) {
					Log.w(Tag,"====---OFFLINE ----> ");
				}
				Toast("T0OFF H=" + serverId + " Z=" + serverId +" U=" + playerId + " GGID="+ GGID +  " G=" + task +" M=0 G="+task);
				ALYAnalysis.log("T0REC", params);
				LogEvent("T0REC", params);
				if(debug == true) {
					Log.w(Tag,"====---RECONNECT ----> ");
				}
				Toast("T0REC H=" + serverId + " Z=" + serverId +" U=" + playerId + " GGID="+ GGID +  " G=" + task +" M=0 G="+task);
				// 掉线重连也去查订单，看有没没有没发放完的商品，如果有，会继续去服务器发放
				AvidPurchase purchase = (AvidPurchase) SDKCenter.purchase();
				// The cast and query follow the same rules as in OnLoginEvent.
				purchase.queryPurchases();
				return;
			}else if (eventType.equals("AnalysisTypeMainTask")) {
				// G here comes from AnalysisParamGameG, not from the task id.
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power",power) ;
				params.put("G1", G1) ;
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				ALYAnalysis.log("T04", params);
				LogEvent("T04", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeMainTask ----> ");
				}
				Toast("T04 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + " M=0 G=" + G + " L="+ level +" v=" + vipLevel +" power=" +power + " G1" + G1 + " G2"+ G2 +" G3" + G3+" G4" + G4+" G5" + G5+" G6" + G6);
			}else if(eventType.equals("AnalysisTypeMainTaskStart")){
				// The start event uses the task id as G and adds L and T. The end branch below
				// sends the same event name, T10, with S, C and Auto instead of L.
				params.put("G", task) ;
				params.put("G1", G1) ;
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				params.put("L", level) ;
				// T is not defaulted, so an absent value is sent as null.
				String T = data.getString("AnalysisParamGameT");
				params.put("T", T) ;
				params.put("V", vipLevel);
				params.put("power",power) ;

				ALYAnalysis.log("T10", params);
				LogEvent("T10", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeMainTaskStart ----> " + task);
				}
				Toast("T10 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + " M=0 G="+ task +" L="+level + " v=" + vipLevel + " T=" +T + " power=" + power + " G1" + G1 +" G2" + G2 +" G3" + G3 + " G4" + G4+ " G5" + G5+ " G6" + G6);
			}else if(eventType.equals("AnalysisTypeMainTaskEnd")){

				params.put("G", task) ;
				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);

				// S, T, C and Auto are read without defaults. Any of them may go out as null.
				String s = data.getString("AnalysisParamGameS");
				params.put("S", s) ;
				String t = data.getString("AnalysisParamGameT");
				params.put("T", t) ;
				String c = data.getString("AnalysisParamGameC");
				params.put("C", c) ;
				String auto = data.getString("AnalysisParamGameAuto");
				params.put("Auto", auto) ;

				params.put("V", vipLevel);
				params.put("power",power);

				ALYAnalysis.log("T10", params);
				LogEvent("T10", params);

				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeMainTaskEnd ----> ");
				}
				Toast("T10 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + " M=0 G="+ task +" S="+s +" T=" + t + " C=" + c + " Auto="+ auto + " V=" + vipLevel + " power=" + power + " G1" + G1 +" G2" + G2 +" G3" + G3 + " G4" + G4+ " G5" + G5+ " G6" + G6);

			}else if(eventType.equals("AnalysisTypeLoginInfo")){
				// Login snapshot sent as the event "War". It carries the base keys plus every
				// defaulted field: G1 to G6, car, H1 to H5 and the thirty E values.
				params.put("G", task) ;
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				params.put("car", car);
				params.put("power",power);

				params.put("H1",H1);
				params.put("H2",H2);
				params.put("H3",H3);
				params.put("H4",H4);
				params.put("H5",H5);

				params.put("E11", E11);
				params.put("E12", E12);
				params.put("E13", E13);
				params.put("E14", E14);
				params.put("E15", E15);
				params.put("E16", E16);

				params.put("E21", E21);
				params.put("E22", E22);
				params.put("E23", E23);
				params.put("E24", E24);
				params.put("E25", E25);
				params.put("E26", E26);

				params.put("E31", E31);
				params.put("E32", E32);
				params.put("E33", E33);
				params.put("E34", E34);
				params.put("E35", E35);
				params.put("E36", E36);

				params.put("E41", E41);
				params.put("E42", E42);
				params.put("E43", E43);
				params.put("E44", E44);
				params.put("E45", E45);
				params.put("E46", E46);

				params.put("E51", E51);
				params.put("E52", E52);
				params.put("E53", E53);
				params.put("E54", E54);
				params.put("E55", E55);
				params.put("E56", E56);
				ALYAnalysis.log("War", params);
				LogEvent("War", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeLoginInfo ----> ");
				}
				Toast("War H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + " M=0 G=" +task+" L=" + level + " V=" + vipLevel+ " power=" + power +" car=" + car + " G1" + G1 + " G2"+ G2 + " G3" + G3 + " G4" + G4 + " G5" + G5 + " G6" + G6+ " H1" + H1 + " H2" + H2 + " H3" + H3+ " H4" + H4 + " H5" + H5);

			}else if(eventType.equals("AnalysisTypeMiniGame")){
				// FM is set to the task id only when the FM flag is exactly "1". Otherwise no FM
				// key is sent and the debug text shows an empty FM.
				String FM = task;
				// A missing FM flag makes getString return null, and equals then throws, so no
				// Game1 event is sent for this call.
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", FM);
				}else{
					FM = "";
				}

				// The fixed M of "1" marks this variant. MiniGameB sends the same event name,
				// Game1, with M="2".
				params.put("M", "1") ;
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String T = data.getString("AnalysisParamGameT");
				params.put("T"   , T);
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				ALYAnalysis.log("Game1", params);
				LogEvent("Game1", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeMiniGameA ----> ");
				}
				Toast("Game1 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + vipLevel + " FM=" + FM +" M=1 G=" + G + " T=" + T + " L=" + level + " V=" + vipLevel + " power=" + power + " G1" + G1+" G2" + G2+" G3" + G3+" G4" + G4 + " G5" + G5+ " G6" + G6 );

			}else if(eventType.equals("AnalysisTypeMiniGameB")){
				String FM = task;
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", FM);
				}else{
					FM = "";
				}
				params.put("M", "2") ;
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String T = data.getString("AnalysisParamGameT");
				params.put("T", T);
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);
				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);

				ALYAnalysis.log("Game1", params);
				LogEvent("Game1", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeMiniGameB ----> ");
				}
				Toast("Game1 H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + vipLevel + " FM="+FM +" M=2 G=" + G + " T=" + T +" L=" + level + " V=" + vipLevel + " power=" + power + " G1" + G1 +" G2" + G2 + " G3" + G3+ " G4" + G4+ " G5" + G5+  " G6" + G6);

			}else if(eventType.equals("AnalysisTypeMiniGameA")){
				// This variant drops Z and GGID and sends only the base H and U plus M, G, A, T
				// and an optional FM. It sends no level, VIP, power or G1 to G6 values.
				params.remove("Z");
				params.remove("GGID");
				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A);
				String T = data.getString("AnalysisParamGameT");
				params.put("T", T);
				String FM = "";
				// FM is added only for flag "1". Any other non-null flag leaves the key out, and a
				// null flag throws.
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", task);
					FM = task;
				}
				ALYAnalysis.log("Game1", params);
				LogEvent("Game1", params);
				Toast("Game1 H=" + serverId + " U=" + playerId + " FM="+FM +" M=" + M + " G=" + G + " A=" + A+  " T=" + T);

			}else if(eventType.equals("AnalysisTypeTower")){
				String FM = task;
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", FM);
				}else{
					FM = "";
				}
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;
				// S and T are sent only when non-empty. An empty string leaves the key out, and a
				// null value throws on length(), which stops the event.
				String S = data.getString("AnalysisParamGameS");

				if(S.length()>0)
				{
					params.put("S", S) ;
				}
				String t = data.getString("AnalysisParamGameT");
				if(t.length()>0)
				{
					params.put("T", t) ;
				}

				params.put("L", level) ;
				params.put("V",vipLevel) ;
				params.put("power", power);

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				ALYAnalysis.log("Tower", params);
				LogEvent("Tower", params);

				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeTower ----> ");
				}
				Toast("Tower H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + vipLevel + " FM="+FM + " M=" + M + " G=" + G + " S=" + S + " T=" + t +" L=" + level + " V=" + vipLevel + " power=" + power + " G1" + G1+" G2" + G2+" G3" + G3+" G4" + G4 + " G5" + G5+ " G6" + G6);
			}else if(eventType.equals("AnalysisTypeLegend")){
				// Same FM handling as the tower branch. S and T are also added only when
				// non-empty, but this branch sends no M.
				String FM = task;
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", FM);
				}else{
					FM = "";
				}
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;

				String S = data.getString("AnalysisParamGameS");

				if(S.length()>0)
				{
					params.put("S", S) ;
				}
				String T = data.getString("AnalysisParamGameT");
				if(T.length()>0)
				{
					params.put("T", T) ;
				}

				params.put("L", level) ;
				params.put("V",vipLevel) ;
				params.put("power", power);

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);
				ALYAnalysis.log("Legend", params);
				LogEvent("Legend", params);

				if(debug == true) {
					Log.w(Tag,"====---AnalysisType Legend ----> ");
				}
				Toast("Legend H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + vipLevel + " FM="+FM + " G=" + G + " S=" + S + " T=" + T +" L=" + level + " V=" + vipLevel + " power=" + power + " G1" + G1+" G2" + G2+" G3" + G3+" G4" + G4 + " G5" + G5+ " G6" + G6);
			}else if(eventType.equals("AnalysisTypeExpedition")){

				String FM = task;
				if(data.getString("AnalysisParamGameFM").equals("1")) {
					params.put("FM", FM);
				}else{
					FM = "";
				}
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;

				String S = data.getString("AnalysisParamGameS");
				// F is read only when S is non-empty, and sent only when F itself is non-empty.
				// For example, S="" ignores F; S="3" with F="" sends S alone; S="3" with F="2"
				// sends both.
				String F = "";

				if(S.length()>0)
				{
					params.put("S", S) ;
					F = data.getString("AnalysisParamGameF");

					if(F.length()>0)
					{
						params.put("F", F) ;
					}
				}
				String T = data.getString("AnalysisParamGameT");
				if(T.length()>0)
				{
					params.put("T", T) ;
				}

				// D is added as read, null included.
				String D = data.getString("AnalysisParamGameD");
				params.put("D", D) ;

				params.put("L", level) ;
				params.put("V",vipLevel) ;
				params.put("power", power);

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);

				ALYAnalysis.log("Expedition", params);
				LogEvent("Expedition", params);
				if(debug == true) {
					Log.w(Tag,"====---Analysis TypeExpedition ----> ");
				}
				Toast("Expedition H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID + vipLevel + " FM="+FM + " G=" + G + " M=" + M + " S=" + S + " T=" + T + " F="+F + " D=" + D +" L=" + level + " V=" + vipLevel + " power=" + power + " G1" + G1+" G2" + G2+" G3" + G3+" G4" + G4 + " G5" + G5+ " G6" + G6);
			}else if(eventType.equals("AnalysisTypeNewUserGuide")){
				String guide = data.getString("AnalysisParamNewUserGuide");

				params.put("I", guide) ;
				ALYAnalysis.log("T0A", params);
				LogEvent("T0A", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeNewUserGuide -> "+ guide);
				}
				Toast("T0A H=" + serverId + " Z=" + serverId + " U=" + playerId + " I=" + guide + " GGID=" + GGID);
			}else if(eventType.equals("AnalysisTypeNewUserGuideFinish")){
				ALYAnalysis.log("T0A_F", params);
				LogEvent("T0A_F", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeNewUserGuideFinish -> ");
				}
				Toast("T0A_F H=" + serverId + " Z=" + serverId + " U=" + playerId + " GGID=" + GGID);

			}else if(eventType.equals("AnalysisTypeHotUpdate")){
				// Hot-update events use their own map, without server, user or GGID keys.
				HashMap<String, Object>  param = new HashMap<>();
				String step = data.getString("AnalysisParamHotUpdate");

				// s mirrors S for the debug text. S is "1" only when isFirst was true at the last
				// OnLoginEvent. With no login yet in this instance, it is "2".
				String s = "2";
				if(isFirst == true){
					param.put("S", "1");
					s = "1";
				}
				else
				{
					param.put("S", "2");
					
				}

				// A null step throws here. CheckUpdate maps to T011; CheckFailed maps to T011A0
				// with T="1"; Download maps by progress; DownloadOK maps to T012. Any other step
				// sends nothing.
				if(step.equals("CheckUpdate")){
					ALYAnalysis.log("T011", param);
					LogEvent("T011", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisTypeHotUpdate CheckUpdate ----> ");
					}
					Toast("T011 S="+s);
				}else if(step.equals("CheckFailed")){
					param.put("T", "1");
					ALYAnalysis.log("T011A0", param);
					LogEvent("T011A0", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisTypeHotUpdate CheckFailed ----> ");
					}
					Toast("T011A0 T=1");
				}else if(step.equals("Download")){
					// The progress value comes from AnalysisParamHotUpdateTime, while T comes from
					// AnalysisParamGameT. Progress 0, 20, 40, 60, 80 and 100 select T011A0 and
					// T011A to T011E; any other value sends nothing. T011A0 is shared with
					// CheckFailed, which sets T to "1".
					String per = data.getString("AnalysisParamHotUpdateTime");
					param.put("T", data.getString("AnalysisParamGameT"));

					if(per.equals("0")) {
						ALYAnalysis.log("T011A0", param);
						LogEvent("T011A0", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 0 ----> ");
						}
						Toast("T011A0 T" + per);
					}
					else if(per.equals("20")){
						ALYAnalysis.log("T011A", param);
						LogEvent("T011A", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 20 ----> ");
						}
						Toast("T011A T" + per);
						
					}else if(per.equals("40")){
						ALYAnalysis.log("T011B", param);
						LogEvent("T011B", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 40 ----> ");
						}
					}else if(per.equals("60")){
						ALYAnalysis.log("T011C", param);
						LogEvent("T011C", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 60 ----> ");
						}
						Toast("T011C T" + per);

					}else if(per.equals("80")){
						ALYAnalysis.log("T011D", param);
						LogEvent("T011D", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 80 ----> ");
						}
						Toast("T011D T" + per);
					}else if(per.equals("100")){
						ALYAnalysis.log("T011E", param);
						LogEvent("T011E", param);
						if(debug == true) {
							Log.w(Tag,"====---AnalysisTypeHotUpdate Download 100 ----> ");
						}
						Toast("T011E T" + per);
					}
				}else if(step.equals("DownloadOK")){
					// For DownloadOK, T holds the AnalysisParamHotUpdateTime value itself.
					String time = data.getString("AnalysisParamHotUpdateTime");

					param.put("T", time);
					ALYAnalysis.log("T012", param);
					LogEvent("T012", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisTypeHotUpdate DownloadOK ----> ");
					}
					Toast("T012 T" + time);

				}
			}else if(eventType.equals("AnalysisTypeLoading")){
				// Loading steps use the same progress values as hot update, with a "2" prefix on
				// the event names. ALYAnalysis gets only the name, and the other services get an
				// empty map.
				HashMap<String, Object>  param = new HashMap<>();
				String loadingStep = data.getString("AnalysisParamLoading");

				// A null step throws on equals, and a value outside 0 to 100 in steps of 20 sends
				// nothing.
				if(loadingStep.equals("0")){
					ALYAnalysis.log("2T011A0");
					LogEvent("2T011A0", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 0 ----> ");
					}
					Toast("2T011A0");
				}else if(loadingStep.equals("20")){
					ALYAnalysis.log("2T011A");
					LogEvent("2T011A", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 20 ----> ");
					}
					Toast("2T011A");
				}else if(loadingStep.equals("40")){
					ALYAnalysis.log("2T011B");
					LogEvent("2T011B", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 40 ----> ");
					}
					Toast("2T011B");
				}else if(loadingStep.equals("60")){
					ALYAnalysis.log("2T011C");
					LogEvent("2T011C", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 60 ----> ");
					}
					Toast("2T011C");
				}else if(loadingStep.equals("80")){
					ALYAnalysis.log("2T011D");
					LogEvent("2T011D", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 80 ----> ");
					}
					Toast("2T011D");
				}else if(loadingStep.equals("100")){
					ALYAnalysis.log("2T011E");
					LogEvent("2T011E", param);
					if(debug == true) {
						Log.w(Tag,"====---AnalysisParamLoading 100 ----> ");
					}
					Toast("2T011E");
				}

			}else if(eventType.equals("AnalysisTypeLoadingError")){
				// Loading errors carry the error code as E and the first-session mark as F. F is
				// "1" only while isFirst is true.
				HashMap<String, Object>  param = new HashMap<>();
				String errorCode = data.getString("AnalysisParamLoadingError");
				param.put("E", errorCode);
				String f = "0";
				if(isFirst == true){
					param.put("F", "1");
					f="1";
				}else
				{
					param.put("F", "0");
				}

				ALYAnalysis.log("T013", param);
				LogEvent("T013", param);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeLoadingError -> "+errorCode);
				}
				Toast("T013 E="+errorCode + " F="+f);
			}else if(eventType.equals("AnalysisTypeGuide")){
				String fun = data.getString("AnalysisParamGuideFun");
				String taskId = data.getString("AnalysisParamGameTaskId");
				String G=taskId ;
				// For fun "5", G becomes the task-pass id instead of the task id. A null fun
				// throws here and sends nothing.
				if(fun.equals("5"))
				{
					G = data.getString("AnalysisParamGameTaskPassId");
				}
				params.put("G", G) ;
				params.put("fun", fun);

				ALYAnalysis.log("guide", params);
				LogEvent("guide", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeGuide fun="+fun);
				}
				Toast("guide G=" + task + " fun=" + fun);
			}else if(eventType.equals("AnalysisTypeMoney")){
				// Currency use with level, VIP level, power and C, A and O. It is sent through
				// ALYAnalysis.log only, so Firebase and AppsFlyer do not receive T0G.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O) ;

				ALYAnalysis.log("T0G", params);
				Toast("T0G H=" + serverId + " L=" + level + " V=" + vipLevel + " power=" + power + " C=" + C + " A=" + A + " O=" + O);
			}else if(eventType.equals("AnalysisTypeCurrencyChange")){
				// Drops Z and GGID. U is put again with the same playerId, so it keeps its value.
				// Like the branch above, this T0G goes to ALYAnalysis only.
				params.remove("Z");
				params.remove("GGID");
				params.put("U", playerId);
				String type = data.getString("AnalysisParamGameType");
				params.put("type", type) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O) ;

				ALYAnalysis.log("T0G", params);
				Toast("T0G CURRENCY_CHANGE H=" + serverId + " U=" + playerId + " type=" + type + " C=" + C + " A=" + A + " O=" + O);
			}else if(eventType.equals("AnalysisTypeItem")){
				// Item use, sent as T0H with the base keys, level, VIP level, power and E, C, A
				// and O.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);
				String E = data.getString("AnalysisParamGameE");
				params.put("E", E) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O) ;

				ALYAnalysis.log("T0H", params);
				LogEvent("T0H", params) ;
				Toast("T0H H="+ serverId+"L=" + level + " V="+ vipLevel + " power="+ power + " E="+E + " C=" +C + " A="+ A + " O=" + O);
			}else if(eventType.equals("AnalysisTypeTimeToLogin")){//新手阶段登录游戏计时事件
				// Uses a fresh map with only S, T1 and T2, without any base keys.
				HashMap<String, Object> param = new HashMap<>();
				param.put("S", data.getString("AnalysisParamGameS"));
				param.put("T1", data.getString("AnalysisParamGameT1"));
				param.put("T2", data.getString("AnalysisParamGameT2"));
				ALYAnalysis.log("Time_2", param);
				LogEvent("Time_2", param) ;
				Toast("Time_2 S=" + data.getString("AnalysisParamGameS") + " T1=" + data.getString("AnalysisParamGameT1") +" T2=" + data.getString("AnalysisParamGameT2"));
			}else if (eventType.equals("AnalysisTypeTimeFromLoading")){
				// Uses a fresh map with only S, type and T, without any base keys.
				HashMap<String, Object> param = new HashMap<>();
				param.put("S", data.getString("AnalysisParamGameS"));
				param.put("type", data.getString("AnalysisParamGameType"));
				param.put("T", data.getString("AnalysisParamGameT"));
				ALYAnalysis.log("Time_1", param);
				LogEvent("Time_1", param) ;
				Toast("Time_1 S=" + data.getString("AnalysisParamGameS") + " type=" + data.getString("AnalysisParamGameType") +" T=" + data.getString("AnalysisParamGameT"));

			}else if(eventType.equals("AnalysisTypeCityEvent")){

				// Keeps all base keys. The stage comes from AnalysisParamStage, while the shop
				// branches read AnalysisParamSuccessStage.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);

				String stage = data.getString("AnalysisParamStage");
				params.put("success_stage", stage) ;
				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;

				ALYAnalysis.log("City_Event", params);
				LogEvent("City_Event", params) ;
				Toast("City_Event L=" + level + " V="+ vipLevel + " power="+ power + " success_stage="+stage + " M="+M);
			}else if(eventType.equals("AnalysisTypeSceneEvent")){

				// Same shape as City_Event, under the event name Scene_Event.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);

				String stage = data.getString("AnalysisParamStage");
				params.put("success_stage", stage) ;
				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;

				ALYAnalysis.log("Scene_Event", params);
				LogEvent("Scene_Event", params) ;
				Toast("Scene_Event L=" + level + " V="+ vipLevel + " power="+ power + " success_stage="+stage + " M="+M);
			}else if(eventType.equals("AnalysisTypeHotTips")) {

				// Sends only A, without any base keys.
				HashMap<String, Object> param = new HashMap<>();

				String A = data.getString("AnalysisParamGameA");
				param.put("A", A) ;

				ALYAnalysis.log("Hot_Tips", param);
				LogEvent("Hot_Tips", param) ;
				Toast("Hot_Tips A=" + A);
			}else if(eventType.equals("AnalysisTypeShop1")){

				//T0C
				params.remove("H");
				// Shop one keeps only U from the base keys and adds level, VIP level, power, M, S
				// and the success and failure fields.
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);

				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;

				String S = data.getString("AnalysisParamGameS");
				params.put("S", S) ;

				String stage = data.getString("AnalysisParamSuccessStage");
				params.put("success_stage", stage) ;

				String failM = data.getString("AnalysisParamGameFailM");
				params.put("fail_m", failM) ;

				String failG = data.getString("AnalysisParamGameFailG");
				params.put("fail_g", failG) ;

				ALYAnalysis.log("T0C", params);
				LogEvent("T0C", params);
				Toast("T0C SHOP_1 U=" + playerId + " L=" + level + " V=" + vipLevel + " power=" + power +" M="+M + " S=" + S + " success_stage=" + stage + " fail_m="+ failM +" fail_g=" +failG);
			}else if(eventType.equals("AnalysisTypeShopErrorExit")){

				//T0C1
				params.remove("H");
				// Same keys as shop one, plus the time T.
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);

				String M = data.getString("AnalysisParamGameM");
				params.put("M", M) ;

				String S = data.getString("AnalysisParamGameS");
				params.put("S", S) ;

				String stage = data.getString("AnalysisParamSuccessStage");
				params.put("success_stage", stage) ;

				String failM = data.getString("AnalysisParamGameFailM");
				params.put("fail_m", failM) ;

				String failG = data.getString("AnalysisParamGameFailG");
				params.put("fail_g", failG) ;

				String T = data.getString("AnalysisParamGameT");
				params.put("T", T) ;

				ALYAnalysis.log("T0C1", params);
				LogEvent("T0C1", params) ;
				Toast("T0C1 SHOP_ERROREXIT U=" + playerId + " L=" + level + " V=" + vipLevel + " power="+ power +" M=" + M +" S=" +S + " success_stage="+ stage + " fail_m="+ failM +" fail_g="+ failG+ " T="+T) ;
			}else if(eventType.equals("AnalysisTypeShop2")){

				//T0D
				params.remove("H");
				params.remove("Z");
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);

				String M = data.getString("AnalysisParamGameM");
				params.put("M", M);

				String S = data.getString("AnalysisParamGameS");
				params.put("S", S) ;

				String stage = data.getString("AnalysisParamSuccessStage");
				params.put("success_stage", stage) ;

				String failM = data.getString("AnalysisParamGameFailM");
				params.put("fail_m", failM) ;

				String failG = data.getString("AnalysisParamGameFailG");
				params.put("fail_g", failG) ;

				String I = data.getString("AnalysisParamGameI");
				params.put("I", I) ;

				ALYAnalysis.log("T0D", params);
				LogEvent("T0D", params) ;
				Toast("T0D SHOP_2 L=" + level + " V=" + vipLevel + " power="+ power +" M=" + M +" S=" +S + " success_stage="+ stage + " fail_m="+ failM +" fail_g="+ failG+ " I="+I);
			}else if(eventType.equals("AnalysisTypeShop3")){

				//T0E
				params.remove("Z");
				// Shop three keeps H, U and GGID. It adds item, time, flag, stage and failure
				// fields, G1 to G6, B and R.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);

				String M = data.getString("AnalysisParamGameM");
				params.put("M", M);

				String S = data.getString("AnalysisParamGameS");
				params.put("S", S) ;

				String I = data.getString("AnalysisParamGameI");
				params.put("I", I) ;

				String T = data.getString("AnalysisParamGameT");
				params.put("T", T) ;

				String F = data.getString("AnalysisParamGameF");
				params.put("F", F) ;

				String stage = data.getString("AnalysisParamSuccessStage");
				params.put("success_stage", stage) ;

				String failM = data.getString("AnalysisParamGameFailM");
				params.put("fail_m", failM) ;

				String failG = data.getString("AnalysisParamGameFailG");
				params.put("fail_g", failG) ;

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);

				params.put("B", data.getString("AnalysisParamGameB"));
				String R = data.getString("AnalysisParamGameR");
				params.put("R", R) ;
				ALYAnalysis.log("T0E", params);
				LogEvent("T0E", params) ;
				Toast("T0E SHOP_3 H=" + serverId +" L=" + level + " V=" + vipLevel + " power="+ power +" M=" + M +" I=" +I + " T="+ T + " F="+ F +" S="+ S+ " success_stage="+stage + " fail_m=" + failM + " fail_g=" + failG + " G1" + G1 +" G2" + G2 +" G3" + G3 + " G4" + G4+ " G5" + G5+ " G6" + G6+ " R=" + R);
			}else if(eventType.equals("AnalysisTypeUserStatus")){
				//T0F
				params.put("L", level) ;
				// User status keeps all base keys and adds level, VIP level, A, B, C, E, F, power,
				// G1 to G6 and both card states.
				params.put("V", vipLevel) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String E = data.getString("AnalysisParamGameE");
				params.put("E", E) ;
				String F = data.getString("AnalysisParamGameF");
				params.put("F", F) ;
				params.put("power", power);

				params.put("G1", G1);
				params.put("G2", G2);
				params.put("G3", G3);
				params.put("G4", G4);
				params.put("G5", G5);
				params.put("G6", G6);

				String cardState1 = data.getString("AnalysisParamGameCardState1");
				params.put("card_state1", cardState1) ;
				String cardState2 = data.getString("AnalysisParamGameCardState2");
				params.put("card_state2", cardState2) ;
				ALYAnalysis.log("T0F", params);
				LogEvent("T0F", params);
				Toast("T0F USER_STATUS L=" + level +" V=" + vipLevel + " A="+ A +" B=" + B +" C=" +C + " E="+ E + " F="+ F +" power="+ power+ " G1"+G1+" G2" + G2 + " G3" + G3 + " G4" + G4+" G5" + G5 + " G6" + G6 + " card_state1" + cardState1 + " card_state2" + cardState2) ;
			}else if(eventType.equals("AnalysisTypeT08")){
				// T08 and the T09 branch below build the same keys: M, G, level, VIP level, power,
				// three hero lists and the defaulted car.
				String m = data.getString("AnalysisParamGameM");
				params.put("M", m) ;
				String g = data.getString("AnalysisParamGameG");
				params.put("G", g) ;

				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);

				String hero_list1 = data.getString("AnalysisParamGameHeroList1");
				params.put("hero_list1", hero_list1) ;

				String hero_list2 = data.getString("AnalysisParamGameHeroList2");
				params.put("hero_list2", hero_list2) ;

				String hero_list3 = data.getString("AnalysisParamGameHeroList3");
				params.put("hero_list3", hero_list3) ;

				params.put("car", car) ;

				ALYAnalysis.log("T08", params);
				LogEvent("T08", params);
				Toast("T08 M=" + m  + " G=" + g + " L="+ level + " V="+ vipLevel + " power="+ power
						+ " hero_list1=" + hero_list1
						+ " hero_list2=" + hero_list2
						+ " hero_list3=" + hero_list3
						+ " car=" + car);
			}else if(eventType.equals("AnalysisTypeT09")){
				String m = data.getString("AnalysisParamGameM");
				params.put("M", m) ;
				String g = data.getString("AnalysisParamGameG");
				params.put("G", g) ;

				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);

				String hero_list1 = data.getString("AnalysisParamGameHeroList1");
				params.put("hero_list1", hero_list1) ;

				String hero_list2 = data.getString("AnalysisParamGameHeroList2");
				params.put("hero_list2", hero_list2) ;

				String hero_list3 = data.getString("AnalysisParamGameHeroList3");
				params.put("hero_list3", hero_list3) ;

				params.put("car", car) ;

				ALYAnalysis.log("T09", params);
				LogEvent("T09", params);
				Toast("T09 M=" + m  + " G=" + g + " L="+ level + " V="+ vipLevel + " power="+ power
						+ " hero_list1=" + hero_list1
						+ " hero_list2=" + hero_list2
						+ " hero_list3=" + hero_list3
						+ " car=" + car);
			}else if(eventType.equals("AnalysisTypeItemChage")){
				//ITEM_CHANGE
				params.put("L", level) ;
				// Same fields as the T0H item branch, under the event name ITEM_CHANGE.
				params.put("V", vipLevel);
				params.put("power", power);
				String E = data.getString("AnalysisParamGameE");
				params.put("E", E) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O) ;

				ALYAnalysis.log("ITEM_CHANGE", params);
				LogEvent("ITEM_CHANGE", params);
				Toast("T09 L=" + level + " V=" + vipLevel + " power="+ power  +" E=" + E +" C="+ C + " A="+ A + " O="+O);
			}else if(eventType.equals("AnalysisTypeOutOfCurrency")){
				//T0B
				params.remove("H");
				// Out-of-currency keeps only U and adds E and C.
				params.remove("Z");
				params.remove("GGID");
				String E = data.getString("AnalysisParamGameE");
				params.put("E", E) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;

				ALYAnalysis.log("T0B", params);
				LogEvent("T0B", params);
				Toast("T0B OUT_OF_CURRENCY U=" + playerId + " E="+E +" C=" + C);
			}else if(eventType.equals("AnalysisTypeCard")){
				//CARD
				params.remove("H");
				// Card draws keep only U and add type, card amount and the hero, wish and second
				// hero lists.
				params.remove("Z");
				params.remove("GGID");

				String type = data.getString("AnalysisParamGameType");
				params.put("type", type) ;
				String cardAmount = data.getString("AnalysisParamGameCardAmount");
				params.put("card_amount", cardAmount) ;
				String heroList = data.getString("AnalysisParamGameHeroList");
				params.put("hero_list", heroList) ;
				String wishList = data.getString("AnalysisParamGameWishList");
				params.put("wish_list", wishList) ;
				String hero2List = data.getString("AnalysisParamGameHero2List");
				params.put("hero2_list", hero2List) ;
				ALYAnalysis.log("CARD", params);
				LogEvent("CARD", params);
				Toast("CARD L=" + level + " V=" + vipLevel + " power="+ power +" type=" + type +" card_amount=" +cardAmount + " hero_list="+ heroList + " wish_list="+ wishList + " hero2_list=" + hero2List);
			}else if(eventType.equals("AnalysisTypeBagLimit")){
				//T0P_BagLimit
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);

				String I = data.getString("AnalysisParamGameI");
				params.put("I", I) ;
				String type = data.getString("AnalysisParamGameType");
				params.put("type", type) ;
				ALYAnalysis.log("T0P_BagLimit", params);
				LogEvent("T0P_BagLimit", params);
				Toast("T0P_BagLimit H=" + serverId +" L=" + level + " V=" + vipLevel + " power="+ power +" type=" + type + " I=" +I + " type="+ type) ;
			}else if(eventType.equals("AnalysisType6StarHero")){
				//GET_6STAR_HERO
				params.put("L", level) ;
				// Six-star hero: base keys plus level, VIP level, power, hero id and hero level.
				params.put("V", vipLevel) ;
				params.put("power", power);

				String heroId = data.getString("AnalysisParamGameHeroID");
				params.put("hero_id", heroId) ;
				String heroLevel = data.getString("AnalysisParamGameHeroLevel");
				params.put("hero_level", heroLevel) ;

				ALYAnalysis.log("GET_6STAR_HERO", params);
				LogEvent("GET_6STAR_HERO", params);
				Toast("GET_6STAR_HERO L=" + level + " V=" + vipLevel + " power="+ power + " hero_id=" + heroId +" hero_level=" +heroLevel) ;
			}else if(eventType.equals("AnalysisType7StarHero")){
				//GET_7STAR_HERO
				params.put("L", level) ;
				// Same keys as the six-star branch, under GET_7STAR_HERO.
				params.put("V", vipLevel) ;
				params.put("power", power);

				String heroId = data.getString("AnalysisParamGameHeroID");
				params.put("hero_id", heroId) ;
				String heroLevel = data.getString("AnalysisParamGameHeroLevel");
				params.put("hero_level", heroLevel) ;

				ALYAnalysis.log("GET_7STAR_HERO", params);
				LogEvent("GET_7STAR_HERO", params);
				Toast("GET_7STAR_HERO L=" + level + " V=" + vipLevel + " power="+ power + " hero_id=" + heroId +" hero_level=" +heroLevel) ;

			}else if(eventType.equals("AnalysisTypeOfflineGet")){
				//收益确认事件
				params.put("L", level) ;
				// G1 to G8 here come from the AnalysisParamGameGetG keys, not from the defaulted
				// slot values, so a missing one is sent as null. G7 and G8 appear only in this
				// event.
				params.put("V", vipLevel) ;
				params.put("power", power);

				String T = data.getString("AnalysisParamGameT");
				params.put("T", T) ;
				String expHero = data.getString("AnalysisParamGameExpHero");
				params.put("EXP_HERO", expHero) ;
				String expUser = data.getString("AnalysisParamGameExpUser");
				params.put("EXP_USER", expUser) ;
				String getG1 = data.getString("AnalysisParamGameGetG1");
				params.put("G1", getG1) ;
				String getG2 = data.getString("AnalysisParamGameGetG2");
				params.put("G2", getG2) ;
				String getG3 = data.getString("AnalysisParamGameGetG3");
				params.put("G3", getG3) ;
				String getG4 = data.getString("AnalysisParamGameGetG4");
				params.put("G4", getG4) ;
				String getG5 = data.getString("AnalysisParamGameGetG5");
				params.put("G5", getG5) ;
				String getG6 = data.getString("AnalysisParamGameGetG6");
				params.put("G6", getG6) ;
				String getG7 = data.getString("AnalysisParamGameGetG7");
				params.put("G7", getG7) ;
				String getG8 = data.getString("AnalysisParamGameGetG8");
				params.put("G8", getG8) ;
				ALYAnalysis.log("T0OFFLINE_GET", params);
				LogEvent("T0OFFLINE_GET", params);
				Toast("T0OFFLINE_GET L=" + level + " V=" + vipLevel + " power="+ power + " T=" + T +" EXP_HERO=" +expHero + " EXP_USER="+ expUser + " G1="+getG1 + " G2=" + getG2 + " G3=" + getG3+ " G4=" + getG4+ " G5=" + getG5 + " G6=" + getG6+ " G7=" + getG7 +" G8=" + getG8) ;
			}else if(eventType.equals("AnalysisTypeOfflineSpeed")){
				//离线加速事件
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);
				String I = data.getString("AnalysisParamGameI");
				params.put("I", I) ;
				String type = data.getString("AnalysisParamGameType");
				params.put("type", type) ;
				ALYAnalysis.log("T0OFFLINE_speed", params);
				LogEvent("T0OFFLINE_speed", params);
				Toast("T0OFFLINE_speed L=" + level + " V=" + vipLevel + " power="+ power + " I=" + I +" type=" +type) ;
			}else if(eventType.equals("AnalysisTypeTaskGet")){
				//任务领取事件
				params.remove("H");
				// Task claim keeps only U and adds level, VIP level, power, task type and task
				// count.
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);
				String taskType = data.getString("AnalysisParamGameTaskType");
				params.put("task_type", taskType) ;
				String taskNum = data.getString("AnalysisParamGameTaskNum");
				params.put("task_num", taskNum) ;
				ALYAnalysis.log("TASK_GET", params);
				LogEvent("TASK_GET", params);
				Toast("TASK_GET L=" + level + " V=" + vipLevel + " power="+ power + " task_type=" + taskType +" task_num=" +taskNum) ;
			}else if(eventType.equals("AnalysisTypeFactionBoost")){
				//阵营关卡技能升级
				params.put("L", level) ;
				// The lower-case "level" key carries AnalysisParamGameLevel and is separate from
				// the player level in "L".
				params.put("V", vipLevel) ;
				params.put("power", power);
				String skillLevel = data.getString("AnalysisParamGameLevel");
				params.put("level", skillLevel) ;
				String skill1 = data.getString("AnalysisParamGameSkill1");
				params.put("sKill1", skill1) ;
				String skill2 = data.getString("AnalysisParamGameSkill2");
				params.put("sKill2", skill2) ;
				String skill3 = data.getString("AnalysisParamGameSkill3");
				params.put("sKill3", skill3) ;
				ALYAnalysis.log("Faction_Boost", params);
				LogEvent("Faction_Boost", params);
				Toast("Faction_Boost L=" + level + " V=" + vipLevel + " power="+ power + " level=" + skillLevel +" sKill1=" +skill1 + " sKill2="+ skill2 + " sKill3="+skill3) ;
			}else if(eventType.equals("AnalysisTypeTacticalSquad")){
				// Keeps all base keys and adds level, VIP level, power, C and K.
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				params.put("power", power);
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				String K = data.getString("AnalysisParamGameK");
				params.put("K", K) ;
				ALYAnalysis.log("Tactical_Squad", params);
				LogEvent("Tactical_Squad", params);
				Toast("Tactical_Squad L=" + level + " V=" + vipLevel + " power="+ power + " C=" + C +" K=" +K) ;
			}else if(eventType.equals("AnalysisTypeArena")){
				//竞技场
				params.remove("H");
				// Arena keeps only U and adds power, type, S1 and S2.
				params.remove("Z");
				params.remove("GGID");
				params.put("power", power);
				String type = data.getString("AnalysisParamGameType");
				params.put("type", type) ;
				String S1 = data.getString("AnalysisParamGameS1");
				params.put("S1", S1) ;
				String S2 = data.getString("AnalysisParamGameS2");
				params.put("S2", S2) ;
				ALYAnalysis.log("Arena", params);
				LogEvent("Arena", params);
				Toast("Arena power="+ power + " type=" + type +" S1=" +S1 + " S2="+ S2) ;
			}else if(eventType.equals("AnalysisTypeAlienCampaign")){
				//Alien_Campaign
				params.remove("Z");
				// V is read again from the VIP key, so it equals vipLevel. Two power values
				// replace the usual single power.
				params.remove("GGID");
				String G = data.getString("AnalysisParamGameG");
				params.put("G", G) ;
				String S = data.getString("AnalysisParamGameS");
				params.put("S", S) ;
				params.put("L", level) ;
				String T = data.getString("AnalysisParamGameT");
				params.put("T", T) ;
				String V = data.getString("AnalysisParamGameUserVipLv");
				params.put("V", V) ;
				String power1 = data.getString("AnalysisParamGamePower1");
				params.put("power1", power1) ;
				String power2 = data.getString("AnalysisParamGamePower2");
				params.put("power2", power2) ;
				ALYAnalysis.log("Alien_Campaign", params);
				LogEvent("Alien_Campaign", params);
				Toast("Alien_Campaign H=" + serverId +" G=" + G + " S=" + S + " L="+ level +" T=" +T + " V="+ V + " power1="+ power1+ " power2="+ power2) ;
			}else if(eventType.equals("AnalysisTypeChampionship")){
				//Championship
				params.remove("H");
				// Keeps only U and adds power, O, A and B.
				params.remove("Z");
				params.remove("GGID");
				params.put("power", power);
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O) ;
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				ALYAnalysis.log("Championship", params);
				LogEvent("Championship", params);
				Toast("Championship L=" + level + " V=" + vipLevel + " power="+ power + " O=" + O +" A=" +A + " B="+ B) ;
			}else if(eventType.equals("AnalysisTypeCode")){
				//Code
				params.remove("H");
				// Code redemption keeps only U and adds level, VIP level, code and R.
				params.remove("Z");
				params.remove("GGID");
				params.put("L", level) ;
				params.put("V", vipLevel) ;
				String code = data.getString("AnalysisParamGameCode");
				params.put("code", code) ;
				String R = data.getString("AnalysisParamGameR");
				params.put("R", R) ;
				ALYAnalysis.log("Code", params);
				LogEvent("Code", params);
				Toast("Code L=" + level + " V=" + vipLevel + " code="+ code + " R=" + R) ;
			}else if(eventType.equals("AnalysisTypeTopUp")){
				// Top_up
				params.remove("H");
				// Top-up keeps only U and adds A, B and C.
				params.remove("Z");
				params.remove("GGID");
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C) ;
				ALYAnalysis.log("Top_up", params);
				LogEvent("Top_up", params);
				Toast("Top_up  A=" + A + " B=" + B + " C="+ C);
			}else if(eventType.equals("AnalysisTypeEvent1")){
				// Event1 to Event5 each keep only U from the base keys.
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				ALYAnalysis.log("Event1", params);
				LogEvent("Event1", params);
				Toast("Event1 U=" + playerId + " A=" + A + " B=" + B);
			}else if(eventType.equals("AnalysisTypeEvent2")){
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				ALYAnalysis.log("Event2", params);
				LogEvent("Event2", params);
				Toast("Event2 U=" + playerId + " A=" + A) ;
			}else if(eventType.equals("AnalysisTypeEvent3")){
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				String S = data.getString("AnalysisParamGameS");
				String G = data.getString("AnalysisParamGameG");
				String A = data.getString("AnalysisParamGameA");
				// S is sent only when it is exactly "0" or "1". For example, S="2" sends G and A
				// alone. A null S throws here and stops the event.
				if(S.equals("0") || S.equals("1"))
				{
					params.put("S", S);
					params.put("G", G);
					params.put("A", A);

					ALYAnalysis.log("Event3", params);
					LogEvent("Event3", params);
					Toast("Event3 U=" + playerId + " S=" + S +" G=" + G+ " A="+ A);
				}else
				{
					params.put("G", G);
					params.put("A", A);

					ALYAnalysis.log("Event3", params);
					LogEvent("Event3", params);
					Toast("Event3 U=" + playerId + " G=" + G + " A=" + A);
				}


			}else if(eventType.equals("AnalysisTypeEvent4")){
				// Event4 and Event5 read the same A, B and C fields and differ only in the event
				// name.
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B);
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C);
				ALYAnalysis.log("Event4", params);
				LogEvent("Event4", params);
				Toast("Event4 U=" + playerId + " A=" + A + " B=" + B + " C="+C);
			}else if(eventType.equals("AnalysisTypeEvent5")){
				params.remove("H");
				params.remove("Z");
				params.remove("GGID");
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B);
				String C = data.getString("AnalysisParamGameC");
				params.put("C", C);
				ALYAnalysis.log("Event5", params);
				LogEvent("Event5", params);
				Toast("Event4 U=" + playerId + " A=" + A + " B=" + B + " C=" + C);
			} else if(eventType.equals("AnalysisTypeCar")){
				// Keeps all base keys and adds level, VIP level, power and A.
				params.put("L", level) ;
				params.put("V", vipLevel);
				params.put("power", power);
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				ALYAnalysis.log("Car", params);
				LogEvent("Car", params);
				Toast("Car L=" + level + " V=" + vipLevel + " power=" + power + " A=" + A);
			}else if(eventType.equals("AnalysisTypeGifts")){
				// Gifts
				params.remove("Z");
				// Drops Z and GGID and keeps H and U, which is re-put with the same value, then
				// adds A and B.
				params.remove("GGID");
				params.put("U", playerId);
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A) ;
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				ALYAnalysis.log("Gifts", params);
				LogEvent("Gifts", params);
				Toast("Gifts H=" + serverId + " U=" + playerId + " A=" + A + " B="+ B);
			}else if(eventType.equals("AnalysisTypeTPA")){
				// T_PA
				params.remove("H");
				// This and the next three types go out with no parameters at all. ALYAnalysis gets
				// only the name, and LogEvent gets a fresh empty map rather than params.
				params.remove("Z");
				params.remove("U");
				params.remove("GGID");
				ALYAnalysis.log("T_PA");
				LogEvent("T_PA", new HashMap<String, Object>());
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeTPA -> ");
				}
				Toast("T_PA");
			}else if(eventType.equals("AnalysisTypeTPB")){
				// T_PB
				params.remove("H");
				params.remove("Z");
				params.remove("U");
				params.remove("GGID");
				ALYAnalysis.log("T_PB");
				LogEvent("T_PB", new HashMap<String, Object>());
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeTPB -> ");
				}
				Toast("T_PB");
			}else if(eventType.equals("AnalysisTypeTPPA")){
				// T_PPA
				params.remove("H");
				params.remove("Z");
				params.remove("U");
				params.remove("GGID");
				ALYAnalysis.log("T_PPA");
				LogEvent("T_PPA", new HashMap<String, Object>());
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeTPPA -> ");
				}
				Toast("T_PPA");
			}else if(eventType.equals("AnalysisTypeTPPB")){
				// T_PPB
				params.remove("H");
				params.remove("Z");
				params.remove("U");
				params.remove("GGID");
				ALYAnalysis.log("T_PPB");
				LogEvent("T_PPB", new HashMap<String, Object>());
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeTPPB -> ");
				}
				Toast("T_PPB");
			}else if(eventType.equals("AnalysisTypeChampionship1")){
				// Championship1
				params.remove("H");
				// Keeps only U and adds B.
				params.remove("Z");
				params.remove("GGID");
				String B = data.getString("AnalysisParamGameB");
				params.put("B", B) ;
				ALYAnalysis.log("Championship1", params);
				LogEvent("Championship1", params);
				if(debug == true) {
					Log.w(Tag,"====---AnalysisTypeChampionship1 -> ");
				}
				Toast("Championship1");
			}else if(eventType.equals("AnalysisTypeChampionship2")){
				// Championship2
				params.remove("H");
				// Keeps only U and adds O and A.
				params.remove("Z");
				params.remove("GGID");
				String O = data.getString("AnalysisParamGameO");
				params.put("O", O);
				String A = data.getString("AnalysisParamGameA");
				params.put("A", A);
				ALYAnalysis.log("Championship2", params);
				LogEvent("Championship2", params);
				if(debug == true) {
					Log.w(Tag,"====---Championship2 -> ");
				}
				Toast("Championship2");
			}
			else {
				// An unrecognised eventType sends nothing.
				return;
			}

		} catch (Exception e) {
			// An exception thrown mid-branch means that branch's event is not sent. An ALYAnalysis
			// call made before the failing step may already have gone out.
			e.printStackTrace();
			Log.e(Tag, e.getMessage());
		}
	}

	/**
	 * Forwards one event to Firebase, converted to a Bundle, and to AppsFlyer, as the map itself.
	 * The Firebase call comes first, so if it throws, AppsFlyer is not reached.
	 */
	public void LogEvent( String eventName, Map<String, Object> param){
		Bundle bundle = new Bundle();
		for(Map.Entry<String, Object> entry : param.entrySet()){
			// Each value is cast to String, and a non-String value throws ClassCastException.
			// Callers in this class put only Strings or nulls, and a null is stored as a null
			// string in the Bundle.
			bundle.putString(entry.getKey(),(String)entry.getValue());
		}

		mFirebaseAnalytics.logEvent(eventName, bundle);

		// AppsFlyer receives the same map object the caller built, including any null values.
		AppsFlyerLib.getInstance().logEvent(this.getGameActivity(), eventName, param);
	}

}
