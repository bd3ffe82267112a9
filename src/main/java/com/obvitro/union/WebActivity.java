/*
 * Hosts the shop site in an AgentWeb view and lets the page ask for an image upload. The page
 * calls the JavaScript object registered as android. Its uploadImage stores the position in pos,
 * shows a camera or album menu and, once permissions are granted, opens a picker. The picked file
 * returns through onActivityResult and goes to uploadPicture, and the server's string is passed to
 * the page through setImage. Lifecycle callbacks are forwarded to AgentWeb, and Back walks the web
 * history before a double-press exit.
 */
package com.obvitro.union;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.widget.XStateController;

import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.obvitro.union.fun.ImageUpLoad;
import com.obvitro.union.fun.PictureSelectConfig;

import java.util.ArrayList;
import java.util.List;

public class WebActivity extends XActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.avload)
    RelativeLayout mAvload;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    private AgentWeb agentWeb;
    /**
     * Time of the last Back press that showed the exit toast. A value of 0 makes the first press
     * always show the toast.
     */
    protected long exitTime = 0;
    /**
     * Position from the latest uploadImage call; upType returns it to the page.
     */
    private String pos;
    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
         // The chrome client shows the mAvload overlay while progress is below 100 and hides it at
         // 100, so each new page load shows it again.
         agentWeb= AgentWeb.with(context)//传入Activity
                .setAgentWebParent(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new MyWebViewClient())
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (newProgress == 100) {
                            mAvload.setVisibility(View.GONE);
                        } else {
                            mAvload.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .createAgentWeb()
                .ready()
                .go(Constants.BASE_URL);

        // Exposes AndroidInterface to page scripts under the name android, for example
        // android.uploadImage('x').
        agentWeb.getJsInterfaceHolder().addJavaObject("android",new AndroidInterface());

    }

    @Deprecated
    private void initContentLayout() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        contentLayout.errorView(View.inflate(context,R.layout.view_loading,null));
        contentLayout.emptyView(View.inflate(context, R.layout.view_loading, null));
    }

    class AndroidInterface {
        @JavascriptInterface
        public String upType() {
            return pos;
        }
        @JavascriptInterface
        public int getType() {
            // Always returns the constant 1 to the page.
            return 1;
        }
        @JavascriptInterface
        public void uploadImage(String position) {
            selectList.clear();
            // pos keeps this value until the next call, so upType reports the most recent request.
            pos = position;
            runOnUiThread(() -> new XPopup.Builder(context)
                    .asBottomList("请选择", new String[]{"相机", "相册"},
                            (which, text) -> {
                                // which is the index into the menu array: 0 for 相机 (camera), 1 for
                                // 相册 (album).
                                switch (which) {
                                    case 0:
                                        // Capture starts only if all three permissions are
                                        // granted; on denial nothing happens. The request code 188
                                        // is the one onActivityResult checks.
                                        getRxPermissions()
                                                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .subscribe(granted -> { if (granted) PictureSelector.create(context)
                                                        .openCamera(PictureMimeType.ofImage())
                                                        .forResult(188); });
                                        break;
                                    case 1:
                                        getRxPermissions()
                                                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                                .subscribe(granted -> { if (granted) PictureSelectConfig.OpenImageSelect(context); });
                                        break;
                                    default:
                                        break;
                                }
                            })
                    .show());
        }
    }

    /**
     * Uploads the file. In the callback it toasts the message, pushes the returned string to the
     * page through setImage, and then clears the picker's cache directory.
     */
    private void uploadPicture(String path) {

        ImageUpLoad.getInstance().uploadImage(path, new ImageUpLoad.ImageCall() {
            @Override
            public void call(String result, String msg) {

                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                Log.d("头像ResultCode", result);
                // result is placed between single quotes, so abc.jpg becomes setImage('abc.jpg').
                agentWeb.getJsAccessEntrace().quickCallJs("setImage('" + result + "')");
                // Runs only after a successful upload, because ImageUpLoad calls back only when
                // the server returns a non-empty list.
                PictureFileUtils.deleteCacheDirFile(context);

            }
        },0);
    }
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onPause() {
        // These null checks skip forwarding when agentWeb has not been built.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If AgentWeb consumes the key, for example by going back in page history, the default
        // activity handling is skipped.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (agentWeb != null) {
            // back() returns true when the WebView stepped back in its history; in that case
            // nothing else happens.
            if (agentWeb.back()) {

            } else {
                // A press more than 2000 ms after the last one shows the toast and stamps
                // exitTime; a press within 2000 ms exits. Presses at 10000 and 11500 exit, while
                // presses at 10000 and 12500 only show the toast again.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    Toast.makeText(this, "\"再按一次退出程序\"", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {

                    // Ends the whole process, not just this activity.
                    System.exit(0);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, so a cancelled pick leaves the page without a setImage
        // call.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is uploaded, using its compressed path.
                if (list.size() > 0) {
                    uploadPicture(list.get(0).getCompressPath());
                }
            }
        }
    }
}
