/*
 * Binds the four views that BusPointActivity marks with @BindView to their layout ids, and clears
 * them again. The constructor looks up each id in source and assigns it to the target's field.
 * Utils.findRequiredViewAsType fails if an id is missing or the view has another type. unbind
 * nulls the same fields and can run only once.
 */
package br.dorlatra.rmtc.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import br.dorlatra.rmtc.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tr.xip.errorview.ErrorView;

public class BusPointActivity_ViewBinding<T extends BusPointActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusPointActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgressPoint = Utils.findRequiredViewAsType(source, R.id.point_progress, "field 'mProgressPoint'", ProgressBar.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", ErrorView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bus_lines, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mProgressPoint = null;
    target.mSwipeLayout = null;
    target.mErrorView = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
