/*
 * ButterKnife binding that fills Photo1Fragment's four view fields from a given root view and
 * clears them on unbind. The constructor needs an explicit root view. Each lookup requires a view
 * with that id and type, and unbind can run only once.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;
import com.zl.cartoon.control.list.grid.GpGridView;

public class Photo1Fragment_ViewBinding implements Unbinder {
  private Photo1Fragment target;

  @UiThread
  public Photo1Fragment_ViewBinding(Photo1Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted string names the field in that error.
    target.img_banner = Utils.findRequiredViewAsType(source, R.id.img_banner, "field 'img_banner'", ImageView.class);
    target.lin_top_banner = Utils.findRequiredViewAsType(source, R.id.lin_top_banner, "field 'lin_top_banner'", LinearLayout.class);
    target.tv_banner_title = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'tv_banner_title'", TextView.class);
    target.gp_list = Utils.findRequiredViewAsType(source, R.id.gp_list, "field 'gp_list'", GpGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Photo1Fragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_banner = null;
    target.lin_top_banner = null;
    target.tv_banner_title = null;
    target.gp_list = null;
  }
}
