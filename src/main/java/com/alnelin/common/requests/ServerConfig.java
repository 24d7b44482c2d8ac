package com.alnelin.common.requests;

/**
 * 服务器地址配置
 */
public abstract class ServerConfig {

    public abstract String getFullUrl(String path);

    public abstract String getImagePath();

    public abstract String getBasePath();

    public abstract String getHost();

    public abstract int getPort();

    public abstract String getExtraConfig();

    /**
     * http://host:port + basePath
     */
    public String getBaseUrl() {
        return "http://" + getHost() + ":" + getPort() + getBasePath();
    }
}
