/*
 * Looks up each annotated view of a SearchTopicTerminology activity by id, casts it and stores it
 * in the matching field, then loads the top bar drawable through theme-aware resources. bind
 * returns an InnerUnbinder tied to the same target. That unbinder's unbind later clears the view
 * fields so the activity no longer holds those views.
 */
package com.galvetix.anatomy;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class SearchTopicTerminology$$ViewBinder<T extends SearchTopicTerminology> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when the id is absent from the source, naming the field in
   * its message. Every listed id must therefore exist in the layout the activity set before
   * binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_essentials_edtsearch, "field 'edittextsearch'");
    target.edittextsearch = finder.castView(view, R.id.activity_essentials_edtsearch, "field 'edittextsearch'");
    view = finder.findRequiredView(source, R.id.acivity_essentials_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.acivity_essentials_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_essentials_btnback, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.activity_essentials_btnback, "field 'btnback'");
    view = finder.findRequiredView(source, R.id.activity_essentials_btnquiz, "field 'btnquiz'");
    target.btnquiz = finder.castView(view, R.id.activity_essentials_btnquiz, "field 'btnquiz'");
    view = finder.findRequiredView(source, R.id.activity_essentialsaddvertise_layout, "field 'add_layout'");
    target.add_layout = finder.castView(view, R.id.activity_essentialsaddvertise_layout, "field 'add_layout'");
    view = finder.findRequiredView(source, R.id.activity_essentials_closeadd, "field 'btn_closeadd'");
    target.btn_closeadd = finder.castView(view, R.id.activity_essentials_closeadd, "field 'btn_closeadd'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.searchLayout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.searchLayout, "field 'searchLayout'");
    // The drawable is resolved through the source's context so that the current theme applies to
    // it.
    Context context = finder.getContext(source);
    target.topBarDrawable = Utils.getDrawable(context.getResources(), context.getTheme(), R.drawable.top_bar);
    return unbinder;
  }

  /**
   * Overridable factory so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SearchTopicTerminology> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of silently
      // clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the view fields are reset here; topBarDrawable keeps its value.
     */
    protected void unbind(T target) {
      target.edittextsearch = null;
      target.listview = null;
      target.btnback = null;
      target.btnquiz = null;
      target.add_layout = null;
      target.btn_closeadd = null;
      target.btnCancel = null;
      target.searchLayout = null;
    }
  }
}
