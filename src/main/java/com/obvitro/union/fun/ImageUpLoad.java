/*
 * Uploads one image file to the upload endpoint through EasyHttp and reports the first returned
 * string to an ImageCall. A single, lazily created instance is shared. The request runs
 * asynchronously, and the callback fires only on success with a non-empty list.
 */
package com.obvitro.union.fun;

import com.obvitro.union.Constants;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.List;

public class ImageUpLoad {

    private static ImageUpLoad sImageUpLoad;

    public static ImageUpLoad getInstance() {
        if (sImageUpLoad == null) {
            sImageUpLoad = new ImageUpLoad();
        }
        return sImageUpLoad;
    }

    //上传图片
    public void uploadImage(String path, ImageCall call, int index) {

        // Sends the file under the form field image.
        EasyHttp.post(Constants.UPLOAD_IMAGE)
                .params("image", new File(path), null)
                .execute(new SimpleCallBack<List<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are only printed; call is not invoked, so the caller receives
                        // nothing on failure.
                        super.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onSuccess(List<String> strings) {
                        // A null or empty list also skips the callback, so the caller gets no
                        // result in that case either.
                        if (strings!=null && strings.size() > 0) {
                            call.call(strings.get(0),"上传成功");
                        }
                    }
                });
    }

    /**
     * path receives the first server string and msg receives the fixed success text.
     */
    public interface ImageCall {
        void call(String path,String msg);
    }
}
