/*
 * Connects SexResultActivity's annotated fields and click handler to its layout. The constructor
 * looks up lin_view, img_result and express_container into the activity's fields, then gives
 * lin_down and lin_draw_again debouncing listeners that both call the activity's onClick. The two
 * button views are kept so that unbind can detach their listeners. unbind also nulls the
 * activity's bound fields and may run only once.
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

public class SexResultActivity_ViewBinding implements Unbinder {
  private SexResultActivity target;

  private View linDownView;

  private View linDrawAgainView;

  @UiThread
  public SexResultActivity_ViewBinding(SexResultActivity target) {
    // The one-argument form searches the whole window from its decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexResultActivity_ViewBinding(final SexResultActivity target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the id is absent or the view has
    // another type.
    target.lin_view = Utils.findRequiredViewAsType(source, R.id.lin_view, "field 'lin_view'", LinearLayout.class);
    target.img_result = Utils.findRequiredViewAsType(source, R.id.img_result, "field 'img_result'", ImageView.class);
    target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'mExpressContainer'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_down, "method 'onClick'");
    linDownView = view;
    // A debouncing listener drops clicks that come before the previous click's re-enable has run
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_draw_again, "method 'onClick'");
    linDrawAgainView = view;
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
    SexResultActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_view = null;
    target.img_result = null;
    target.mExpressContainer = null;

    // Listeners are removed so the buttons no longer call into the activity.
    linDownView.setOnClickListener(null);
    linDownView = null;
    linDrawAgainView.setOnClickListener(null);
    linDrawAgainView = null;
  }
}
