/*
 * Assigns EditDialog's four view fields from the layout and routes both buttons through
 * DebouncingOnClickListener into EditDialog.onClick, which tells them apart by id. unbind reverses
 * all of this. The one-argument constructor searches the dialog window's decor view.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class EditDialog_ViewBinding implements Unbinder {
  private EditDialog target;

  /**
   * Kept so unbind can detach the click listeners it installed.
   */
  private View btnLeftView;
  private View btnRightView;

  @UiThread
  public EditDialog_ViewBinding(EditDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDialog_ViewBinding(final EditDialog target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout, so a
    // layout change that drops one of these ids fails at bind time.
    target.editContant = Utils.findRequiredViewAsType(source, R.id.edit_contant, "field 'editContant'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "method 'onClick'");
    btnLeftView = view;
    // Each anonymous listener captures the final target, which is why unbind must clear the
    // listeners as well as the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDialog target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editContant = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.viewLine = null;

    // Removing the listeners drops the views' references to the dialog through the anonymous
    // listeners.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
