/*
 * Binds SexCameraActivity's views to its inflated layout and later releases them. The constructor
 * looks up every required view under the source root and assigns it to the matching activity
 * field. The result button's clicks go through a debouncing listener to the activity's onClick,
 * and that button is kept here so unbind can detach its listener. unbind clears every bound field
 * and throws if it is called a second time.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SexCameraActivity_ViewBinding implements Unbinder {
  private SexCameraActivity target;

  private View btnResultView;

  @UiThread
  public SexCameraActivity_ViewBinding(SexCameraActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexCameraActivity_ViewBinding(final SexCameraActivity target, View source) {
    this.target = target;

    View view;
    target.lin_select = Utils.findRequiredViewAsType(source, R.id.lin_select, "field 'lin_select'", LinearLayout.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    // btn_result is both a field and a click target, so it is found as a View, cast to ImageView,
    // and the uncast view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_result, "field 'btn_result' and method 'onClick'");
    target.btn_result = Utils.castView(view, R.id.btn_result, "field 'btn_result'", ImageView.class);
    btnResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio views are only assigned here. Their change listener is set by the activity in
    // initViews, not by this binding.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rdMan = Utils.findRequiredViewAsType(source, R.id.rd1, "field 'rdMan'", RadioButton.class);
    target.rdwoman = Utils.findRequiredViewAsType(source, R.id.rd2, "field 'rdwoman'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexCameraActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_select = null;
    target.img_head = null;
    target.btn_result = null;
    target.radioGroup = null;
    target.rdMan = null;
    target.rdwoman = null;

    // Only the result button carries a listener from this binding, so it is the only one detached.
    btnResultView.setOnClickListener(null);
    btnResultView = null;
  }
}
