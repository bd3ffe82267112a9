/*
 * Holds the shop page URL, the image upload endpoint and two permission request codes.
 */
package com.obvitro.union;

public class Constants {

    public static String BASE_URL="http://www.shop-site.example/shop";

    public static String UPLOAD_IMAGE="http://www.shop-site.example/upload?no_encrypt=1/";

    public static final int CAMERA_PERMISSION = 2730;//摄像机权限
    public static final int PHOTO_PERMISSION = 3003;//相册权限

}
