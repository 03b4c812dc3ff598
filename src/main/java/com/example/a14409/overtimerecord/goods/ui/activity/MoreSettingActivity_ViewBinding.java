/*
 * Wires MoreSettingActivity's layout to its fields and click handler. The constructor finds the
 * views, stores three of them in the activity's fields, and routes clicks on eight of them to the
 * activity's single onClick, which tells them apart by the view passed in. unbind undoes all of it
 * once.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

public class MoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MoreSettingActivity target;

  private View viewBack;

  private View viewFeedback;

  private View viewAdSet;

  private View viewLoginOut;

  private View viewUserService;

  private View viewPrivacyService;

  private View viewUpdate;

  private View viewDeleteUser;

  @UiThread
  public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
    // Uses the window's decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed form throw when the id is absent, using the quoted
    // description in the message.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // The same view is kept both in the activity field and in viewLoginOut, the latter for unbind.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'login_out' and method 'onClick'");
    target.login_out = view;
    viewLoginOut = view;
    // DebouncingOnClickListener filters rapid repeat taps before handing the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_user, "field 'rl_delete_user' and method 'onClick'");
    target.rl_delete_user = view;
    viewDeleteUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without an activity field are kept only here, so that unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ad_set, "method 'onClick'");
    viewAdSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_service, "method 'onClick'");
    viewUserService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_service, "method 'onClick'");
    viewPrivacyService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onClick'");
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSettingActivity target = this.target;
    // A second call throws instead of clearing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.tv_version = null;
    target.login_out = null;
    target.rl_delete_user = null;

    // Removing each listener drops the anonymous classes that keep a reference to the activity.
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewDeleteUser.setOnClickListener(null);
    viewDeleteUser = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAdSet.setOnClickListener(null);
    viewAdSet = null;
    viewUserService.setOnClickListener(null);
    viewUserService = null;
    viewPrivacyService.setOnClickListener(null);
    viewPrivacyService = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
