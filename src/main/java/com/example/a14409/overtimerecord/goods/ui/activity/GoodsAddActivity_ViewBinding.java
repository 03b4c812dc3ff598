/*
 * Connects GoodsAddActivity's view fields to the views in its layout and releases them later. The
 * one-argument constructor uses the window's decor view as the root. Both constructors look up
 * each id under the root and cast it to the field's type. unbind clears every field, and a second
 * call throws IllegalStateException.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

public class GoodsAddActivity_ViewBinding implements Unbinder {
  private GoodsAddActivity target;

  @UiThread
  public GoodsAddActivity_ViewBinding(GoodsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsAddActivity_ViewBinding(GoodsAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or has the wrong view type, and the
    // quoted field text is used in the error message.
    target.rl_pop_layout = Utils.findRequiredViewAsType(source, R.id.rl_pop_layout, "field 'rl_pop_layout'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_add_category = Utils.findRequiredViewAsType(source, R.id.tv_add_category, "field 'tv_add_category'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_count = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'et_count'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.et_remake = Utils.findRequiredViewAsType(source, R.id.et_remake, "field 'et_remake'", EditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field stops the activity from holding on to views after unbind.
    target.rl_pop_layout = null;
    target.tv_date = null;
    target.et_name = null;
    target.tv_add_category = null;
    target.rv_list = null;
    target.et_count = null;
    target.et_price = null;
    target.tv_total = null;
    target.et_remake = null;
    target.tv_cancle = null;
    target.tv_delete = null;
    target.tv_save = null;
  }
}
