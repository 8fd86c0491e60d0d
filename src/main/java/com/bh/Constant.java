package com.bh;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The request headers shared by every request, and the portal URL parts that the log-in and
 * password reset URLs are built from.
 */
public class Constant {

    // One map for the process, so holders of it (HomePageImplementor) see each new token; Volley
    // reads it on its network threads.
    private static final Map<String, String> header = new ConcurrentHashMap<>();
    private static final Map<String, String> values = new HashMap<>();

    static {
        values.put("LOGIN_LINK_1", "https://api.rewards-portal.example/");
        values.put("LOGIN_LINK_2", "/api/Account/Login");
        values.put("RESET_PASSWORD_1", "https://api.rewards-portal.example/api/Account/ResetPassword?userId=");
        values.put("RESET_PASSWORD_2", "&subdomain=");
    }

    public static Map<String, String> getHeader() {
        return header;
    }

    public static void setHeader(String token) {
        header.put("Authorization", "token " + token);
    }

    public static void initHeaders() {
        header.remove("Authorization");
    }

    public static String getValue(String key) {
        return values.get(key);
    }
}
