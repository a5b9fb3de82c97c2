/*
 * Butter Knife binder for EssentialInfinitequiz that looks up the seven quiz views by id, casts
 * each to its field's type and loads the heading string. bind returns an InnerUnbinder tied to the
 * target, whose unbind clears the view fields once and refuses a second call.
 */
package com.galvetix.anatomy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class EssentialInfinitequiz$$ViewBinder<T extends EssentialInfinitequiz> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first, so it holds the target for the later unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout; each
    // lookup is followed by a cast to the field type.
    view = finder.findRequiredView(source, R.id.activity_question_back, "field 'btnback'");
    target.btnback = finder.castView(view, R.id.activity_question_back, "field 'btnback'");
    view = finder.findRequiredView(source, R.id.btnAnswer1, "field 'btnanswer1'");
    target.btnanswer1 = finder.castView(view, R.id.btnAnswer1, "field 'btnanswer1'");
    view = finder.findRequiredView(source, R.id.btnAnswer2, "field 'btnanswer2'");
    target.btnanswer2 = finder.castView(view, R.id.btnAnswer2, "field 'btnanswer2'");
    view = finder.findRequiredView(source, R.id.btnAnswer3, "field 'btnanswer3'");
    target.btnanswer3 = finder.castView(view, R.id.btnAnswer3, "field 'btnanswer3'");
    view = finder.findRequiredView(source, R.id.btnAnswer4, "field 'btnanswer4'");
    target.btnanswer4 = finder.castView(view, R.id.btnAnswer4, "field 'btnanswer4'");
    view = finder.findRequiredView(source, R.id.activity_question_list, "field 'txtQuestion'");
    target.txtQuestion = finder.castView(view, R.id.activity_question_list, "field 'txtQuestion'");
    view = finder.findRequiredView(source, R.id.activity_question_heading, "field 'txtquestionseries'");
    target.txtquestionseries = finder.castView(view, R.id.activity_question_heading, "field 'txtquestionseries'");
    // The Context comes from the same source the views were found in, so strings follow its
    // configuration.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.Question1of40 = res.getString(R.string.Question1of40);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, then drops it so a repeated call is caught.
   */
  protected static class InnerUnbinder<T extends EssentialInfinitequiz> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the target is no longer reachable from this unbinder.
      target = null;
    }

    /**
     * Only the seven view fields are nulled; the Question1of40 string stays set because it holds
     * no view.
     */
    protected void unbind(T target) {
      target.btnback = null;
      target.btnanswer1 = null;
      target.btnanswer2 = null;
      target.btnanswer3 = null;
      target.btnanswer4 = null;
      target.txtQuestion = null;
      target.txtquestionseries = null;
    }
  }
}
