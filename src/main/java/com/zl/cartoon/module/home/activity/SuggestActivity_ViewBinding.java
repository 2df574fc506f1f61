/*
 * Binds SuggestActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view from the given root and assigns it to the activity. It
 * also wires btn_apply to the activity's onClick through a debouncing listener. unbind reverses
 * this and may be called only once.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  private View btnApplyView;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout lacking any of these ids fails here.
    target.edt_content = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edt_content'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    target.lin_content = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'lin_content'", LinearLayout.class);
    target.lin_address = Utils.findRequiredViewAsType(source, R.id.lin_address, "field 'lin_address'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    btnApplyView = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClick'");
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap does not submit twice.
    btnApplyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    // Clearing twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_content = null;
    target.ed_phone = null;
    target.lin_type = null;
    target.lin_content = null;
    target.lin_address = null;
    target.radioGroup = null;
    target.recycler = null;

    // Removing the listener drops the button's link back to the activity through the anonymous
    // click handler.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
