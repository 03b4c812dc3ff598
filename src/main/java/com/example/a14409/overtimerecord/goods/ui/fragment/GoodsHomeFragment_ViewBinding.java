/*
 * Connects GoodsHomeFragment to its inflated layout for ButterKnife. The constructor looks up each
 * view by id in source and casts it into the fragment's matching field. It also gives six
 * clickable views a debouncing listener that forwards to the fragment's onClick, and keeps those
 * views in private fields so that unbind can detach their listeners after nulling the fragment's
 * fields. ButterKnife.bind in the fragment creates this object and returns it as the Unbinder.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.example.a14409.overtimerecord.goods.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;
import com.haibin.calendarview.CalendarView;

public class GoodsHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null state is how a repeated unbind is detected.
   */
  private GoodsHomeFragment target;

  private View viewFinishHead;

  private View viewHourinfoToday;

  private View viewToday;

  private View viewTopMonth;

  private View viewGoodsAdd;

  private View viewNextMonth;

  /**
   * Each findRequiredView call throws if the id is absent from source. The quoted text names the
   * field or method only for that error message.
   */
  public GoodsHomeFragment_ViewBinding(final GoodsHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish_head, "field 'finish_head' and method 'onClick'");
    target.finish_head = Utils.castView(view, R.id.finish_head, "field 'finish_head'", ImageView.class);
    viewFinishHead = view;
    // The debouncing listener filters out rapid repeat clicks before calling onClick, which then
    // branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hour_work_show_month = Utils.findRequiredViewAsType(source, R.id.tv_hour_work_show_month, "field 'tv_hour_work_show_month'", TextView.class);
    target.tv_income_today = Utils.findRequiredViewAsType(source, R.id.tv_income_today, "field 'tv_income_today'", TextView.class);
    target.tv_month_income = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'tv_month_income'", TextView.class);
    target.cv_hour = Utils.findRequiredViewAsType(source, R.id.cv_hour, "field 'cv_hour'", CalendarView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_hourinfo_today, "field 'll_hourinfo_today' and method 'onClick'");
    target.ll_hourinfo_today = Utils.castView(view, R.id.ll_hourinfo_today, "field 'll_hourinfo_today'", LinearLayout.class);
    viewHourinfoToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_top_show and tv_goods_add are declared as plain View, so no cast is needed.
    target.rl_top_show = Utils.findRequiredView(source, R.id.rl_top_show, "field 'rl_top_show'");
    view = Utils.findRequiredView(source, R.id.tv_goods_add, "field 'tv_goods_add' and method 'onClick'");
    target.tv_goods_add = view;
    viewGoodsAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", NestedScrollView.class);
    target.tv_goods_remark = Utils.findRequiredViewAsType(source, R.id.tv_goods_remark, "field 'tv_goods_remark'", TextView.class);
    // rl_today and the two month arrows have no fragment field; only the local reference is kept,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_today, "method 'onClick'");
    viewToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hour_work_top_month, "method 'onClick'");
    viewTopMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hour_work_next_month, "method 'onClick'");
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsHomeFragment target = this.target;
    // A second unbind finds target already null and fails rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields makes the cv_hour check in loadData return early from this
    // point on.
    target.finish_head = null;
    target.tv_hour_work_show_month = null;
    target.tv_income_today = null;
    target.tv_month_income = null;
    target.cv_hour = null;
    target.rv_list = null;
    target.ll_hourinfo_today = null;
    target.rl_top_show = null;
    target.tv_goods_add = null;
    target.sv_root = null;
    target.tv_goods_remark = null;

    // Listeners are removed so the views no longer reach the fragment through the forwarding
    // callbacks.
    viewFinishHead.setOnClickListener(null);
    viewFinishHead = null;
    viewHourinfoToday.setOnClickListener(null);
    viewHourinfoToday = null;
    viewGoodsAdd.setOnClickListener(null);
    viewGoodsAdd = null;
    viewToday.setOnClickListener(null);
    viewToday = null;
    viewTopMonth.setOnClickListener(null);
    viewTopMonth = null;
    viewNextMonth.setOnClickListener(null);
    viewNextMonth = null;
  }
}
