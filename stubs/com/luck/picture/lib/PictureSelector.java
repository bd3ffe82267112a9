// Stand-in for PictureSelector: plain camera and picker intents.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Collections;
import java.util.List;

public class PictureSelector {
    private final Activity activity;
    private Intent intent;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openCamera(int mimeType) {
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return this;
    }

    public PictureSelector openGallery(int mimeType) {
        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reads at most one item, from the intent's data URI path, whereas PictureSelector reads its
     * selected list from the result intent's extras.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return data.getData() == null ? Collections.emptyList() : Collections.singletonList(new LocalMedia(data.getData().getPath()));
    }
}
