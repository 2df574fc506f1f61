/*
 * Assigns the name, input, money and read-only text views of a TemplateEditItem by id from a
 * source view, and nulls them on unbind. The one-argument constructor treats the item as its own
 * source. Each lookup throws if the id is missing or the view has another type, and unbind throws
 * once the bindings are cleared.
 */
package com.zl.cartoon.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.cartoon.R;

public class TemplateEditItem_ViewBinding implements Unbinder {
  private TemplateEditItem target;

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target) {
    this(target, target);
  }

  @UiThread
  public TemplateEditItem_ViewBinding(TemplateEditItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // edt_content must be an EditText, since the lookup checks it as one.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateEditItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Done before clearing the fields so that a second unbind stops at the check.
    this.target = null;

    target.tvName = null;
    target.edtContent = null;
    target.tvMoney = null;
    target.tvContent = null;
  }
}
