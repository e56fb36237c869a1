/*
 * Binds the four TextViews of a BusAdapter row, for line number, name, next and following, to
 * their ids in the row view, and nulls them in unbind. Each lookup fails if the id is absent or
 * the view is not a TextView.
 */
package br.dorlatra.rmtc.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.dorlatra.rmtc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BusAdapter$ViewHolder_ViewBinding<T extends BusAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BusAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.number_txtView, "field 'txtNumber'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.name_txtView, "field 'txtName'", TextView.class);
    target.txtNext = Utils.findRequiredViewAsType(source, R.id.next_txtView, "field 'txtNext'", TextView.class);
    target.txtFollowing = Utils.findRequiredViewAsType(source, R.id.following_txtView, "field 'txtFollowing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target marks the bindings as released, so any later unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumber = null;
    target.txtName = null;
    target.txtNext = null;
    target.txtFollowing = null;

    this.target = null;
  }
}
