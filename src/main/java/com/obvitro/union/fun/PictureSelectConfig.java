/*
 * Opens the image-only gallery picker for the given activity, which gets the picked result back
 * under request code 188.
 */
package com.obvitro.union.fun;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectConfig {

    public static void OpenImageSelect(Activity activity) {
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).forResult(188);
    }
}
