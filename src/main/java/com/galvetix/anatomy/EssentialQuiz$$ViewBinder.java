/*
 * Binds the quiz screen's views and top-bar drawable onto an EssentialQuiz instance through
 * ButterKnife's Finder, and returns an Unbinder that later clears those view fields. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. It then resolves the drawable with the source's resources and theme.
 */
package com.galvetix.anatomy;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class EssentialQuiz$$ViewBinder<T extends EssentialQuiz> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so a subclass overriding createUnbinder can supply its own
    // clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field if the layout has no view with this
    // id, so every id below must exist in the inflated layout.
    target.btnback = finder.castView(finder.findRequiredView(source, R.id.activity_question_back, "field 'btnback'"), R.id.activity_question_back, "field 'btnback'");
    target.btnanswer1 = finder.castView(finder.findRequiredView(source, R.id.btnAnswer1, "field 'btnanswer1'"), R.id.btnAnswer1, "field 'btnanswer1'");
    target.btnanswer2 = finder.castView(finder.findRequiredView(source, R.id.btnAnswer2, "field 'btnanswer2'"), R.id.btnAnswer2, "field 'btnanswer2'");
    target.btnanswer3 = finder.castView(finder.findRequiredView(source, R.id.btnAnswer3, "field 'btnanswer3'"), R.id.btnAnswer3, "field 'btnanswer3'");
    target.btnanswer4 = finder.castView(finder.findRequiredView(source, R.id.btnAnswer4, "field 'btnanswer4'"), R.id.btnAnswer4, "field 'btnanswer4'");
    target.txtQuestion = finder.castView(finder.findRequiredView(source, R.id.activity_question_list, "field 'txtQuestion'"), R.id.activity_question_list, "field 'txtQuestion'");
    target.txtquestionseries = finder.castView(finder.findRequiredView(source, R.id.activity_question_heading, "field 'txtquestionseries'"), R.id.activity_question_heading, "field 'txtquestionseries'");
    target.adView = finder.castView(finder.findRequiredView(source, R.id.adView, "field 'adView'"), R.id.adView, "field 'adView'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The theme is passed so theme-dependent attributes in the drawable resolve against the
    // activity's theme.
    target.topBarDrawable = Utils.getDrawable(res, theme, R.drawable.top_bar);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EssentialQuiz> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because the first call dropped the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the views are released; the drawable topBarDrawable stays referenced.
     */
    protected void unbind(T target) {
      target.btnback = null;
      target.btnanswer1 = null;
      target.btnanswer2 = null;
      target.btnanswer3 = null;
      target.btnanswer4 = null;
      target.txtQuestion = null;
      target.txtquestionseries = null;
      target.adView = null;
    }
  }
}
