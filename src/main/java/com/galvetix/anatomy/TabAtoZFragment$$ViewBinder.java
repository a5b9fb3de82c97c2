/*
 * Binds the expandable list and ad banner of a TabAtoZFragment from its inflated view and returns
 * an unbinder that later nulls both fields. A second unbind throws because the unbinder's target
 * is cleared after the first.
 */
package com.galvetix.anatomy;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.ads.AdView;

public class TabAtoZFragment$$ViewBinder<T extends TabAtoZFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both ids must be present in the fragment's layout, otherwise the required lookup fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.acivity_essentials_listview, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.acivity_essentials_listview, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TabAtoZFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.expandableListView = null;
      target.adView = null;
    }
  }
}
