/*
 * Contract for showing, hiding and reacting to a consent banner and its preference center.
 */
package com.brivirel.consent;

public interface ConsentView {
  void show();

  void hide();

  void showPreferenceCenter();

  void setListener(ConsentException listener);

  void onDismiss();

  void onBannerShown();
}
