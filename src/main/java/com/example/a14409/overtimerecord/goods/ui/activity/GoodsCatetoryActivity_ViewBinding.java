/*
 * Connects GoodsCatetoryActivity's four view fields to views under a root and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root. unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

public class GoodsCatetoryActivity_ViewBinding implements Unbinder {
  private GoodsCatetoryActivity target;

  @UiThread
  public GoodsCatetoryActivity_ViewBinding(GoodsCatetoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCatetoryActivity_ViewBinding(GoodsCatetoryActivity target, View source) {
    this.target = target;

    // A missing id or the wrong view type makes the lookup fail, and the quoted field text appears
    // in the message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_add_category = Utils.findRequiredViewAsType(source, R.id.tv_add_category, "field 'tv_add_category'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCatetoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind is caught by the check above.
    this.target = null;

    target.iv_back = null;
    target.tv_add_category = null;
    target.rv_list = null;
    target.tv_save = null;
  }
}
