// Stand-in for XDroidMvp's XActivity, with RxPermissions.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public abstract class XActivity extends Activity {
    protected Activity context;
    private final PublishSubject<Boolean> permissionResult = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        newP();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract Object newP();

    public abstract void initData(Bundle savedInstanceState);

    protected RxPermissions getRxPermissions() {
        return new RxPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike RxPermissions, which takes results in its own headless fragment, this stub
        // depends on this callback, so any override must call super.
        permissionResult.onNext(Arrays.stream(grantResults).allMatch(result -> result == PERMISSION_GRANTED));
    }

    public class RxPermissions {
        public Observable<Boolean> request(String... permissions) {
            requestPermissions(permissions, 1);
            return permissionResult.take(1);
        }
    }
}
