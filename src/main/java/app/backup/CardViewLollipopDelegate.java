/*
 * Draws a card with platform elevation and outline clipping instead of drawn shadows. The card's
 * background is a RoundRectDrawable that holds the color, the radius and the max elevation, while
 * the live elevation sits on the view itself. initialize must run first, because the other methods
 * cast the card's background to RoundRectDrawable. Each change to radius or padding ends by
 * recomputing the shadow padding.
 */
package app.backup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class CardViewLollipopDelegate implements CardViewImpl {

  @Override
  public void initStatic() {
    // do nothing
  }

  @Override
  public void initialize(
      CardViewDelegate cardView,
      Context context,
      ColorStateList backgroundColor,
      float radius,
      float elevation,
      float maxElevation) {
    RoundRectDrawable background = new RoundRectDrawable(backgroundColor, radius);
    cardView.setBackground(background);
    View view = cardView.getCardView();
    view.setClipToOutline(true);
    view.setElevation(elevation);
    // Here the max elevation is the float handed to setRadiusAndPadding, and from there to
    // RoundRectDrawable.update.
    setRadiusAndPadding(cardView, maxElevation);
  }

  @Override
  public void setBackgroundColor(
      CardViewDelegate cardViewDelegate, @Nullable ColorStateList backgroundColor) {
    getCardBackground(cardViewDelegate).setColor(backgroundColor);
  }

  @Override
  public ColorStateList getBackgroundColor(CardViewDelegate cardViewDelegate) {
    return getCardBackground(cardViewDelegate).getColor();
  }

  @Override
  public void setRadius(CardViewDelegate cardViewDelegate, float radius) {
    getCardBackground(cardViewDelegate).setRadius(radius);
  }

  @Override
  public float getRadius(CardViewDelegate cardViewDelegate) {
    return getCardBackground(cardViewDelegate).getRadius();
  }

  @Override
  public void refreshCornerRadius(CardViewDelegate cardViewDelegate) {
    setRadiusAndPadding(cardViewDelegate, getMaxElevation(cardViewDelegate));
  }

  @Override
  public void setElevation2(CardViewDelegate cardViewDelegate, float elevation) {
    cardViewDelegate.getCardView().setElevation(elevation);
  }

  @Override
  public float getElevation2(CardViewDelegate cardViewDelegate) {
    return cardViewDelegate.getCardView().getElevation();
  }

  /**
   * Minimum size is twice the corner radius, so a radius of 8 gives 16; getMinHeight applies the
   * same rule.
   */
  @Override
  public float getMinWidth(CardViewDelegate cardViewDelegate) {
    return getRadius(cardViewDelegate) * 2;
  }

  @Override
  public float getMinHeight(CardViewDelegate cardViewDelegate) {
    return getRadius(cardViewDelegate) * 2;
  }

  @Override
  public float getMaxElevation(CardViewDelegate cardViewDelegate) {
    return getCardBackground(cardViewDelegate).getMaxElevation();
  }

  @Override
  public void updateShadowPadding(CardViewDelegate cardViewDelegate) {
    // Without compat padding there is no shadow inset, so all four sides are set to 0.
    if (!cardViewDelegate.getUseCompatPadding()) {
      cardViewDelegate.setShadowPadding(0, 0, 0, 0);
      return;
    }
    float elevation = getMaxElevation(cardViewDelegate);
    float radius = getRadius(cardViewDelegate);
    // Rounds up so fractional padding never clips the shadow; for example, 3.2 becomes 4. Left and
    // right get the horizontal value, and top and bottom get the vertical one.
    int hPadding =
        (int)
            Math.ceil(
                ShadowMath.calculateHorizontalPadding(
                    elevation, radius, cardViewDelegate.getPreventCornerOverlap()));
    int vPadding =
        (int)
            Math.ceil(
                ShadowMath.calculateVerticalPadding(
                    elevation, radius, cardViewDelegate.getPreventCornerOverlap()));
    cardViewDelegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
  }

  @Override
  public void applyCornerPadding(CardViewDelegate cardViewDelegate) {
    setRadiusAndPadding(cardViewDelegate, getMaxElevation(cardViewDelegate));
  }

  @Override
  public void setRadiusAndPadding(CardViewDelegate cardViewDelegate, float radius) {
    RoundRectDrawable background = getCardBackground(cardViewDelegate);
    // Pushes the value together with the compat padding and corner overlap flags into the
    // drawable, then recomputes padding from the updated drawable.
    background.update(radius, cardViewDelegate.getUseCompatPadding(), cardViewDelegate.getPreventCornerOverlap());
    updateShadowPadding(cardViewDelegate);
  }

  /**
   * Throws ClassCastException if the card's background has been replaced by another drawable type.
   */
  private RoundRectDrawable getCardBackground(CardViewDelegate view) {
    return (RoundRectDrawable) view.getBackground();
  }
}
