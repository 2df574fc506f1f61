/*
 * Connects HomeFragment to its inflated layout: the constructor looks up each required view in
 * source, stores it in the fragment's field and attaches a debouncing click listener that forwards
 * to HomeFragment.onClick. The view references kept here let unbind detach those listeners and
 * clear the fragment's fields, after which the binding cannot be used again.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View imgPhotoView;

  private View linChangeAgeView;

  private View linChangeSexView;

  /**
   * img_cartoon has a listener but no fragment field, so this reference exists only for unbind.
   */
  private View imgCartoonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each required lookup expects the id to exist under source; the description string names the
    // field or method for the error when it does not.
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_photo, "field 'img_photo' and method 'onClick'");
    target.img_photo = Utils.castView(view, R.id.img_photo, "field 'img_photo'", ImageView.class);
    imgPhotoView = view;
    // Debouncing ignores further clicks that arrive while one is still being handled, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_change_age, "field 'lin_change_age' and method 'onClick'");
    target.lin_change_age = Utils.castView(view, R.id.lin_change_age, "field 'lin_change_age'", LinearLayout.class);
    linChangeAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_change_sex, "field 'lin_change_sex' and method 'onClick'");
    target.lin_change_sex = Utils.castView(view, R.id.lin_change_sex, "field 'lin_change_sex'", LinearLayout.class);
    linChangeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cartoon, "method 'onClick'");
    imgCartoonView = view;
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
    HomeFragment target = this.target;
    // target is nulled before anything is cleared, so a second unbind fails here instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpressContainer = null;
    target.img_photo = null;
    target.lin_change_age = null;
    target.lin_change_sex = null;

    // Listeners are removed so the views no longer forward clicks to a fragment whose fields are
    // now null.
    imgPhotoView.setOnClickListener(null);
    imgPhotoView = null;
    linChangeAgeView.setOnClickListener(null);
    linChangeAgeView = null;
    linChangeSexView.setOnClickListener(null);
    linChangeSexView = null;
    imgCartoonView.setOnClickListener(null);
    imgCartoonView = null;
  }
}
