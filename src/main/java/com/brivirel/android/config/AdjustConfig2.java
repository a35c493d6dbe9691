/*
 * Plain holder whose getters return the public fields unchanged, so assigning a field directly is
 * the only way to change a value.
 */
package com.brivirel.android.config;

/**
 * The "adjust" block of a platform config: app token and the optional app secret (id and four
 * info parts). A secret id of 0 means no secret is configured.
 */
public class AdjustConfig2 {

  public String adjustAppToken;

  /**
   * An unset field keeps Java's default 0, so hasAppSecret returns false until a nonzero id is
   * assigned.
   */
  public long adjustAppSecretId;
  public long adjustAppInfo1;
  public long adjustAppInfo2;
  public long adjustAppInfo3;
  public long adjustAppInfo4;

  public String getAppToken() {
    return adjustAppToken;
  }

  public boolean hasAppSecret() {
    return adjustAppSecretId != 0L;
  }

  public long getSecretId() {
    return adjustAppSecretId;
  }

  public long getInfo1() {
    return adjustAppInfo1;
  }

  public long getInfo2() {
    return adjustAppInfo2;
  }

  public long getInfo3() {
    return adjustAppInfo3;
  }

  public long getInfo4() {
    return adjustAppInfo4;
  }
}
