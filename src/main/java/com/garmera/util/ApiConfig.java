package com.garmera.util;

/**
 * Where the backend is. The host (host:port) is a setting: the system property
 * {@code garmera.host}, on this machine's loopback unless it is set.
 */
public class ApiConfig {
    private static final String HOST = System.getProperty("garmera.host", "127.0.0.1:8080");
    public static final String baseUrl = "http://" + HOST + "/mobile/index.php?";
    public static final String BASE_URL = baseUrl;
}
