// Stand-in for PictureSelector's PictureFileUtils.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {
    public static void deleteCacheDirFile(Context context) {
        for (File file : context.getExternalCacheDir().listFiles()) {
            file.delete();
        }
    }
}
