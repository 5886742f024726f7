/*
 * Reports external storage space as readable strings. Each call builds a fresh StatFs on the
 * external storage root, multiplies a block count by the block size and formats the bytes with the
 * app context. Used space is total blocks minus available blocks: 4096-byte blocks with 1,000,000
 * total and 250,000 available give 3,072,000,000 bytes used.
 */
package com.melrivel.netspeed.storage;

import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.melrivel.netspeed.App;

public class StorageUtils {

    public static String getAvailableSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long availCount = sf.getAvailableBlocksLong();
        return Formatter.formatFileSize(App.getAppContext(), availCount * blockSize);
    }

    public static String getTotalSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getBlockCountLong();
        return Formatter.formatFileSize(App.getAppContext(), blockSize * blockCount);
    }

    public static String getUsedSize() {
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long blockCount = sf.getBlockCountLong();
        long availCount = sf.getAvailableBlocksLong();
        return Formatter.formatFileSize(App.getAppContext(), blockSize * (blockCount - availCount));
    }
}
