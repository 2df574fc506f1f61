/*
 * Binds PhotoDetailActivity's views and click handlers to its inflated layout, and later releases
 * them. The constructor looks up each required view under the source root, stores it in the
 * activity's fields, and routes clicks on the download button and the back image to the activity's
 * onClick through a debouncing listener. The two clickable views are also kept here so that unbind
 * can detach their listeners. unbind works once; a second call throws because the target reference
 * is already gone.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.ui.control.HorizontalListView;
import com.zl.cartoon.R;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  private View btnDownView;

  private View imgBackView;

  @UiThread
  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoDetailActivity_ViewBinding(final PhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", HorizontalListView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    // btn_down needs both a field and a click handler, so it is found as a plain View, then cast,
    // and the uncast view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btn_down' and method 'onClick'");
    target.btn_down = Utils.castView(view, R.id.btn_down, "field 'btn_down'", Button.class);
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back only gets a click handler and no activity field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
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
    PhotoDetailActivity target = this.target;
    // target is cleared before any view is touched, so a repeated unbind fails at once with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
    target.img_cover = null;
    target.btn_down = null;

    // The anonymous listeners capture target, so they are removed to stop the views from holding
    // the activity.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
