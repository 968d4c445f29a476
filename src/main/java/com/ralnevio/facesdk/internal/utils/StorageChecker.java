/*
 * Compares a path's prefix with the device data directory's path, giving -1 for paths under it and
 * 0 for anything else, null included.
 */
package com.ralnevio.facesdk.internal.utils;

import android.os.Environment;

/**
 * Tells where a path lives: negative inside the device's data partition, 0 elsewhere.
 */
public final class StorageChecker {
    public int check(String path) {
        return path != null && path.startsWith(Environment.getDataDirectory().getPath()) ? -1 : 0;
    }
}
