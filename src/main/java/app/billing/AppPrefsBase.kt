/*
 * Wraps the private preferences file "s5_1.0" and a cache directory that is chosen once, at
 * construction. Each typed setter writes through the single shared editor and calls save straight
 * away. The class also holds the ad and bonus timings, plus a daily bonus check by calendar day.
 * The external cache under Android/data/<package>/cache2/ is used only when usage access is
 * granted and storage is mounted. Otherwise the internal cache directory is used.
 */
package app.billing

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import app.container.AppContainer
import app.prefs.PreferenceEditor
import app.prefs.PrefsReader
import app.ui.AppUtils
import app.prefs.SharedPrefsWrapper
import java.io.File
import java.util.UUID

abstract class AppPrefsBase(context: Context) {
    companion object {
        /**
         * This is plain concatenation, and getCacheDirPath already ends with the separator, so
         * "a.png" becomes "<cache>/a.png". A file_name that starts with a separator would double
         * it.
         */
        @JvmStatic
        fun getFilePath(prefs: AppPrefsBase, file_name: String): String = prefs.getCacheDirPath() + file_name
        /**
         * Each call builds a new list of three pairs, each pair holding two consecutive numbers
         * from 0 up to 3.
         */
        @JvmStatic
        fun buildPairList() = arrayListOf(
            Pair(0, 1),
            Pair(1, 2),
            Pair(2, 3)
        )
    }

    val appContext: Context = context
    val cacheDir: File = run {
        // External cache is used only with usage access granted and storage mounted
        var hasUsageAccess = false
        // Below API 23 this block is skipped, so hasUsageAccess stays false and the internal cache
        // is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val appOps = AppContainer.getAppContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOps.checkOpNoThrow(
                "android:get_usage_stats", android.os.Process.myUid(), AppContainer.getAppContext().packageName
            )
            // MODE_DEFAULT means no explicit setting for the op, so the read-storage permission
            // decides instead. Any other mode gives access only when it is MODE_ALLOWED.
            hasUsageAccess = if (mode == AppOpsManager.MODE_DEFAULT) {
                AppContainer.getAppContext()
                    .checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
            } else {
                mode == AppOpsManager.MODE_ALLOWED
            }
        }
        var dir: File? = null
        if (hasUsageAccess && Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            dir =
                File(Environment.getExternalStorageDirectory(), "Android/data/" + context.packageName + "/cache2/")
        }
        if (dir == null) dir = context.cacheDir
        // A failure to create the directory is ignored, and the File is kept anyway.
        if (dir != null) try {
            dir.mkdirs()
        } catch (_: Exception) {
        }
        dir!!
    }
    fun getFilePath(file_name: String): String = getFilePath(this, file_name)

    /**
     * mkdirs runs on every call, so a directory deleted since construction is created again before
     * the path is returned.
     */
    fun getCacheDirPath(): String {
        val dir = cacheDir.absolutePath
        File(dir).mkdirs()
        return dir + File.separator
    }

    val editor : PreferenceEditor
    val prefs : PrefsReader
    init {
        // The editor is fetched once here and shared by every write method below.
        val sharedPreferences = appContext.getSharedPreferences("s5_1.0", Context.MODE_PRIVATE)
        prefs = SharedPrefsWrapper.wrap(sharedPreferences, "s5_1.0") as PrefsReader
        editor = prefs.edit()
    }
    /**
     * In milliseconds: 6000 is 6 s, 300000 is 5 min, 30000 is 30 s.
     */
    val requestTimeoutMillis = 6000L
    val adIntervalMillis = 300000L
    val pollIntervalMillis = 30000L


    val dailyBonusSeconds = 180L
    val cooldownSeconds = 90L
    fun getBooleanPref(key: String,value:Boolean):Boolean{
        return prefs.getBoolean(key,value)
    }

    fun isDailyBonusDue(): Boolean {
        // "isTutor" defaults to true, so no bonus is due until that flag has been stored as false.
        if (getBooleanPref("isTutor",true)) return false
        val now = System.currentTimeMillis()
        val lastBonusTime = prefs.getLong("lastTimeGettingDailyBonus", -1L)
        val lastBonus = AppUtils.getYearAndDay(lastBonusTime)
        val current = AppUtils.getYearAndDay(now)
        // The bonus is due when the last bonus fell on an earlier year, or on an earlier day of
        // the same year. For example, year 2 day 1 against year 1 day 364 is due, and the same
        // year and day is not.
        return lastBonus.year < current.year || (lastBonus.year == current.year && lastBonus.day < current.day)

    }
    fun getIntPref(name: String,value:Int): Int{
        return prefs.getInt(name, value)
    }
    fun getUdid() : String{
        // On the first call a random UUID is generated and saved, and every later call returns
        // that stored value.
        var udid = prefs.getString( "udid", null)
        if (udid == null) {
            udid = UUID.randomUUID().toString()
            editor.putString( "udid", udid)
            editor.save()
        }
        return udid
    }
    var flag = false
    fun putValue(value : Int,name : String){
        if ((value as Any) is Boolean){
            editor.putBoolean(name,value as Any as Boolean)
        }else if((value as Any) is String){
            editor.putString(name,value as Any as String)
        }else{
            editor.putInt(name,value)
        }
        editor.save()
    }
    fun setShowingAds(showing: Boolean){
        // Setting the flag to true also records the current time under "time_show_ads". Setting it
        // to false keeps the last recorded time, and each write is saved separately.
        putBooleanPref("ads_showing", showing)
        if (showing) {
            val currentTime = System.currentTimeMillis()
            editor.putLong("time_show_ads", currentTime)
            editor.save()
        }
    }
    fun putBooleanPref(key: String,value: Boolean){
        editor.putBoolean(key, value)
        editor.save()
    }

    // The same reads and writes under the names most callers use.
    val sharedPreferences: PrefsReader get() = prefs
    fun getBoolean(key: String, value: Boolean): Boolean = getBooleanPref(key, value)
    fun putBoolean(key: String, value: Boolean) = putBooleanPref(key, value)
    fun getInt(name: String, value: Int): Int = getIntPref(name, value)
    fun putInt(value: Int, name: String) = putValue(value, name)
    fun setAdsShowing(showing: Boolean) = setShowingAds(showing)
    fun setShowingAd(showing: Boolean) = setShowingAds(showing)

    // Ads: on unless switched off ("adsEnabled"); the wait before the first interstitial (new players, fewer than
    // 10 videos watched) and between ads, in seconds.
    val adsEnabled: Boolean get() = getBoolean("adsEnabled", true)
    /**
     * This counts from 0 when "showed_video" has never been written.
     */
    val videoShowCounter: Int get() = getInt("showed_video", 0)
    val initialAdsDelay = 180L
    val adsDelay = 90L
}
