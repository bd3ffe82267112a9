// Stand-in for XPopup: the bottom list as a plain list dialog.
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

public class XPopup {
    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public static class Builder {
        private final AlertDialog.Builder dialog;

        public Builder(Context context) {
            dialog = new AlertDialog.Builder(context);
        }

        /**
         * Returns this Builder, whereas XPopup returns the popup view, which owns show().
         */
        public Builder asBottomList(String title, String[] items, OnSelectListener listener) {
            dialog.setTitle(title).setItems(items, (d, which) -> listener.onSelect(which, items[which]));
            return this;
        }

        public void show() {
            dialog.show();
        }
    }
}
