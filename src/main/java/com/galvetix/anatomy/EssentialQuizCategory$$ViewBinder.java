/*
 * Binds the six quiz-size views and the top-bar drawable of EssentialQuizCategory, and clears the
 * view fields again on unbind. bind looks up each required view by id and casts it into the
 * matching target field. It then loads the drawable through the source's resources and theme, and
 * returns an InnerUnbinder that holds the target. That unbinder nulls the six view fields once and
 * throws on any later call.
 */
package com.galvetix.anatomy;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

public class EssentialQuizCategory$$ViewBinder<T extends EssentialQuizCategory> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps a reference to the target here; a subclass that overrides
    // createUnbinder changes which unbinder is returned.
    EssentialQuizCategory$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.btn10questions = finder.castView(finder.findRequiredView(source, R.id.txt_ten_questions, "field 'btn10questions'"), R.id.txt_ten_questions, "field 'btn10questions'");
    target.btn20questions = finder.castView(finder.findRequiredView(source, R.id.txt_twenty_questions, "field 'btn20questions'"), R.id.txt_twenty_questions, "field 'btn20questions'");
    target.btn30questions = finder.castView(finder.findRequiredView(source, R.id.txt_thirty_questions, "field 'btn30questions'"), R.id.txt_thirty_questions, "field 'btn30questions'");
    target.btn40questions = finder.castView(finder.findRequiredView(source, R.id.txt_fourty_questions, "field 'btn40questions'"), R.id.txt_fourty_questions, "field 'btn40questions'");
    target.btn60questions = finder.castView(finder.findRequiredView(source, R.id.txt_sixty_questions, "field 'btn60questions'"), R.id.txt_sixty_questions, "field 'btn60questions'");
    target.btnAll = finder.castView(finder.findRequiredView(source, R.id.txt_all_questions, "field 'btnAll'"), R.id.txt_all_questions, "field 'btnAll'");
    Context context = finder.getContext(source);
    // The drawable field is set here but unbind never clears it; only the view fields are nulled.
    target.topBarDrawable = Utils.getDrawable(context.getResources(), context.getTheme(), R.drawable.top_bar);
    return unbinder;
  }

  protected EssentialQuizCategory$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new EssentialQuizCategory$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EssentialQuizCategory> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, so a second call throws and each unbinder clears its
      // bindings at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btn10questions = null;
      target.btn20questions = null;
      target.btn30questions = null;
      target.btn40questions = null;
      target.btn60questions = null;
      target.btnAll = null;
    }
  }
}
