/*
 * Assigns EditTextDialog.edtContent from the layout and clears it again in unbind. The
 * one-argument constructor looks the view up in the dialog window's decor view.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id, or if that view is not an
    // EditText.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialog target = this.target;
    // unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
  }
}
