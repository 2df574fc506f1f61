/*
 * Butter Knife binding for NoticeHeaderView: it fills the image, title and row fields and attaches
 * a debouncing click listener to the row that forwards to target.onClick. The row view is kept in
 * viewRelTop so unbind can detach that listener. unbind nulls the fields and the stored view and
 * may run only once.
 */
package com.zl.cartoon.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class NoticeHeaderView_ViewBinding implements Unbinder {
  private NoticeHeaderView target;

  private View viewRelTop;

  @UiThread
  public NoticeHeaderView_ViewBinding(NoticeHeaderView target) {
    this(target, target);
  }

  @UiThread
  public NoticeHeaderView_ViewBinding(final NoticeHeaderView target, View source) {
    this.target = target;

    target.img_top = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'img_top'", ImageView.class);
    target.tv_title_top = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tv_title_top'", TextView.class);
    // The row serves both as a field and as a click source, so it is looked up once, cast to
    // RelativeLayout for the field and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.rel_top, "field 'rel_top' and method 'onClick'");
    target.rel_top = Utils.castView(view, R.id.rel_top, "field 'rel_top'", RelativeLayout.class);
    viewRelTop = view;
    // Butter Knife's debouncing listener drops extra clicks that arrive in quick succession, so a
    // rapid double tap does not start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_top = null;
    target.tv_title_top = null;
    target.rel_top = null;

    // Removing the listener drops its captured reference to the target along with the binding's
    // own.
    viewRelTop.setOnClickListener(null);
    viewRelTop = null;
  }
}
