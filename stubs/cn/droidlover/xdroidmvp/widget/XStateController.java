// Stand-in for XDroidMvp's XStateController.
package cn.droidlover.xdroidmvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XStateController extends FrameLayout {
    public XStateController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the view, unlike XDroidMvp, which shows it in the loading state.
     */
    public void loadingView(View view) {
    }

    public void errorView(View view) {
    }

    public void emptyView(View view) {
    }
}
