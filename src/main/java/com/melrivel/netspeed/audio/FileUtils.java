/*
 * Loading the class creates the external-storage root and its SoundMeter record folder if they are
 * absent. createFile, in contrast, makes an empty file in the app's cache directory.
 */
package com.melrivel.netspeed.audio;

import android.os.Environment;

import com.melrivel.netspeed.App;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static final String recordDir = rootDir
            + "SoundMeter" + File.separator;// 录音输出文件夹

    static {
        File rootFile = new File(rootDir);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        rootFile = new File(recordDir);
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
    }

    /**
     * 创建空文件
     */
    public static File createFile(String name) {
        // The name is appended with no separator added, and an existing file is deleted first. If
        // creation fails, the error is printed and the File is still returned.
        File file = new File(App.getInstance().getCacheDirPath() + name);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
