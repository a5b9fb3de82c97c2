/*
 * Butter Knife binder for ContactUs that fills the two resource fields, the top-bar drawable and
 * the contact string, from the Context of the bound source.
 */
package com.galvetix.anatomy;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class ContactUs$$ViewBinder<T extends ContactUs> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // Passing the theme lets theme attributes inside the drawable resolve.
    target.topBarDrawable = Utils.getDrawable(res, context.getTheme(), R.drawable.top_bar);
    target.contact = res.getString(R.string.contact_us);
    // Only resources are bound and no views are held, so there is nothing to clear later.
    return Unbinder.EMPTY;
  }
}
