/*
 * Slides a popup view in and out along one edge by animating its translation. initPositions
 * records the view's current translation as the shown position, pushes the view just past the
 * chosen edge, and records that as the hidden position. animateShow animates back to the shown
 * values and animateDismiss animates to the hidden ones. For any animation value other than the
 * four translate directions, show and dismiss do nothing.
 */
package app.backup;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lxj.xpopup.enums.PopupAnimation;

public class TranslateAnimator extends BasePopupAnimator {
    public float shownX;
    public float shownY;
    public float hiddenX;
    public float hiddenY;
    public TranslateAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    /**
     * Each case adds to the current translation so the view ends just outside its parent. From the
     * left, a view spanning 100..300 with translation 0 gets -300 and spans -200..0. From the
     * right, with parent width 1080 and left 100, it gets 980 and its left edge sits at 1080.
     */
    private void moveOutOfScreen(){
        switch (popupAnimation){
            case TranslateFromLeft:
                target.setTranslationX(-target.getRight() + target.getTranslationX());
                break;
            case TranslateFromTop:
                target.setTranslationY(-target.getBottom() + target.getTranslationY());
                break;
            case TranslateFromRight:
                target.setTranslationX(((View)target.getParent()).getMeasuredWidth() - target.getLeft() + target.getTranslationX());
                break;
            case TranslateFromBottom:
                target.setTranslationY(((View)target.getParent()).getMeasuredHeight() - target.getTop() + target.getTranslationY());
                break;
        }
    }

    @Override
    public void animateShow() {
        if(isShown) return;
        ViewPropertyAnimator animator=null;
        switch (popupAnimation){
            case TranslateFromLeft:
                // Hidden values are recomputed here from layout bounds alone, without the current
                // translation, before the view animates to the shown position at 80% of the
                // duration.
                hiddenX =-target.getRight();
                animator = target.animate().translationX(shownX);
                break;
            case TranslateFromTop:
                hiddenY = -target.getBottom();
                animator = target.animate().translationY(shownY);
                break;
            case TranslateFromRight:
                hiddenX = ((View)target.getParent()).getMeasuredWidth() - target.getLeft() ;
                animator = target.animate().translationX(shownX) ;
                break;
            case TranslateFromBottom:
                hiddenY = ((View)target.getParent()).getMeasuredHeight() - target.getTop() ;
                animator = target.animate().translationY(shownY) ;
                break;
        }
        if(animator!=null){
            addListener(animator.setInterpolator(new AnimInterpolator()).setDuration((long)(animationDuration*0.8)).withLayer()).start();
        }
    }

    @Override public void animateDismiss() {
        ViewPropertyAnimator animator=null;
        switch (popupAnimation){
            case TranslateFromTop:
            case TranslateFromBottom:
                animator = target.animate()
                        .translationY(hiddenY);
                break;
            case TranslateFromLeft:
            case TranslateFromRight:
                animator = target.animate()
                        .translationX(hiddenX) ;
                break;

        }
        if(animator!=null){
            // Dismiss runs at the full duration and, unlike show, is not passed through
            // addListener.
            animator.setInterpolator(new AnimInterpolator()).setDuration((long) (animationDuration)).withLayer().start();
        }

        android.util.Log.e("part","start: "+target.getTranslationY()+"  endy: "+this.shownY);

    }

    @Override
    public void initPositions() {
        if(!positionsInitialized){
            shownX = target.getTranslationX();
            shownY = target.getTranslationY();
            moveOutOfScreen();
            hiddenX =  target.getTranslationX();
            hiddenY = target.getTranslationY();
        }
    }
}
