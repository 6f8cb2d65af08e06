/*
 * Process-wide application object holding state shared across screens: the current user,
 * categories, the company address, device flags and refresh flags. onCreate installs the crash
 * handler, starts the map SDK, publishes the static instance, and checks for a new version. It
 * then configures the image loader, creates the ad maps, loads the stored user and starts
 * AlarmService. Screens read and change the shared state through getInstance() and plain setters
 * and getters. Nothing here resets the flags on its own.
 */
package com.ixnemex.storeapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.utils.LogUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.ixnemex.storeapp.db.dao.impl.UserDaoImpl;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.CrashHandler;
import com.ixnemex.storeapp.utils.storage.PrefsStore;

import java.util.HashMap;
import java.util.List;

public class App extends Application
{
    /**
     * Null until onCreate assigns it, so getInstance() returns null before that point.
     */
    private static App instance;
    private LayoutInflater layoutInflater;
    private Point screenSize;
    private List<com.ixnemex.storeapp.bean.CategoryBean> categories;
    private boolean isAppReady = false;
    private boolean networkAvailable = false;
    private boolean debugMode = false;
    private boolean locationEnabled = false;
    private boolean notificationsEnabled = false;

    /**
     * Lazily filled from the database by getCurrentUser when still null.
     */
    private com.ixnemex.storeapp.db.entity.UserBean user;

    private HashMap<String, List<com.ixnemex.storeapp.bean.areas.ADCityBean>> cityAds;

    private HashMap<String, List<com.ixnemex.storeapp.bean.areas.ADDistrictBean>> districtAds;

    private com.ixnemex.storeapp.db.entity.AddressCompanyEntity companyAddress;

    // Set when the delivery area changes; each tab that reloads for the new area clears its own.
    private boolean addressChanged;
    /**
     * Like addressChanged, raised and cleared only by callers through its setter.
     */
    private boolean categoryRefreshNeeded;
    private boolean needRefresh;

    /**
     * Sets up Universal Image Loader. It uses one decoded size per image in memory and a 60 MB
     * disk cache (60 * 1024 * 1024 = 62,914,560 bytes). A weak-reference memory cache lets the
     * garbage collector reclaim bitmaps, and files are named by MD5.
     */
    private void initImageLoader(Context context)
    {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheSize(60 * 1024 * 1024);
        config.memoryCache(new WeakMemoryCache());

        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());

        // LIFO runs the most recently queued load first, so images just scrolled into view appear
        // before older requests.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        // Turns off both these helpers and the library's own L logger before the loader starts.
        LogUtils.setLogEnabled(false);
        ImageLoader.getInstance().init(config.build());
    }

    public static App getInstance()
    {
        return instance;
    }

    /**
     * On the first start after an install or version change, it records the new version code and
     * sets isFirstIn in "first_pref". It also blanks the saved account and password and clears the
     * stored users, which logs the user out after every upgrade.
     */
    private void checkFirstRun()
    {
        // 首次运行
        SharedPreferences preferences = this.getSharedPreferences("FRE_VESION_FILENAME",
                Context.MODE_PRIVATE);

        // 获取当前版本号
        int currentVersionCode = AppUtils.getVersionCode(this);

        // 获取存储类库中的版本号
        int FRE_VersionCode = preferences.getInt("FRE_VESION_NUMBER", 0);
        // The default 0 makes a fresh install always mismatch, unless the installed version code
        // is itself 0.
        if (FRE_VersionCode != currentVersionCode)
        {
            // 更新版本号
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("FRE_VESION_NUMBER", AppUtils.getVersionCode(this));
            editor.commit();
            SharedPreferences share = getSharedPreferences("first_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor_1 = share.edit();
            editor_1.putBoolean("isFirstIn", true);
            editor_1.commit();

            SharedPreferences shareData = getSharedPreferences("user_save", 0);
            SharedPreferences.Editor editor_3 = shareData.edit();
            editor_3.putString("ACCOUNT", "");
            editor_3.putString("PWD", "");
            editor_3.commit();

            UserDaoImpl userDao = new UserDaoImpl(this);
            // Runs before loadCurrentUser in onCreate, so after an upgrade user stays null.
            userDao.clear();
        }

    }

    private void loadCurrentUser()
    {
        UserDaoImpl userDao = new UserDaoImpl(this);
        com.ixnemex.storeapp.db.entity.UserBean currentUser = userDao.getCurrentUser();
        // A missing database user leaves any user already set in memory in place.
        if (currentUser != null)
        {
            user = currentUser;
        }
    }

    public LayoutInflater getLayoutInflater()
    {
        return layoutInflater;
    }

    public void setScreenSize(Point screenSize)
    {
        this.screenSize = screenSize;
    }

    public void setCompanyAddress(com.ixnemex.storeapp.db.entity.AddressCompanyEntity companyAddress)
    {
        this.companyAddress = companyAddress;
    }

    public void setUser(com.ixnemex.storeapp.db.entity.UserBean user)
    {
        this.user = user;
    }

    public void setCategories(List<com.ixnemex.storeapp.bean.CategoryBean> categories)
    {
        this.categories = categories;
    }

    public void setNetworkAvailable(boolean available)
    {
        this.networkAvailable = available;
    }

    public Point getScreenSize()
    {
        return screenSize;
    }

    public void setDebugMode(boolean debug)
    {
        this.debugMode = debug;
    }

    public void setLocationEnabled(boolean locationEnabled)
    {
        this.locationEnabled = locationEnabled;
    }

    public boolean isNetworkAvailable()
    {
        return networkAvailable;
    }

    public void setNotificationsEnabled(boolean notificationsEnabled)
    {
        this.notificationsEnabled = notificationsEnabled;
    }

    /**
     * Retries the database on each call while user is null, so it can still return null when
     * nobody is logged in.
     */
    public com.ixnemex.storeapp.db.entity.UserBean getCurrentUser()
    {
        if (user == null)
        {
            loadCurrentUser();
        }
        return user;
    }

    public List<com.ixnemex.storeapp.bean.CategoryBean> getCategories()
    {
        return categories;
    }

    /**
     * Prefers the in-memory address. Otherwise it parses the JSON saved under ADDRESS_COMPANY_KEY,
     * and it returns null when that entry is empty or missing.
     */
    public com.ixnemex.storeapp.db.entity.AddressCompanyEntity getCompanyAddress()
    {
        if (companyAddress != null)
        {
            return companyAddress;
        } else if (!TextUtils.isEmpty(new PrefsStore(this)
                .getString(PrefsStore.ADDRESS_COMPANY_KEY)))
        {
            // The parsed entity is not stored in companyAddress, so every call without a set
            // address parses the JSON again.
            return com.ixnemex.storeapp.utils.JsonUtil.fromJson(new PrefsStore(this)
                    .getString(PrefsStore.ADDRESS_COMPANY_KEY), com.ixnemex.storeapp.db.entity.AddressCompanyEntity.class);
        } else
        {
            return null;
        }
    }

    public boolean isAddressChanged()
    {
        return addressChanged;
    }

    public void setAddressChanged(boolean addressChanged)
    {
        this.addressChanged = addressChanged;
    }

    public boolean isCategoryRefreshNeeded()
    {
        return categoryRefreshNeeded;
    }

    public void setCategoryRefreshNeeded(boolean categoryRefreshNeeded)
    {
        this.categoryRefreshNeeded = categoryRefreshNeeded;
    }

    public boolean isNeedRefresh()
    {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh)
    {
        this.needRefresh = needRefresh;
    }

    public boolean isDebugMode()
    {
        return debugMode;
    }

    public boolean isLocationEnabled()
    {
        return locationEnabled;
    }

    public boolean isNotificationsEnabled()
    {
        return notificationsEnabled;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        SDKInitializer.initialize(this);
        // Assigned after the crash handler and map SDK start, so getInstance() still returns null
        // while they initialize.
        instance = this;
        layoutInflater = LayoutInflater.from(this);
        checkFirstRun();
        initImageLoader(instance);
        cityAds = new HashMap<String, List<com.ixnemex.storeapp.bean.areas.ADCityBean>>();
        districtAds = new HashMap<String, List<com.ixnemex.storeapp.bean.areas.ADDistrictBean>>();
        loadCurrentUser();

        // Requested on every process start.
        startService(new Intent(this, com.ixnemex.storeapp.service.AlarmService.class));
    }
}
