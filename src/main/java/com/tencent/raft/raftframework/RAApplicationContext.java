/*
 * Process-wide runtime context that loads two configuration sources and builds the managers that
 * serve services, tasks, configs and declared data. The startup step runs in a fixed order. It
 * loads the config (an explicit file first, then an asset) and creates the config and data
 * managers from it. Next it loads the raft data the same way, builds the task manager from it,
 * marks the context started, and starts the tasks. Service and task access require a completed
 * startup. The config and data managers are also created lazily on demand. All public methods
 * synchronize on the single instance.
 */
package com.tencent.raft.raftframework;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.raft.raftframework.appconfig.AccountStore;
import com.tencent.raft.raftframework.config.DefinitionStore;
import com.tencent.raft.raftframework.appconfig.DefinitionStoreImpl;
import com.tencent.raft.raftframework.declares.DeclaresCache;
import com.tencent.raft.raftframework.declares.DeclaresKeyUtil;
import com.tencent.raft.raftframework.log.PopulateLogger;
import com.tencent.raft.raftframework.config.ConfigLoader;
import com.tencent.raft.raftframework.config.TaskConfig;
import com.tencent.raft.raftframework.service.ServiceArgs;
import com.tencent.raft.raftframework.service.ServiceManager;
import com.tencent.raft.raftframework.service.ServiceManagerImpl;
import com.tencent.raft.raftframework.task.TaskHolder;
import com.tencent.raft.raftframework.task.TaskManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class RAApplicationContext {

    /**
     * Created lazily by getInstance and never replaced, so every caller shares one context.
     */
    private static RAApplicationContext instance;

    private Context context;
    /**
     * Guards against a second startup and gates every accessor that calls checkStarted. It flips
     * to true only after all managers exist.
     */
    private boolean started = false;
    private File raftFileSource;
    private File configFileSource;
    private String raftFileName;
    private String configFileName;

    private TaskConfig raftData;
    private DefinitionStore configManager;
    private TaskManager taskManager;
    private ServiceManagerImpl serviceManager;
    private DeclaresCache dataManager;
    private AccountStore appConfig;

    /**
     * Private so instances come only from getInstance, which passes null for both sources. Loading
     * therefore falls through to the asset paths.
     */
    private RAApplicationContext(File raftFileSource, File configFileSource) {
        this.raftFileSource = raftFileSource;
        this.configFileSource = configFileSource;
    }

    public static synchronized RAApplicationContext getInstance() {
        if (instance == null) {
            instance = new RAApplicationContext(null, null);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Throws IllegalStateException on a second call, so a context can be started only once.
     */
    public synchronized void startup(Context context) {
        PopulateLogger.info("RAApplicationContext", "startup [" + hashCode() + "], current RAFT version:com.raft.uas/v1alpha2");

        if (started) {
            PopulateLogger.error("RAApplicationContext", "cannot startup again");
            throw new IllegalStateException("cannot startup again");
        }

        // Keeps the application-wide context instead of the caller's, so assets can be opened
        // later regardless of which component started the runtime.
        this.context = context.getApplicationContext();

        // Config is loaded before initManagers because the data manager is built from appConfig.
        loadConfigFile();
        initManagers();

        // Raft data must be present before initTaskManager, since the task manager is constructed
        // from it.
        loadRaftFile();
        initTaskManager();

        // Set before start() so any getter reached while the task manager starts already passes
        // checkStarted.
        started = true;
        taskManager.start();

    }

    /**
     * Built on first use from the raft data loaded at startup. It is therefore only created after
     * startup has completed.
     */
    public synchronized ServiceManager getServiceManager() {
        checkStarted("getServiceManager failed");
        if (serviceManager == null) {
            serviceManager = new ServiceManagerImpl(raftData);
        }
        return serviceManager;
    }

    public synchronized TaskHolder getTaskManager() {
        checkStarted("getTaskManager failed");

        return taskManager;
    }

    /**
     * No started check, so this may be called before startup. In that case it wraps whatever
     * appConfig holds at that moment.
     */
    public synchronized DefinitionStore getConfigManager() {
        if (configManager == null) {
            configManager = new DefinitionStoreImpl(appConfig);
        }
        return configManager;
    }

    /**
     * Also unguarded by checkStarted; the first caller fixes which appConfig the data manager
     * wraps.
     */
    public synchronized DeclaresCache getDataManager() {
        if (dataManager == null) {
            dataManager = new DeclaresKeyUtil(appConfig);
        }
        return dataManager;
    }

    public synchronized <T> T getService(Class<T> contractClass) {
        checkStarted("getService failed - " + contractClass);

        return getServiceManager().getService(contractClass);
    }

    public synchronized <T> T getService(Class<T> contractClass, ServiceArgs args) {
        checkStarted("getService failed - " + contractClass);

        return getServiceManager().getService(contractClass, args);
    }

    public synchronized <T> T getService(Class<T> contractClass, String key) {
        checkStarted("getService failed - " + contractClass);

        return getServiceManager().getService(contractClass, key);
    }

    public synchronized <T> T getService(Class<T> contractClass, IServiceProvider provider) {
        checkStarted("getService failed - " + contractClass);

        return getServiceManager().getService(contractClass, provider);
    }

    public synchronized boolean isStarted() {
        return started;
    }

    /**
     * Requires startup, unlike getConfigManager. It then delegates to the same lazily created
     * manager.
     */
    public synchronized Object getConfig(String contractClass, String configKey) {
        checkStarted("getConfig failed(" + contractClass + "," + configKey + ")");

        return getConfigManager().getConfig(contractClass, configKey);
    }

    private void loadRaftFile() {
        // An explicitly supplied file takes precedence. A missing file is only logged, leaving
        // raftData null so the asset fallback runs.
        if (raftFileSource != null) {
            InputStream is = null;
            try {
                is = new FileInputStream(raftFileSource);
                raftData = ConfigLoader.load(is);
            } catch (FileNotFoundException e) {
                PopulateLogger.error("RAApplicationContext", "open raft yaml file error :" + e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioE) {
                        PopulateLogger.error("RAApplicationContext", "open mAssignedRaftFile ex :" + ioE);
                    }
                }
            }
        }

        // Reached when no file was given or it failed to load. Here, assets are tried instead.
        if (raftData == null) {
            InputStream is = null;
            try {
                // An empty or null name selects the default asset raft.lock.
                String source = TextUtils.isEmpty(raftFileName) ? "raft.lock" : raftFileName;
                is = context.getAssets().open(source);
                raftData = ConfigLoader.load(is);
            } catch (IOException e) {
                PopulateLogger.error("RAApplicationContext", "open raft assets error :" + e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioE) {
                        PopulateLogger.error("RAApplicationContext", "open APP_RAFT_FILE ex :" + ioE);
                    }
                }
            }
        }
    }

    /**
     * The loading order matches loadRaftFile: a supplied file first, then an asset named by
     * configFileName or raft_config.lock.
     */
    private void loadConfigFile() {
        if (configFileSource != null) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(configFileSource);
                appConfig = new AccountStore(inputStream);
            } catch (FileNotFoundException e) {
                PopulateLogger.error("RAApplicationContext", "open config yaml file error :" + e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ioE) {
                        PopulateLogger.error("RAApplicationContext", "open mAssignedConfigFile ex :" + ioE);
                    }
                }
            }

        }
        if (appConfig == null) {
            InputStream is = null;
            try {
                String source = TextUtils.isEmpty(configFileName) ? "raft_config.lock" : configFileName;
                is = context.getAssets().open(source);
                appConfig = new AccountStore(is);
            } catch (IOException e) {
                // A missing config asset is logged at info level rather than as an error.
                // appConfig then stays null.
                PopulateLogger.info("RAApplicationContext", "open assets file error:" + e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ioE) {
                        PopulateLogger.error("RAApplicationContext", "open APP_CONFIG_FILE ex :" + ioE);
                    }
                }
            }
        }
        // Creates the config manager during startup only if a caller has not already created one
        // through getConfigManager.
        if (configManager == null) {
            configManager = new DefinitionStoreImpl(appConfig);
        }
    }

    private void initManagers() {
        // Retries loading if appConfig is still null. On the retry the config manager is not
        // rebuilt, because it already exists.
        if (appConfig == null) {
            loadConfigFile();
        }

        if (dataManager == null) {
            dataManager = new DeclaresKeyUtil(appConfig);
        }
    }

    /**
     * Called after loadRaftFile, so it receives either the loaded raft data or null if both
     * sources failed.
     */
    private void initTaskManager() {
        taskManager = new TaskManager(raftData);
    }

    /**
     * Throws IllegalStateException with the caller's description whenever startup has not
     * completed.
     */
    private void checkStarted(String desc) {
        if (!started) {
            throw new IllegalStateException("check startup error :" + desc);
        }
    }
}
