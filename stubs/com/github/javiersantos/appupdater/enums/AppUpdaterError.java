// Stand-in for AppUpdater's error type; the app store it asks can't be had here.
package com.github.javiersantos.appupdater.enums;

public enum AppUpdaterError {
    NETWORK_NOT_AVAILABLE
}
