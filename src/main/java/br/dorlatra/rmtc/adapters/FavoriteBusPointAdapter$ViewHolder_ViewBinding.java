/*
 * Binds the number and description TextViews of a favorite-stop row to their ids. unbind nulls
 * them and throws if the bindings were already cleared.
 */
package br.dorlatra.rmtc.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.dorlatra.rmtc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoriteBusPointAdapter$ViewHolder_ViewBinding<T extends FavoriteBusPointAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FavoriteBusPointAdapter$ViewHolder_ViewBinding(T target, View source) {
    // Each lookup fails if the id is missing in source or the view is not a TextView.
    this.target = target;

    target.txtNumber = Utils.findRequiredViewAsType(source, R.id.favorite_number, "field 'txtNumber'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.favorite_description, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtNumber = null;
    target.txtDescription = null;

    this.target = null;
  }
}
