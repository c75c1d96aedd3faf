/*
 * Holds one shared set of device and app facts and opens web links for the game. init() reads
 * package data, screen size and a network address from the game activity that LibMain returns, and
 * creates the handler that openURL needs. The OS version and model are read lazily on first
 * request, and the notch getters delegate to a brand-specific helper that initBrandDevice chooses.
 * The OBB path and the stored Android id are plain fields set by callers, apart from the unique id
 * that init reads itself.
 */
package com.pelvotia.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.pelvotia.brand.AndroidDevice;
import com.pelvotia.brand.BrandDevice;
import com.pelvotia.brand.HuaweiDevice;
import com.pelvotia.brand.NotchDevice;
import com.pelvotia.brand.OppoDevice;
import com.pelvotia.brand.SamsungDevice;
import com.pelvotia.brand.VivoDevice;
import com.pelvotia.brand.XiaomiDevice;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

public class Device {

    private static Device s_Instance; // 唯一实例

    private String m_uniqueIdentifier = ""; // 唯一Id

    private String m_bundleIdentifier = ""; // 包名

    private String m_systemName = ""; // 系统版本

    private String m_deviceName = ""; // 设备型号

    private String m_displayName = ""; // 展示名

    private String m_ip = ""; // IP地址

    private int m_nScreenWidth = 0; // 屏幕宽度

    private int m_nScreenHeight = 0; // 屏幕高度

    private DeviceHandler m_handler; // Handler，用于执行openURL

    private String m_appVersion = "";

    private String m_appBuild = "";

    private String m_obbPath = "";

    private String m_androidId = "";

    private BrandDevice m_brandDevice = null;

    private Device() {
    }

    public static String genUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * Builds the single instance on the first call and returns that same object afterwards; the
     * null check takes no lock.
     */
    public static Device getInstance() {
        if (s_Instance == null) {
            s_Instance = new Device();
        }

        return s_Instance;
    }

    /**
     * 初始化包信息、屏幕信息、IP地址并创建Handler
     */
    public void init() {
        // Needs the game activity from LibMain to be set already. Because DeviceHandler uses
        // Handler's no-argument constructor, it binds to the Looper of the thread calling init, so
        // links later open on that thread, which must have a Looper.
        Activity activity = LibMain.getsGameActivity();
        // 初始化包信息
        initPackageInfo(activity);

        // 初始化屏幕信息
        initScreenInfo(activity);

        // 初始化IP地址
        initIP(activity);

        // 创建 Handler
        m_handler = new DeviceHandler(activity);
    }

    /**
     * 获取唯一Id
     */
    public String uniqueIdentifier() {
        return m_uniqueIdentifier;
    }

    /**
     * 获取包名
     */
    public String bundleIdentifier() {
        return m_bundleIdentifier;
    }

    /**
     * 获取系统版本
     */
    public String sytstemVersion() {
        // The Build value is read on the first call and the cached field is returned after that.
        if (m_systemName == "") {
            m_systemName = Build.VERSION.RELEASE;
        }

        return m_systemName;
    }

    /**
     * 获取设备型号
     */
    public String deviceName() {
        // The model is read once on the first call and kept in the field afterwards.
        if (m_deviceName == "") {
            m_deviceName = Build.MODEL;
        }

        return m_deviceName;
    }

    /**
     * 获取IP
     */
    public String ip() {
        return m_ip;
    }

    /**
     * 获取屏幕宽度
     */
    public int screenWidth() {
        return m_nScreenWidth;
    }

    /**
     * 获取屏幕高度
     */
    public int screenHeight() {
        return m_nScreenHeight;
    }

    /**
     * 获取应用名字
     */
    public String displayName() {
        return m_displayName;
    }

    /**
     * The URL is stored on the handler and also carried by the posted message, which the handler
     * opens, so two calls made before it runs open both URLs in turn.
     */
    public void openURL(String strUrl) {
        // 发送消息
        m_handler.setUrl(strUrl);
        Message msg = new Message();
        msg.obj = strUrl;
        m_handler.sendMessage(msg);
    }

    public boolean GetHasNotch() {
        // m_brandDevice is only set by initBrandDevice, so the three notch getters need that call
        // first.
        return m_brandDevice.GetHasNotch();
    }

    public int GetNotchWidth() {
        return m_brandDevice.GetNotchWidth();
    }

    public int GetNotchHeight() {
        return m_brandDevice.GetNotchHeight();
    }

    public String GetAppVersion() {
        return m_appVersion;
    }

    public String GetAppBuild() {
        return m_appBuild;
    }

    public String GetObbPath() {
        return m_obbPath;
    }

    public void SetObbPath(String s) {
        m_obbPath = s;
    }

    public void SetAndroidId(String id) {
        m_androidId = id;
    }

    public String GetAndroidId() {
        return m_androidId;
    }

    /**
     * 初始化包信息
     */
    private void initPackageInfo(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
            m_appVersion = pi.versionName;
            // The integer version code becomes a decimal string, so 305 gives "305".
            m_appBuild = String.valueOf(pi.versionCode);
            m_bundleIdentifier = pi.packageName;
            m_displayName = pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails, the version, build, package and display name fields keep
            // their earlier values, which are "" on a first init.
            e.printStackTrace();
        }

        // Read outside the try block, so the unique id is set even when the package lookup fails.
        m_uniqueIdentifier = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 初始化屏幕信息
     */
    private void initScreenInfo(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        m_nScreenWidth = dm.widthPixels;
        m_nScreenHeight = dm.heightPixels;
    }

    /**
     * 初始化IP
     */
    private void initIP(Activity activity) {
        try {
            // Every non-loopback address on every interface overwrites m_ip, IPv4 and IPv6 alike,
            // so the one enumerated last is kept.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        m_ip = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
    }

    public void initBrandDevice(Activity activity) {
        // A helper picked once is kept, and its Init is not run again.
        if (m_brandDevice != null) {
            return;
        }
        
        String brand = Build.BRAND;
        // Upper-casing lets "Xiaomi" and "xiaomi" both match. HONOR shares the Huawei helper,
        // REALME, ONEPLUS and NUBIA share NotchDevice, and any other brand falls back to
        // AndroidDevice.
        brand = brand.toUpperCase();
        if (brand.equals("VIVO")) {
            m_brandDevice = new VivoDevice();
        } else if (brand.equals("XIAOMI")) {
            m_brandDevice = new XiaomiDevice();
        } else if (brand.equals("OPPO")) {
            m_brandDevice = new OppoDevice();
        } else if (brand.equals("HUAWEI") || brand.equals("HONOR")) {
            m_brandDevice = new HuaweiDevice();
        } else if (brand.equals("REALME") || brand.equals("ONEPLUS") || brand.equals("NUBIA")) {
            m_brandDevice = new NotchDevice();
        } else if (brand.equals("SAMSUNG")) {
            m_brandDevice = new SamsungDevice();
        } else {
            // 其他品牌
            m_brandDevice = new AndroidDevice();
        }

        // 初始化刘海屏等数据
        m_brandDevice.Init();
    }

    public static native String renderTexture(String data);

    /**
     * 用于打开网址的Handler
     */
    private class DeviceHandler extends Handler {
        protected Activity m_handlerActivity;

        /**
         * setUrl fills this field, but handleMessage takes the URL from msg.obj.
         */
        protected String m_url = null;

        public DeviceHandler(Activity activity) {
            m_handlerActivity = activity;
        }

        public void setUrl(String strUrl) {
            m_url = strUrl;
        }

        @Override
        public void handleMessage(Message msg) {
            // 生成意图
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The cast relies on openURL, which always puts a String in msg.obj.
            Uri content_url = Uri.parse((String) msg.obj);
            intent.setData(content_url);
            // The VIEW intent is pinned to the com.android.browser component; where that stock
            // browser is missing, it is left to the system chooser.
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            // 执行操作
            try {
                m_handlerActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Clearing the component lets the system resolve any activity for the VIEW intent.
                // If none exists, this second startActivity throws ActivityNotFoundException with
                // no catch around it.
                intent.setComponent(null);
                m_handlerActivity.startActivity(intent);
            }
        }
    }

}
