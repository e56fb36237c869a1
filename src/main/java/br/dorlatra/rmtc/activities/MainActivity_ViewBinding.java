/*
 * Wires MainActivity's three annotated view fields: the constructor looks each id up in the given
 * view and assigns it, and unbind sets them back to null once.
 */
package br.dorlatra.rmtc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import br.dorlatra.rmtc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, with the field's
    // name in the message.
    target.mPointNumber = Utils.findRequiredViewAsType(source, R.id.point_number, "field 'mPointNumber'", EditText.class);
    target.mOpenPoint = Utils.findRequiredViewAsType(source, R.id.open_point, "field 'mOpenPoint'", Button.class);
    target.mFavoriteList = Utils.findRequiredViewAsType(source, R.id.favorite_points, "field 'mFavoriteList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPointNumber = null;
    target.mOpenPoint = null;
    target.mFavoriteList = null;

    this.target = null;
  }
}
