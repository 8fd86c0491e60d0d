// Stand-in for AppUpdater's update description; the app store it comes from can't be had here.
package com.github.javiersantos.appupdater.objects;

public class Update {
}
