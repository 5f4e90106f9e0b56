/*
 * Builder that wraps a single LogConfig created in the constructor, forwarding each setter to it
 * and returning itself for chaining.
 */
package com.tencent.qqlive.modules.vb.log;

import android.app.Application;

public class LogConfigBuilder {
    private LogConfig config;

    public LogConfigBuilder(){
        this.config = new LogConfig();
    }

    public LogConfigBuilder setApplication(Application application){
        this.config.setApplication(application);
        return this;
    }

    public LogConfigBuilder setLogDir(String logDir){
        this.config.setLogDir(logDir);
        return this;
    }

    public LogConfigBuilder setDebug(boolean debug){
        this.config.setDebug(debug);
        return this;
    }

    public LogConfigBuilder setFilePrefix(String prefix){
        this.config.setFilePrefix(prefix);
        return this;
    }

    /**
     * Returns the same instance on every call, so setters called after build still change a config
     * already handed out.
     */
    public LogConfig build(){
        return this.config;
    }
}
