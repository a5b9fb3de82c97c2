/*
 * Binds MainActivity's toolbar, drawer layout and navigation view to its fields by id through
 * findRequiredView, and returns an unbinder that nulls those three fields. The unbinder drops its
 * own target reference after clearing, so a second unbind call throws IllegalStateException.
 */
package com.galvetix.anatomy;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MainActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts each found view to the declared type of the target field before assigning
    // it.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.drawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'");
    target.navigationView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'");
    return unbinder;
  }

  protected MainActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MainActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.drawer = null;
      target.navigationView = null;
    }
  }
}
