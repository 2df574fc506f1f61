/*
 * Connects PhotoFragment to its layout: the constructor finds the RecyclerView with id rv_one
 * under source and stores it in the fragment's recyclerView field, and unbind sets it back to
 * null.
 */
package com.zl.cartoon.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

/**
 * Binds rv_one into PhotoFragment; unbind clears it.
 */
public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // The id and the field name differ, rv_one against recyclerView; a missing or mistyped view
    // fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_one, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
