/*
 * Binds SearchTextView's four layout views by id, checking each view's type. A missing id or a
 * wrong type fails at bind time. unbind clears those fields and the stored target, and calling it
 * again throws.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target) {
    this(target, target);
  }

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    // The search field is typed as EditText because SearchTextView attaches its text watcher and
    // focus listener to it.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.viewStyleNum = Utils.findRequiredViewAsType(source, R.id.view_style_num, "field 'viewStyleNum'", TextView.class);
    target.viewBgSearch = Utils.findRequiredViewAsType(source, R.id.view_bg_search, "field 'viewBgSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextView target = this.target;
    // The target is nulled on the first unbind, so a repeat call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvHint = null;
    target.viewStyleNum = null;
    target.viewBgSearch = null;
  }
}
